/*
 * Starts add-favourite and remove-favourite requests for a content id, one at a time. Each public
 * entry point builds a parameter map with cid and, unless type is 0, type. It hands the map to one
 * of four request classes, which either post an EventBus event or call a CollectCallback. The
 * package-visible busy flag is shared by all four paths: it is set before a request executes and
 * cleared by the request on success or failure, so calls made while any request is in flight are
 * ignored. The two-argument overloads default type to 1.
 */
package com.mitezo.news.manager;

import android.content.Context;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容收藏管理器
 */
public class CollectManager {

    public interface CollectCallback {
        void onSuccess();

        void onFailure();
    }

    private static CollectManager instance = null;

    /**
     * Shared with the four request classes, which reset it. While it is true, every add or remove
     * call returns without doing anything.
     */
    static boolean busy;

    private CollectManager() {
        super();
    }

    /**
     * 删除收藏
     *
     * @param context   上下文
     *
     * @param contentId 操作的内容Id
     */
    public void removeCollect(Context context, long contentId) {
        // Defaults type to 1, so the event-based remove sends both cid and type.
        removeCollect(context, contentId, 1);
    }

    /**
     * 获得Singleton对象
     *
     * @return 对象
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }

        return instance;
    }

    /**
     * 删除收藏
     *
     * @param context   上下文
     *
     * @param id 操作的内容Id
     * @param type 收藏类型，为0时不传
     */
    public void removeCollect(Context context, long id, int type) {
        // A call made while another add or remove is pending is dropped, not queued. The caller
        // gets no event or callback for it.
        if (busy) {
            return;
        }

        busy = true;

        String url = ApiEndpoints.favDelUrl;
        String tag = "";

        Map params = new HashMap();
        params.put("cid", "" + id);
        // A type of 0 means the parameter is omitted; for example removeCollect(ctx, 42, 0) sends
        // only cid=42.
        if (type != 0) {
            params.put("type", "" + type);
        }
        // Extends the map before the request is built, so whatever RequestSigner adds is included
        // both in the body that getParams sends and in the map that getHeaders signs.
        RequestSigner.addDeviceParams(params, true);

        DelCollectRequest request = new DelCollectRequest(this, Request.Method.POST, url, tag, params, id);
        request.execute();
    }

    /**
     * 添加收藏
     *
     * @param context   上下文
     *
     * @param contentId 操作的内容Id
     */
    public void addCollect(Context context, long contentId) {
        addCollect(context, contentId, 1);
    }

    /**
     * 添加收藏
     *
     * @param context   上下文
     *
     * @param id   操作的内容Id
     * @param type 收藏类型，为0时不传
     */
    public void addCollect(Context context, long id, int type) {
        if (busy) {
            return;
        }

        busy = true;

        String url = ApiEndpoints.favAddUrl;
        String tag = "";

        Map params = new HashMap();
        params.put("cid", "" + id);
        if (type != 0) {
            params.put("type", "" + type);
        }

        AddCollectRequest request = new AddCollectRequest(this, Request.Method.POST, url, tag, params, id);
        request.execute();
    }

    /**
     * 删除收藏
     *
     * @param context   上下文
     *
     * @param id   操作的内容Id
     * @param type 收藏类型，为0时不传
     * @param callback 结果回调
     */
    public void removeCollect(Context context, long id, int type, CollectCallback callback) {
        if (busy) {
            return;
        }

        busy = true;

        String url = ApiEndpoints.favDelUrl;
        String tag = "";

        Map params = new HashMap();
        params.put("cid", "" + id);
        if (type != 0) {
            params.put("type", "" + type);
        }

        RequestSigner.addDeviceParams(params, true);

        // The callback travels with the request. It is never invoked for a call that was dropped
        // by the busy check above.
        DelCollectCallbackRequest request = new DelCollectCallbackRequest(this, Request.Method.POST, url, tag, params, callback);
        request.execute();
    }

    /**
     * 以默认类型(1)调用添加收藏接口
     *
     * @param context   上下文
     *
     * @param id   操作的内容Id
     * @param callback 结果回调
     */
    public void addCollect(Context context, long id, CollectCallback callback) {
        // Callback variant that defaults type to 1, the same default as the event-based overloads.
        addCollect(context, id, 1, callback);
    }

    /**
     * 添加收藏
     *
     * @param context   上下文
     *
     * @param id   操作的内容Id
     * @param type 收藏类型，为0时不传
     * @param callback 结果回调
     */
    public void addCollect(Context context, long id, int type, CollectCallback callback) {
        if (busy) {
            return;
        }

        busy = true;

        String url = ApiEndpoints.favAddUrl;
        String tag = "";

        Map params = new HashMap();
        params.put("cid", "" + id);
        if (type != 0) {
            params.put("type", "" + type);
        }

        RequestSigner.addDeviceParams(params, true);

        AddCollectCallbackRequest request = new AddCollectCallbackRequest(this, Request.Method.POST, url, tag, params, callback);
        request.execute();
    }
}
