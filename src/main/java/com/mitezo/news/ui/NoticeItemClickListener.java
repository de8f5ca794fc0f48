/*
 * Click handler for the system notice list: it takes the NoticeMessage at the tapped position from
 * NoticeSystemActivity's adapter and opens NoticeSysSecondActivity with that notice's id.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.message.NoticeMessage;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{
    final NoticeSystemActivity activity;
    NoticeItemClickListener(NoticeSystemActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeMessage notice=activity.adapter.getItem(position);
        //消息详情页面查看
        NoticeSysSecondActivity.open(activity, notice.id);
    }
}
