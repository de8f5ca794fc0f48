package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.personal.MyAward;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的奖品详情：活动、奖品、领取方式和活动规则
 */
public class MyAwardActivity extends BaseActivity {

    ImageView imageView;
    TextView actNameText;
    TextView prizeText;
    TextView receiveWayText;
    TextView rulesText;

    private int awardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        imageView = (ImageView) findViewById(R.id.award_image);
        actNameText = (TextView) findViewById(R.id.award_act_name);
        prizeText = (TextView) findViewById(R.id.award_prize);
        receiveWayText = (TextView) findViewById(R.id.award_receive_way);
        rulesText = (TextView) findViewById(R.id.award_rules);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("我的奖品");
        setDividerHeight(R.dimen.one_dp);

        awardId = getIntent().getIntExtra("id", -1);
        if (awardId == -1) {
            finish();
            return;
        }
        loadAward();
    }

    private void loadAward() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }
        showLoadingState();
        Map<String, String> params = new HashMap<>();
        params.put("id", awardId + "");
        new MyAwardRequest(this, Request.Method.POST, ApiEndpoints.scoreAwardOneUrl, "data", params).execute();
    }

    @Override
    public void onRetryClick() {
        loadAward();
    }

    /**
     * Fills the page from the award that MyAwardRequest loaded.
     */
    void bindAward(MyAward award) {
        if (award == null) {
            showEmptyState();
            return;
        }
        ImageLoader.loadImage(this, award.image, imageView);
        actNameText.setText(award.act_name);
        prizeText.setText(award.prize);
        receiveWayText.setText(award.receive_way);
        rulesText.setText(award.act_rules);
    }

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, MyAwardActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
