/*
 * Volley Gson request for one page of a channel feed that writes its outcome straight into a
 * NewsListFragment. It updates the fragment's requesting, loading, page and maxId fields, its
 * refresh spinner, its status views and its adapter. The refresh flag chooses between replacing
 * the list with its banner and appending a further page. The same params go out as the form body
 * and, signed by RequestSigner, as headers.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.ChannelContents;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.card.Apply;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class ChannelContentsRequest extends HttpGsonRequest<ChannelContents> {

    final NewsListFragment fragment;
    final Map params;
    final boolean refresh;

    ChannelContentsRequest(NewsListFragment fragment, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    protected void onErrorResponse(Exception error) {

        // Clearing requesting and loading allows the next request, whether manual or automatic.
        fragment.requesting = false;
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        fragment.loading = false;

        // On a replacing load the failure takes over the screen as the error status; a failed
        // append only shows a toast and keeps the list.
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToast(R.string.load_more_error);
        }
    }

    @Override
    protected void onResponse(HttpResult result) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.requesting = false;
        // The code is mapped with the fragment's activity; only SUCCESS touches loading, page or
        // the adapter, and any other code leaves them as they are.
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            Logger.logError(String.valueOf(result.data));
            fragment.loading = false;
            // The page counter advances on every successful response, even one that brings no
            // cards.
            fragment.page++;
            ChannelContents chContent = (ChannelContents) result.data;

            if (chContent != null) {
                Log.e("ChannelContentsRequest","------------------max_id "+chContent.max_id);
                // maxId is taken from every non-null response, before the refresh or append branch
                // is chosen.
                fragment.maxId = chContent.max_id;
                List<BaseCard> cards = chContent.data;
                List<FocusImage> focusImages = chContent.focus;
                Apply apply = chContent.apply;
                if (refresh) {
                    fragment.hideLoading();
                    //Banner
                    boolean noBanner = false;
                    if (focusImages != null && !focusImages.isEmpty()) {
                        if (fragment.adapter != null) {
                            fragment.adapter.setFocusImages(focusImages);
                        }
                    } else {
                        // noBanner stays false when focus images arrive, so a replacing load with
                        // a banner but no cards is not shown as empty.
                        noBanner = true;
                    }
                    if (apply != null && fragment.adapter != null) {
                        fragment.adapter.setApply(apply);
                    }

                    if (cards != null && !cards.isEmpty()) {
                        if (fragment.adapter != null) {
                            if (cards.size() > 0) {
                                fragment.adapter.setLoadMoreState(1);
                            } else {
                                fragment.adapter.setLoadMoreState(2);
                            }
                            // setCards replaces the list, unlike appendCards below, which adds to
                            // it.
                            fragment.adapter.setCards(cards);
                        }
                    } else if (noBanner) {
                        //这种情况可认为接口无数据返回
                        fragment.showEmpty();
                    }
                } else {
                    if (fragment.adapter != null) {
                        // An append with no cards sets load-more state 2 and notifies the adapter
                        // so the list redraws; a non-empty page sets state 1 and appends.
                        if (cards == null || cards.isEmpty()) {
                            fragment.adapter.setLoadMoreState(2);
                            fragment.adapter.notifyDataSetChanged();
                        } else {
                            fragment.adapter.setLoadMoreState(1);
                            fragment.adapter.appendCards(cards);
                        }
                    }

                }
            } else {
                // Null data counts as empty: a replacing load shows the empty state, and an append
                // sets load-more state 2.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    if (fragment.adapter != null) {
                        fragment.adapter.setLoadMoreState(2);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the signed form of the same params map that getParams sends as the body.
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
