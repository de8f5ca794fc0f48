/*
 * Lists one user's posts in a RecyclerView, ten per page. loadPosts builds the request parameters,
 * and UserPostListRequest writes the results back into page, loading and the adapter. A scroll
 * listener and retryLoad fetch further pages, with the loading flag stopping overlapping loads.
 * Event-bus events for comments, likes, favourites and deletions update the adapter in place, and
 * registration lasts from createContentView to onDestroyView.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.User;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class UserPostListFragment extends BaseFragment {



    /**
     * Read from the arguments: 1 sends middle=0, 2 sends middle=1, and any other value sends no
     * middle parameter.
     */
    private int type;

    RecyclerView recyclerView;
    private String uid;
    PostListAdapter adapter;

    /**
     * Next page to request. UserPostListRequest increments it after every success, and each reload
     * path sets it back to 1 first.
     */
    int page = 1;
    private WeakHandler handler = new WeakHandler();

    /**
     * Set before a load-more request and cleared by UserPostListRequest on success, on error and
     * on a non-success code, so only one load-more runs at a time.
     */
    boolean loading = false;
    private boolean firstLoad = true;
    /**
     * shareId of the like this fragment started. Like toasts appear only when an event's shareId
     * equals it, and it is emptied after every like event.
     */
    String pendingShareId = "";

    /**
     * Stores type and uid in the arguments, which createContentView reads back, so the fragment
     * must be created through this method.
     */
    public static UserPostListFragment newInstance(int type,String uid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid",uid);
        UserPostListFragment fragment = new UserPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        uid=getArguments().getString("uid");
        page = 1;
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.activity_post_list_2,container,false);
    }


    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setActionListener(new PostSelectListener(this));

        recyclerView.addOnScrollListener(new UserPostLoadMoreScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new UserPostVideoDetachListener(this));

    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            // Online with no posts, the first page loads as a reload. With posts present, loading
            // waits for the medium animation time through PosterLoadRunnable. Offline, the error
            // view shows only when the list is empty.
            if (adapter.getPostCount() <= 0) {
                loadPosts(true);
            } else {
                handler.postDelayed(new PosterLoadRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getPostCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PostListAdapter(activity);
        adapter.setKeyword(uid);

    }


    /**
     * Fetches the next page only when the load-more state is 1 and no load is running.
     * UserPostListRequest sets state 1 after a full page of 10 and state 2 when there are no more
     * pages.
     */
    final void retryLoad() {
        if (adapter.getLoadMoreState() == 1 &&
                !loading) {
            loading = true;
            loadPosts(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Registered with each new view in createContentView, so a recreated view gets events again.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * The loading view is hidden before the isResumed check, so it closes even while paused, but
     * only a resumed fragment shows toasts and reloads. On success, the server's msg is shown, or
     * a default string when it is empty, and the list reloads from page 1.
     */
    public void onEvent(SendCommentEvent event) {
        ((BaseActivity)activity).hideLoading();
        if (!isResumed()) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                String tip = ((CommentResult) event.result.data).msg;
                if (TextUtils.isEmpty(tip)) {
                    tip = getString(R.string.post_publish_success);
                }
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                page = 1;
                loadPosts(true);
            } else {
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.post_publish_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, R.string.post_publish_fail, Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // While firstLoad is true this reload is skipped, leaving the first page to onLazyLoad.
        if (!firstLoad) {
            page = 1;
            loadPosts(true);
        }
    }


    void loadPosts(boolean reload) {
        Map<String,String> params = new HashMap<>();
        params.put("page",""+page);
        // The page size of 10 must match the less-than-10 last-page test in UserPostListRequest.
        params.put("pcount",""+10);
        params.put("uid",uid);

        if(type==1){
            params.put("middle","0");
        } else if(type==2){
            params.put("middle","1");
        }

        // Device parameters go into the same map that UserPostListRequest signs for its headers.
        // sessionid is added only when logged in with a non-null user.
        RequestSigner.addDeviceParams(params, false);
        boolean isLoggedIn = LoginManager.getInstance(activity).isLoggedIn();
        if (isLoggedIn) {
            User user = LoginManager.getInstance(activity).getUser();
            if(user!=null){
                params.put("sessionid", user.sessionid + "");
            }
        }

        UserPostListRequest request = new UserPostListRequest(this,
                Request.Method.POST, ApiEndpoints.userMyPostUrl,
                "posts", params, reload);
        request.execute();
    }

    /**
     * Any successful like event with a shareId marks that post liked in the adapter, but toasts
     * appear only for the like this fragment started. A missing success message defaults to a
     * fixed text. pendingShareId is cleared after every like event, even one for another post.
     */
    public void onEvent(PosterRecommendEvent event) {
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(getContext(), event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markLiked(event.shareId);
                }
                if (TextUtils.isEmpty(event.message)) {
                    event.message = "点赞成功";
                }
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.praise_fail);
                }
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.result.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.praise_fail);
                }
            }
        }
        pendingShareId = "";
    }

    /**
     * The favourite flag changes only when both the event code and the server code succeed;
     * failures leave the adapter untouched and show nothing.
     */
    public void onEvent(AddCollectEvent event) {
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, event.id);


            }
        }
    }

    public void onEvent(DelCollectEvent event) {
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, event.id);


            }
        }
    }

    public void onEvent(DeletePosterEvent event) {
        // An id of 0 is treated as naming no post.
        if (event.id != 0) {
            adapter.removePostById(event.id);

        }
    }


}
