/*
 * Item click handler that opens the vote detail web page for the tapped entry, unless the list is
 * titled 我的活动.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.personal.Detial;

class VoteListItemClickListener implements AdapterView.OnItemClickListener {
    final VoteAndActivity activity;

    VoteListItemClickListener(VoteAndActivity voteAndActivity) {
        this.activity = voteAndActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Detial detial = this.activity.adapter.getItems().get(i);
        // Checked after the item lookup, so taps in that list do nothing; elsewhere the item's id
        // is appended to the vote URL.
        if ("我的活动".equals(this.activity.title)) {
            return;
        }
        CusWebViewActivity.openPage(this.activity, "http://vote.portal.example/web/index/vote?id=" + detial.getId(), "投票详情");
    }
}
