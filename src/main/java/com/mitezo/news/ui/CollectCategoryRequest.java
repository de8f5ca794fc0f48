/*
 * Loads the collection categories for CollectsActivity and turns each one into a pager page.
 * Parameters go out as the form body and, through RequestSigner, as headers that are also logged.
 * On SUCCESS the activity's fragment and title lists are filled in order and pushed to the pager
 * adapter and tab indicator. Other codes do nothing here, and onErrorResponse is empty.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.CollectTile;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.fragment.CollectListFragment;
import com.mitezo.news.ui.fragment.CollectPostListFragment;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 获取收藏分类
 */
class CollectCategoryRequest extends HttpGsonRequest<List<CollectTile>> {

    final CollectsActivity activity;
    final Map params;

    CollectCategoryRequest(CollectsActivity context, int method, String url,
                    String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = context;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<CollectTile>> result) {

        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        switch (resultCode) {
            case SUCCESS:
                // Type 100 becomes a CollectPostListFragment, and any other type a CollectListFragment.
                // Each title is added in the same step, so fragment and title indices line up.
                for (int i = 0; i < result.data.size(); i++) {
                    if (result.data.get(i).type == 100) {
                        activity.fragments.add(CollectPostListFragment.newInstance(result.data.get(i).type));
                        activity.pageTitles.add(result.data.get(i).title);
                    } else {
                        activity.fragments.add(CollectListFragment.newInstance(result.data.get(i).type));
                        activity.pageTitles.add(result.data.get(i).title);
                    }
                }
                // The loop appends to the activity's lists without clearing them, and the same
                // lists are handed to the adapter; an empty category list still triggers the
                // notifications and adds no tabs.
                activity.pagerAdapter.setTitles(activity.pageTitles);
                activity.pagerAdapter.setFragments(activity.fragments);
                activity.pagerAdapter.notifyDataSetChanged();
                // The tab indicator is notified after the adapter so that it reads the new titles
                // and page count.
                activity.tabIndicator.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }

}
