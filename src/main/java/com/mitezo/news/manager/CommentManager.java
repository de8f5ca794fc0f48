/*
 * Submits comments and sends a comment request keyed by id. addComment builds the form parameters
 * and hands them to CommentRequest, which reports through the EventBus. The user fields are either
 * the logged-in user's id and nickname or an anonymous name built from the device id.
 * deleteComment is gated by the static busy flag, which DelCommentRequest clears on either
 * outcome, and it reports through a CommentCallback.
 */
package com.mitezo.news.manager;

import android.content.Context;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论管理器
 *
 */
public class CommentManager {

    public interface CommentCallback {
        void onSuccess();

        void onFailure();
    }

    // 未登录用户评论时使用的昵称
    private static final String anonymousName =
            "匿名网友" + DeviceUtil.getDeviceId().substring(0, 11);
    private static CommentManager instance = null;

    /**
     * Guards only deleteComment. addComment ignores it, so several comments can be in flight at
     * once.
     */
    static boolean busy;

    private CommentManager() {
        super();
    }

    /**
     * 获得Singleton对象
     *
     * @return 对象
     */
    public static CommentManager getInstance() {
        if (instance == null) {
            instance = new CommentManager();
        }
        return instance;
    }

    /**
     * 添加评论
     *
     * @param context    上下文
     *
     * @param id      文章id
     * @param content 内容
     */
    public void addComment(Context context, long id, String content,
                           long replyId, int type, int createUid) {
        String url = ApiEndpoints.commentAddUrl;
        String tag = "data";

        Map params = new HashMap();
        params.put("cid", "" + id);
        params.put("content", "" + content);
        // -1 is the sentinel for "no reply target"; any other value, including 0, is sent as
        // replyId. createUid below follows the same rule.
        if (replyId != -1) {
            params.put("replyId", "" + replyId);
        }
        LoginManager loginManager = LoginManager.getInstance(context);
        // Logged-in comments carry uid and the user's nickname. Otherwise no uid is sent and
        // userName is set to the anonymous name.
        if (loginManager.isLoggedIn()) {
            params.put("uid", loginManager.getUser().id);
            params.put("userName", loginManager.getUser().nickname);
        } else {
            params.put("userName", anonymousName);
        }
        params.put("type", "" + type);
        if (createUid != -1) {
            params.put("create_uid", "" + createUid);
        }
        CommentRequest request = new CommentRequest(this, Request.Method.POST, url, tag, params, content);
        request.execute();
    }

    /**
     * 以评论id请求评论接口，结果通过回调返回；请求进行中时忽略新的调用
     */
    public void deleteComment(long id, CommentCallback callback) {
        // Calls made while a previous one is pending are dropped without invoking their callback.
        if (busy) {
            return;
        }

        busy = true;

        String url = ApiEndpoints.commentAddLikeUrl;
        String tag = "";

        Map params = new HashMap();
        params.put("id", "" + id);

        DelCommentRequest request = new DelCommentRequest(this, Request.Method.POST, url, tag, params, callback);
        request.execute();
    }

}
