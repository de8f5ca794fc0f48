/*
 * Click handler that opens PersonalHomePageActivity for the user who sent the given Love. It
 * passes the adapter's context, the fixed argument 2 and that user's id.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.message.Love;

class PersonalPageClickListener implements View.OnClickListener {
    final NoticeLoveActivity.LoveAdapter holder;
    final Love love;

    PersonalPageClickListener(NoticeLoveActivity.LoveAdapter holder, Love love) {
        this.holder = holder;
        this.love = love;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(holder.context, 2, love.user.id);
    }
}
