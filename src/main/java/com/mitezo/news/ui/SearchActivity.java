/*
 * Search screen: a typed keyword is sent to the news search endpoint, and results arrive page by
 * page into a RecyclerView. setupViews wires the editor, scroll and item listeners, then taps the
 * clear button after 500 ms so the screen opens empty with the keyboard shown. search(true) starts
 * a new query from the input text, while search(false) asks for a further page of the stored
 * keyword. The results, empty and loading views are shown one at a time by showResults, showEmpty
 * and showLoading.
 */
package com.mitezo.news.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.adapter.SearchResultAdapter;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.ui.view.WaveView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity  {

    EditText searchInput;

    RecyclerView recyclerView;

    View loadingView4;
    WaveView waveView;
    ImageView loadingIcon;
    ImageView backButton;
    ImageView clearButton;

    View emptyView;
    SearchResultAdapter adapter;

    private String keyword;

    private AnimationDrawable loadingAnimation;

    private void setupViews(){
        // The loading icon's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();

        adapter = new SearchResultAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));

        recyclerView.addOnScrollListener(new SearchScrollListener(this));

        adapter.setOnItemClickListener(new SearchItemClickListener(this));

        // The keyboard is hidden before the screen finishes.
        backButton.setOnClickListener((e)->{

            DeviceUtil.hideKeyboard(this);
            finish();
        });
        // Clearing empties the input and the adapter, returns to the results view and reopens the
        // keyboard on the input.
        clearButton.setOnClickListener((e)->{
            searchInput.setText("");
                    showResults();
                    if(adapter != null){
                        adapter.clearItems();
                    }
                    DeviceUtil.showKeyboard(searchInput);
                    }
        );
        searchInput.setOnClickListener(new SearchClickListener(this));

        // The simulated clear click runs 500 ms after setup on the thread that created this
        // Handler.
        new Handler().postDelayed(()-> clearButton.performClick(),500);
    }

    /**
     * Guards against overlapping next-page requests: while true, loadMoreIfNeeded sends nothing.
     */
    boolean loading = false;
    final void loadMoreIfNeeded(){
        // Runs when the adapter reports load state 1 and no page request is running.
        if(adapter.getLoadState() == 1&&!loading){
            loading = true;
            search(false);
        }
    }

    final void showResults(){
        emptyView.setVisibility(View.GONE);
        loadingView4.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    final void showEmpty(){
        emptyView.setVisibility(View.VISIBLE);
        loadingView4.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        showToast("搜索内容为空");
    }

    private void showLoading(){
        loadingView4.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Page number sent with each search request. It starts at 1 and is not changed in this class.
     */
    int page = 1;
    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = (EditText) findViewById(R.id.et_search_before);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingView4 = findViewById(R.id.ll_loading_4);
        waveView = findViewById(R.id.wave);
        loadingIcon = findViewById(R.id.iv_loading_icon);
        backButton = findViewById(R.id.iv_backwards);
        clearButton = findViewById(R.id.iv_clear_search);
        emptyView = findViewById(R.id.pt3_empty);

        setupViews();

    }

    @Override
    protected boolean useTitleBar() {
        // The layout brings its own back button, empty view and loading view, so the base title
        // bar and state layout are turned off.
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading animation runs only while the screen is in the foreground. It stops on pause
        // and restarts on resume.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * With refresh false, the stored keyword is reused and the views are left alone, so a prior
     * refresh search must have set it. The refresh flag is also passed on to SearchRequest.
     */
    void search(boolean refresh) {
        if(refresh){
            // A new query (refresh true) reads the keyword from the input; an empty input shows
            // a hint and sends nothing.
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                showToastRes(R.string.y_text_2);
                return;
            }
            keyword = searchInput.getText().toString();

            adapter.setKeyword(keyword);
            showLoading();
        }

        // Page size is fixed at 20.
        Map params = new HashMap();
        params.put("page", "" + page);
        params.put("pcount", "20");
        params.put("keyword", keyword);
        new SearchRequest(this,
                Request.Method.POST, ApiEndpoints.newsSearchUrl,
                "data", params, refresh).execute();
    }
}
