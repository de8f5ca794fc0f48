/*
 * Shows one topic's detail screen and lets the user share it, add or remove it from their
 * collection, and claim its score. onCreate finds the views, registers with the event bus, reads
 * the "cid" and "title" extras, then sets up the views and loads data; if any extra is invalid the
 * activity finishes instead. loadData POSTs the cid through SpecialDetailRequest. The share,
 * collect and claim paths all read the shared detail field and do nothing useful until it is set.
 * Collect results come back as AddCollectEvent or DelCollectEvent, which update detail.is_faved
 * and the icon; onDestroy unregisters from the event bus.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.SpecialNewsAdapter;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.ShareDialog;

import java.util.HashMap;
import java.util.Map;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Topic id taken from the "cid" extra and sent as the request's cid parameter; -1 marks a
     * missing extra and makes readArguments fail.
     */
    private long specialId;
    private String title;
    ImageView backButton;
    TextView titleTv;
    ImageView shareButton;
    ImageView collectButton;
    RecyclerView recyclerView;
    RelativeLayout scoreLayout;
    LoginManager commonManager;
    /**
     * Fetched from ClaimManager.getInstance() on the first claimScore call and reused after that.
     */
    private ClaimManager specialManager;
    GetSuccessDialog successDialog;
    ShareDialog shareDialog;
    //数据
    SpecialDetail detail;
    //适配器
    SpecialNewsAdapter adapter;
    /**
     * Fetched on the first collect tap and kept for later taps.
     */
    private CollectManager collectManager;

    /**
     * The button stays disabled until an AddCollectEvent or DelCollectEvent re-enables it, so
     * repeated taps send only one request at a time. Needs detail to be loaded; a tap before then
     * does nothing.
     */
    private void toggleCollect() {
        if (detail == null) {
            return;
        }
        collectButton.setEnabled(false);
        if (collectManager == null) {
            collectManager = CollectManager.getInstance();
        }
        // An is_faved of 1 means the topic is already collected, so the tap removes it; any other
        // value adds it.
        if (detail.is_faved == 1) {
            collectManager.removeCollect(this, detail.id);
        } else {
            collectManager.addCollect(this, detail.id);
        }
    }

    private void initViews() {
        Point screenSize = DeviceUtil.getScreenSize((Context) this);
        // Limits the title to half the screen width, e.g. 540 px on a 1080 px wide screen.
        titleTv.setMaxWidth(screenSize.x / 2);
        titleTv.setText("专题详情");
        adapter = new SpecialNewsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        // The score row gets its own listener class rather than going through this activity's
        // onClick.
        scoreLayout.setOnClickListener(new SpecialLoginClickListener(this));
    }

    /**
     * Returns true only when extras exist, "cid" is present and not -1, and "title" is non-empty;
     * for example cid 42 with an empty title returns false, and onCreate then finishes.
     */
    private boolean readArguments() {
        //读取专题ID
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        specialId = extras.getLong("cid", -1);
        if (specialId == -1) {
            return false;
        }
        title = extras.getString("title", "");
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return true;
    }

    private void loadData() {
        // With no network it shows a toast and the error state and sends nothing; onRetryClick and
        // onEmptyClick call this method again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_unavailable);
            showErrorState();
            return;
        }
        showLoadingState();
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as text, so cid 42 becomes "42".
        params.put("cid", "" + specialId);
        new SpecialDetailRequest(this, Request.Method.POST, ApiEndpoints.specialGetUrl, "data", params).execute();
    }

    /**
     * Does nothing until detail is loaded. A null desc or title is replaced in place with an empty
     * string, so later readers of detail also see "". The dialog is created once and reused, but
     * it gets a fresh platform listener on each show.
     */
    private void showShareDialog() {
        if (detail != null) {
            detail.desc = detail.desc == null ? "" : detail.desc;
            detail.title = detail.title == null ? "" : detail.title;
            if (shareDialog == null) {
                shareDialog = ShareDialog.create(this);
            }
            shareDialog.setOnPlatformClickListener(new SpecialSharePlatformListener(this));
            shareDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right_2:
                showShareDialog();
                break;
            case R.id.collect_im:
                toggleCollect();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        backButton = findViewById(R.id.img_left);
        titleTv = findViewById(R.id.title);
        shareButton = findViewById(R.id.img_right_2);
        collectButton = findViewById(R.id.collect_im);
        recyclerView = findViewById(R.id.news_rv);
        scoreLayout = findViewById(R.id.rl_score);
        // Registration happens before the arguments are checked, so an activity that finishes at
        // once still has a matching unregister in onDestroy.
        EventBusHelper.register(this);
        if (readArguments()) {
            initViews();
            loadData();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * An ADD_SUCCESS event whose result code is not SUCCESS shows a fixed failure toast. Any other
     * event code shows result.message when it is present and otherwise the same toast. A
     * successful add shows nothing.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                }
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }
    }

    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    /**
     * Re-enables the collect button on every outcome, which ends the lock set in toggleCollect. If
     * the request went through but the result code is not SUCCESS, is_faved and the icon stay as
     * they were and no toast is shown; only a failed event code shows collect_failed.
     */
    public void onEvent(AddCollectEvent event) {
        collectButton.setEnabled(true);
        hideLoading();
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 1;
                collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_p));
                Toast.makeText(this, R.string.collect_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.collect_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors the add handler: a confirmed removal sets is_faved to 0 and shows the unselected
     * icon, and a failed event code shows collect_remove_failed.
     */
    public void onEvent(DelCollectEvent event) {
        collectButton.setEnabled(true);
        hideLoading();
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 0;
                collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_n));
                Toast.makeText(this, R.string.collect_remove_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.collect_remove_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the selected icon only when detail is loaded and is_faved is 1; a null detail gets the
     * unselected icon.
     */
    final void updateCollectIcon() {
        if (detail != null && detail.is_faved == 1) {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_p));
        } else {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_n));
        }
    }

    /**
     * detail and detail.score must both be non-null, since both are dereferenced here; the result
     * is delivered to SpecialScoreListener.
     */
    final void claimScore() {
        if (specialManager == null) {
            specialManager = ClaimManager.getInstance();
        }
        specialManager.claim(detail.id, detail.score.id, new SpecialScoreListener(this));
    }

}
