package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统通知详情
 */
public class NoticeSysSecondActivity extends BaseActivity {

    TextView contentText;

    TextView timeText;

    /**
     * The notice's rid, filled in by NoticeMessageRequest.
     */
    int postId;

    private int noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_system_second);
        contentText = (TextView) findViewById(R.id.content_text);
        timeText = (TextView) findViewById(R.id.time_text);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("系统通知");
        setDividerHeight(R.dimen.one_dp);

        noticeId = getIntent().getIntExtra("id", -1);
        if (noticeId == -1) {
            finish();
            return;
        }
        loadNotice();
    }

    private void loadNotice() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", noticeId + "");
        new NoticeMessageRequest(this, Request.Method.POST, ApiEndpoints.noticeSystemOneUrl, "data", params).execute();
    }

    @Override
    public void onRetryClick() {
        loadNotice();
    }

    public static void open(Context context, int id) {
        Intent intent = new Intent(context, NoticeSysSecondActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
