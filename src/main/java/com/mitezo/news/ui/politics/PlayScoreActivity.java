package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.BaseActivity;

import java.util.HashMap;

/**
 * 评价问政答复：打分并写评价
 */
public class PlayScoreActivity extends BaseActivity {
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_comment)
    EditText etComment;

    private int politicsId;
    private int replyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_score);
        ButterKnife.bind(this);

        politicsId = getIntent().getIntExtra("politics_id", 0);
        replyId = getIntent().getIntExtra("reply_id", 0);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("评价");
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        int score = (int) ratingBar.getRating();
        if (score <= 0) {
            showToast("请打分");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", politicsId + "");
        params.put("reply_id", replyId + "");
        params.put("score", score + "");
        params.put("comment", etComment.getText().toString());
        new PlayScoreRequest(this, Request.Method.POST, ApiEndpoints.politicsScoreUrl, "", params).execute();
    }

    public static void start(Context context, int politicsId, int replyId) {
        Intent intent = new Intent(context, PlayScoreActivity.class);
        intent.putExtra("politics_id", politicsId);
        intent.putExtra("reply_id", replyId);
        context.startActivity(intent);
    }
}
