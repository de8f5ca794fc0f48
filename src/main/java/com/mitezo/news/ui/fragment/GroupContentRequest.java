/*
 * Home-feed request that posts the given parameters, signs them into its headers, and on success
 * parses the reply into banner images, plates, city topics and recommended posters for the owning
 * HomeFeedFragment. Two flags pick the update path: the fragment's shared refreshing field and
 * this request's own refresh argument, which also decides whether the loading view is hidden. When
 * both are true, both blocks run and the same lists are applied twice. A non-success result code
 * only hides the topic row.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.GroupContent;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.PosterRecommend;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class GroupContentRequest extends HttpStringRequest {
    /**
     * Sent as the form parameters and also fed to RequestSigner to build the headers.
     */
    final Map params;
    final boolean refresh;
    final HomeFeedFragment owner;

    GroupContentRequest(HomeFeedFragment pHomeFeedFragment, int method, String url, Map pParams, boolean pBoolean) {
        super(method, url);
        owner = pHomeFeedFragment;
        params = pParams;
        refresh = pBoolean;

    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is derived from the same params that getParams sends, and is logged
        // before it is returned.
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * Errors stop the refresh spinner and the loading view.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        // Cleared even for a non-refresh request, so a later successful response skips the
        // refreshing block.
        owner.refreshing = false;
        if (refresh) {
            owner.hideLoading();
        }
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }

        int code = httpResult.code;
        // Only a code that ResultCode maps to SUCCESS is parsed; any other code goes to the else
        // branch at the end.
        if (ResultCode.fromCode(owner.activity, code) == ResultCode.SUCCESS) {
            String data = httpResult.data;
            GroupContent groupContent = GsonUtil.fromJson(data, GroupContent.class);
            // When parsing yields null no view changes apart from the stopped spinner, refreshing
            // keeps its value and the loading view is not hidden.
            if (groupContent != null) {
                List<FocusImage> focus = groupContent.focus;
                List<Plate> plate = groupContent.plate;
                List<CityTopic> topic = groupContent.topic;
                List<PosterRecommend> push = groupContent.push;

                // Refreshing path: each non-empty list replaces its adapter's data; an empty or
                // missing list hides its section, except plates, whose adapter is left as it was.
                if (owner.refreshing) {
                    if (focus != null && !focus.isEmpty()) {
                        owner.focusAdapter.setFocusImages(focus);
                        owner.updateBanner(owner.bannerPager, owner.focusAdapter);
                    } else {
                        // An empty focus list hides topicRow, not the banner pager.
                        owner.topicRow.setVisibility(View.GONE);
                    }
                    if (plate != null && !plate.isEmpty()) {
                        owner.plateAdapter.setPlates(plate);
                    }
                    if (topic != null && !topic.isEmpty()) {
                        // noDataView and loadingView are shown or hidden together with
                        // hotListView, following whether topics exist.
                        owner.noDataView.setVisibility(View.VISIBLE);
                        owner.loadingView.setVisibility(View.VISIBLE);
                        owner.hotListView.setVisibility(View.VISIBLE);
                        owner.topicAdapter.setTopics(topic);
                    } else {
                        owner.noDataView.setVisibility(View.GONE);
                        owner.loadingView.setVisibility(View.GONE);
                        owner.hotListView.setVisibility(View.GONE);
                    }
                    if (push != null && !push.isEmpty()) {
                        owner.moreButton.setVisibility(View.VISIBLE);
                        owner.followAdapter.setPosters(push);
                    } else {
                        owner.moreButton.setVisibility(View.GONE);
                    }
                    // Cleared only after a parsed success, so a non-success code or a null parse
                    // leaves the flag set.
                    owner.refreshing = false;
                }

                // Path chosen by this request's refresh argument; it repeats the section updates
                // above and tracks in empty whether any section had data.
                if (refresh) {
                    owner.hideLoading();
                    boolean empty = true;

                    if (focus != null && !focus.isEmpty()) {
                        owner.focusAdapter.setFocusImages(focus);
                        owner.updateBanner(owner.bannerPager, owner.focusAdapter);
                        empty = false;
                    } else {
                        owner.topicRow.setVisibility(View.GONE);
                    }
                    if (plate != null && !plate.isEmpty()) {
                        owner.plateAdapter.setPlates(plate);
                        empty = false;
                    }
                    if (topic != null && !topic.isEmpty()) {
                        owner.noDataView.setVisibility(View.VISIBLE);
                        owner.loadingView.setVisibility(View.VISIBLE);
                        owner.hotListView.setVisibility(View.VISIBLE);
                        owner.topicAdapter.setTopics(topic);
                        empty = false;
                    } else {
                        owner.noDataView.setVisibility(View.GONE);
                        owner.loadingView.setVisibility(View.GONE);
                        owner.hotListView.setVisibility(View.GONE);
                    }
                    if (push == null || push.isEmpty()) {
                        owner.moreButton.setVisibility(View.GONE);
                    } else {
                        empty = false;
                        owner.moreButton.setVisibility(View.VISIBLE);
                        owner.followAdapter.setPosters(push);
                    }
                    // setFanLeg receives groupContent.fanleg whatever the value of empty.
                    if (empty) {
                        owner.setFanLeg(groupContent.fanleg);
                    } else {
                        owner.setFanLeg(groupContent.fanleg);
                    }
                }
            }
        } else {
            // Here refreshing stays set and, for a refresh request, the loading view stays shown.
            owner.topicRow.setVisibility(View.GONE);
        }

    }
}
