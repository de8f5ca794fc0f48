/*
 * Fetches one page of a plate's detail as a raw JSON string and parses it with GsonUtil into
 * PlateDetail, which carries the plate, its users, its topics and its posts. Headers are signed
 * from the same params sent as the body. On a success code, page advances before any parsing. A
 * code other than SUCCESS is ignored apart from stopping the spinner. A refresh sets only the
 * header parts that are present, while later pages only append posts and set the footer.
 */
package com.mitezo.news.ui;

import cn.markmjw.platform.util.GsonUtil;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.PlateDetail;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.data.model.group.UserInfo;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

/**
 * Loads plate detail, members, topics and posts; refresh true rebuilds the header and list, false
 * appends posts.
 */
class PlateDetailRequest extends HttpStringRequest {

    final PlateActivity activity;
    final Map params;
    final boolean refresh;

    PlateDetailRequest(PlateActivity plateActivity, int method, String url, Map params, boolean refresh) {
        super(method, url);
        activity = plateActivity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        // loading is cleared on error, success and timeout, so another load can start
        // afterwards.
        activity.loading = false;

        if (refresh) {
            activity.showErrorState();
        } else {
            activity.showToastRes(R.string.common_error_msg);
        }
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.loading = false;

            // page is incremented for every success code, even when parsing then fails or the page
            // holds no posts.
            activity.page++;

            PlateDetail plateDetail = null;
            // Parse failures are swallowed and leave plateDetail null, so the response falls into
            // the empty handling further down.
            try {
                plateDetail = GsonUtil.fromJson(result.data, PlateDetail.class);
            } catch (Exception ex) {
            }

            if (plateDetail != null) {
                Plate plate = plateDetail.plate;
                List<UserInfo> users = plateDetail.user;
                List<CityTopic> topics = plateDetail.topic;
                List<PostDetail> postList = plateDetail.posts;

                if (refresh) {
                    activity.showLoadingState();

                    // isEmpty records whether any header part (plate, users or topics) was set.
                    // Posts are checked separately.
                    boolean isEmpty = true;
                    if (plate != null) {
                        isEmpty = false;
                        activity.adapter.setPlate(plate);
                    }

                    if (users != null && !users.isEmpty()) {
                        isEmpty = false;
                        activity.adapter.setUserInfos(users);
                    }

                    if (topics != null && !topics.isEmpty()) {
                        isEmpty = false;
                        activity.adapter.setCityTopics(topics);
                    }

                    if (postList != null && !postList.isEmpty()) {
                        //列表控制
                        if (postList.size() >= 20) {
                            activity.adapter.setFooterState(1);
                        } else {
                            activity.adapter.setFooterState(2);
                        }

                        activity.adapter.setPostDetails(postList);
                    } else {
                        // The empty state appears only when no header part was set either.
                        // Example: a plate present with zero posts keeps the header, and
                        // setPostDetails is not called.
                        if (isEmpty) activity.showEmptyState();
                    }
                } else {


                    // Later pages use the same 20-item threshold. A null or short list takes the
                    // second branch, which also forces a redraw.
                    if (postList != null && postList.size() >= 20) {
                        activity.adapter.setFooterState(1);
                        activity.adapter.addPostDetails(postList);
                    } else {
                        activity.adapter.setFooterState(2);

                        activity.adapter.addPostDetails(postList);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Unparseable data counts as empty: the empty state on refresh, or footer state 2
                // and a redraw on a later page.
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setFooterState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
