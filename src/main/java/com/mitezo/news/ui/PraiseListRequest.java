/*
 * Requests one page of PraiseUser entries; the refresh flag decides whether the page replaces or
 * extends the adapter's items, and which failure UI shows. Both outcomes stop the spinner, if the
 * layout exists, and clear the adapter's loading flag. On a success with items, the page counter
 * advances and hasMore follows the page size. An empty or non-success result shows the empty state
 * on refresh, or else just ends paging. Headers are the signed params, which are also logged.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class PraiseListRequest extends HttpGsonRequest<List<PraiseUser>>
{
    final PraiseListActivity activity;
    final Map params;
    final boolean refresh;

    PraiseListRequest(PraiseListActivity activity, int method, String url, String nodeName, Map params, boolean refresh)
    {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams()
    {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception exception)
    {
        if (activity.refreshLayout != null)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        // A failed refresh shows the error state; a failed later page keeps the loaded items and
        // shows a toast.
        if (refresh)
        {
            activity.showErrorState();
            return;
        } else
        {
            activity.showToastRes(R.string.load_failed);
            return;
        }
    }

    @Override
    protected void onResponse(HttpResult<List<PraiseUser>> httpresult)
    {
        if (activity.refreshLayout != null)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultcode = ResultCode.fromCode(activity, httpresult.code);
        activity.adapter.setLoading(false);
        if (resultcode == ResultCode.SUCCESS)
        {
            activity.showLoadingState();
            if (httpresult.data != null && httpresult.data.size() > 0)
            {
                // The page counter advances only when items arrive. For example page 3 with 20
                // items becomes page 4 with hasMore true, while 12 items gives page 4 with hasMore
                // false.
                com.mitezo.news.ui.PraiseListActivity praiselistactivity = activity;
                praiselistactivity.page = praiselistactivity.page + 1;
                if (httpresult.data.size() < 20)
                {
                    activity.adapter.setHasMore(false);
                } else
                {
                    activity.adapter.setHasMore(true);
                }
                if (refresh)
                {
                    activity.adapter.setItems(httpresult.data);
                    return;
                } else
                {
                    activity.adapter.addItems(httpresult.data);
                    return;
                }
            }
            if (refresh)
            {
                activity.showEmptyState();
                return;
            } else
            {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
        // A non-success result code gets the same handling as an empty successful page.
        if (refresh)
        {
            activity.showEmptyState();
            return;
        } else
        {
            activity.adapter.setHasMore(false);
            activity.adapter.notifyDataSetChanged();
            return;
        }
    }
}
