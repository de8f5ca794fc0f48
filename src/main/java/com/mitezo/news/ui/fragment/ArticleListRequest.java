/*
 * Fetches one page of articles for UserArticleFragment and writes the outcome straight into the
 * fragment's fields, adapter and views. The same params map is sent as the body and, after
 * signing, as the headers. Every outcome clears the fragment's loading flag. The refresh flag
 * decides whether articles replace or extend the list, and whether a failure shows full-screen
 * views or only a toast or load state.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.Article;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class ArticleListRequest extends HttpGsonRequest<List<Article>> {
    final UserArticleFragment fragment;

    final Map params;

    final boolean refresh;

    ArticleListRequest(UserArticleFragment fragment, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers come from RequestSigner.buildSignedParams applied to the body params, with false
        // as the second argument.
        Map headers = RequestSigner.buildSignedParams(params, false);
        Logger.logDebug(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        fragment.loading = false;
        // Only a refresh failure swaps in the error view; String.valueOf keeps a null exception
        // message from reaching Log.i.
        if (refresh) {
            Log.i("ArticleListRequest", String.valueOf(e.getMessage()));
            fragment.showError();
        } else {
            fragment.showToast(R.string.request_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<Article>> httpResult) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            fragment.hideLoading();
            fragment.loading = false;
            // The page counter moves on after any SUCCESS response, including one with no items.
            fragment.page++;
            if (httpResult.data != null && httpResult.data.size() > 0) {
                // A short page ends paging here: 7 articles set load state 2, while 10 or more set
                // 1.
                if (httpResult.data.size() < 10) {
                    fragment.adapter.setLoadState(2);
                } else {
                    fragment.adapter.setLoadState(1);
                }
                if (refresh) {
                    fragment.adapter.setArticles(httpResult.data);
                } else {
                    fragment.adapter.addArticles(httpResult.data);
                }
            } else {
                // Empty data on a refresh shows the empty view; on load-more it sets state 2 and
                // redraws the list.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            fragment.loading = false;
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
