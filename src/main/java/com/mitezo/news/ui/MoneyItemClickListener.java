/*
 * Click handler for one entry in the money notice list. It opens the personal home page of the
 * entry's user, using the adapter's context, the fixed argument 2 and the user id converted to a
 * string.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.message.Money;

class MoneyItemClickListener
    implements android.view.View.OnClickListener
{
    final NoticeMoneyActivity.MoneyAdapter holder;
    final Money money;

    MoneyItemClickListener(NoticeMoneyActivity.MoneyAdapter moneyadapter, Money money)
    {
        super();
        holder = moneyadapter;
        this.money = money;
    }

    @Override
    public void onClick(View view)
    {
        PersonalHomePageActivity.start(holder.context, 2, String.valueOf(money.user.id));
    }
}
