/*
 * Opens the tapped Weibo list item's URL in CusWebViewActivity, passing the item's screen name
 * along. The click position is used directly as the adapter index.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.WeiboAtrList;

class WeiboItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final WeiboListActivity activity;

    WeiboItemClickListener(WeiboListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        WeiboAtrList.WeiboItem weiboitem = activity.adapter.getItem(i);
        CusWebViewActivity.openPage(activity, weiboitem.url, weiboitem.screen_name);
    }
}
