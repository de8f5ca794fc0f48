/*
 * Lists a user's photos page by page in a RecyclerView. newInstance stores the uid in the
 * arguments, and createContentView reads it back and resets page to 1. loadPhotos sends the page,
 * a page size of 10, the uid and device params through PhotoListRequest. On success, that request
 * hides the loading state, clears loading, advances page and sets the adapter load state that
 * loadMoreIfNeeded checks.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.ui.adapter.PhotoAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class PhotoListFragment extends BaseFragment {
    private int uid;
    private WeakHandler handler = new WeakHandler();
    /**
     * True while a next-page request is running; set by loadMoreIfNeeded and cleared by
     * PhotoListRequest on both success and failure.
     */
    boolean loading = false;
    PhotoAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Next page to request; PhotoListRequest adds one after each successful response, so it is 2
     * once the first page has loaded.
     */
    int page = 1;
    /**
     * Loads the next page. It runs only when state is 1, meaning the last
     * page was full, and when no request is running; it sets the flag first so scroll events
     * cannot start a second request.
     */
    final void loadMoreIfNeeded()
    {
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadPhotos(false);
        }
    }
    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.photo_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PhotoLoadMoreScrollListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // Online with no photos it loads as a refresh; online with photos it waits the medium
        // animation time and posts PhotoReloadTask; offline it shows the error only when no photos
        // are listed.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getPhotoCount() <= 0) {
                loadPhotos(true);
            } else {
                int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                handler.postDelayed(new PhotoReloadTask(this), duration);
            }
            } else {
                if (adapter.getPhotoCount() <= 0) {
                    showError();
                }
            }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter=new PhotoAdapter(activity);
    }

    public static PhotoListFragment newInstance(int uid){
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the "uid" argument written by newInstance; page restarts at 1 each time the view
        // is created.
        uid=getArguments().getInt("uid");
        page=1;

        return inflater.inflate(R.layout.photo_fragment,container,false);
    }
    void loadPhotos(boolean refresh){
        Map params = new HashMap();
        params.put("page", "" + page);
        // Must stay equal to the 10 that PhotoListRequest compares against to decide whether a
        // further page exists.
        params.put("pcount", "10");
        params.put("uid", ""+uid);
        // Called before the request is built, so whatever it puts in params is included when
        // PhotoListRequest signs and sends that same map.
        RequestSigner.addDeviceParams(params, false);
        PhotoListRequest request=new PhotoListRequest(this,Request.Method.POST, ApiEndpoints.userMyPhotoUrl, "photo", params, refresh);
        request.execute();
    }
}
