/*
 * Holds the app's single cached CateChannels and talks to the channel endpoints. loadCategories
 * fills the cache through a CategoryRequest. saveChannels relies on that cache: it edits the
 * cached show and hide lists in place and posts their ids. Until a load succeeds, getChannels
 * returns null.
 */
package com.mitezo.news.manager;

import android.util.Log;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 文章频道管理
 */
public class ChannelManager {

    /** 单例引用 */
    private static ChannelManager instance;

    /** 分类数据 */
    CateChannels channels;

    private ChannelManager() {

    }

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }

        return instance;
    }

    public CateChannels getChannels() {
        return channels;
    }

    /**
     * 分类加载
     *
     * @param cate
     */
    public void loadCategories(int cate, ChannelsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cate", String.valueOf(cate));
        CategoryRequest request = new CategoryRequest(this, Request.Method.POST, ApiEndpoints.channelListUrl, null, params, callback);
        request.execute();
    }

    /**
     * 保存数据
     */
    public void saveChannels(List<Channel> myChannels, List<Channel> hideChannels) {
        Map<String, String> info = new HashMap<>();
        // The hidden list is synced only when both it and the cache exist. An empty list clears
        // the cache and sends an empty hide_chan_ids. A non-empty list replaces the cache and
        // sends the ids joined by commas, so channels 3 and 7 give "3,7".
        if(hideChannels!=null&&channels!=null){
            if(hideChannels.isEmpty()){
                info.put("hide_chan_ids","");
                channels.getHide().clear();
            }else {
                channels.getHide().clear();
                channels.getHide().addAll(hideChannels);

                StringBuilder ids1 = new StringBuilder();
                for (Channel c : channels.getHide()) {
                    ids1.append(c.getId()).append(",");
                }
                // The list is non-empty here, so there is always a trailing comma to drop.
                ids1.deleteCharAt(ids1.length() - 1);

                info.put("hide_chan_ids",ids1.toString());
            }
        }
        // Nothing is sent unless myChannels and the cached show list are both non-empty. When this
        // returns early, the hidden-list changes made above stay local only.
        if (myChannels==null||myChannels.isEmpty()||channels==null||channels.getShow()==null||channels.getShow().isEmpty()){
            return;
        }
        channels.getShow().clear();
        channels.getShow().addAll(myChannels);
        StringBuilder ids = new StringBuilder();
        for (Channel c : channels.getShow()) {
            ids.append(c.getId()).append(",");
        }
        // The show list was just filled from a non-empty myChannels, so a trailing comma is always
        // present.
        ids.deleteCharAt(ids.length() - 1);
        info.put("chan_ids", ids.toString());

        Log.i("ChannelManager", ids.toString());

        // Both id fields go out in one request, and ChannelSaveRequest only logs the reply,
        // leaving the cache unchanged.
        ChannelSaveRequest request = new ChannelSaveRequest(this, Request.Method.POST, ApiEndpoints.channelSaveUrl, "", info);
        request.execute();
    }

    /**
     * 回调接口
     */
    public interface ChannelsCallback {
        void onSuccess(CateChannels channels);
    }
}
