package com.mitezo.news.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏弹框：选一个积分数（1、5、10、15、20、50）或输入不超过50的积分，打赏给内容的作者。
 */
public class AwardDialog extends CommonDialog {

    Context activity;

    /**
     * 选中的积分，0表示没有选中，使用输入的积分
     */
    int selectedAmount;

    /**
     * 之前选中的积分
     */
    int previousAmount;

    EditText amountInput;

    OnAwardListener awardListener;

    View amount1Button;
    TextView amount1Label;
    View amount5Button;
    TextView amount5Label;
    View amount10Button;
    TextView amount10Label;
    View amount15Button;
    TextView amount15Label;
    View amount20Button;
    TextView amount20Label;
    View amount50Button;
    TextView amount50Label;

    private ImageView avatarView;
    private TextView nicknameView;

    private long contentId;
    private long userId;
    private int type;

    private AwardDialog(Context context, int theme) {
        super(context, theme);
        this.activity = context;
        View view = getLayoutInflater().inflate(R.layout.dlg_award, null);
        avatarView = (ImageView) view.findViewById(R.id.award_avatar);
        nicknameView = (TextView) view.findViewById(R.id.award_nickname);
        amountInput = (EditText) view.findViewById(R.id.amount_input);
        amount1Button = view.findViewById(R.id.amount1_button);
        amount1Label = (TextView) view.findViewById(R.id.amount1_label);
        amount5Button = view.findViewById(R.id.amount5_button);
        amount5Label = (TextView) view.findViewById(R.id.amount5_label);
        amount10Button = view.findViewById(R.id.amount10_button);
        amount10Label = (TextView) view.findViewById(R.id.amount10_label);
        amount15Button = view.findViewById(R.id.amount15_button);
        amount15Label = (TextView) view.findViewById(R.id.amount15_label);
        amount20Button = view.findViewById(R.id.amount20_button);
        amount20Label = (TextView) view.findViewById(R.id.amount20_label);
        amount50Button = view.findViewById(R.id.amount50_button);
        amount50Label = (TextView) view.findViewById(R.id.amount50_label);

        amount1Button.setOnClickListener(new AwardDialogAmount1Listener(this));
        amount5Button.setOnClickListener(new AwardDialogAmount5Listener(this));
        amount10Button.setOnClickListener(new AwardDialogAmount10Listener(this));
        amount15Button.setOnClickListener(new AwardDialogAmount15Listener(this));
        amount20Button.setOnClickListener(new AwardDialogAmount20Listener(this));
        amount50Button.setOnClickListener(new AwardDialogAmount50Listener(this));
        // 点输入框时清除选中的积分，改用输入的积分
        amountInput.setOnClickListener(new AwardDialogResetListener(this));
        view.findViewById(R.id.award_submit).setOnClickListener(new AwardDialogSubmitListener(this));
        view.findViewById(R.id.award_close).setOnClickListener(new AwardDialogDismissListener(this));
        setContent(view, 0);
    }

    public static AwardDialog create(Context context) {
        return new AwardDialog(context, R.style.CommonDialogTheme);
    }

    public void setup(long contentId, long userId, String nickname, String avatar, int type) {
        setup(contentId, userId, nickname, avatar, type, null);
    }

    /**
     * 打赏的内容、作者和内容类型；打赏成功后通知listener
     */
    public void setup(long contentId, long userId, String nickname, String avatar, int type, OnAwardListener listener) {
        this.contentId = contentId;
        this.userId = userId;
        this.type = type;
        this.awardListener = listener;
        nicknameView.setText(nickname);
        ImageLoader.loadCircle(activity, avatar, avatarView);
    }

    /**
     * 选中一个积分
     */
    void selectAmount(View button, TextView label) {
        button.setSelected(true);
        label.setSelected(true);
    }

    /**
     * 取消这个积分的选中状态，0表示没有选中的积分
     */
    void updateAmount(int amount) {
        View button;
        TextView label;
        switch (amount) {
            case 1:
                button = amount1Button;
                label = amount1Label;
                break;
            case 5:
                button = amount5Button;
                label = amount5Label;
                break;
            case 10:
                button = amount10Button;
                label = amount10Label;
                break;
            case 15:
                button = amount15Button;
                label = amount15Label;
                break;
            case 20:
                button = amount20Button;
                label = amount20Label;
                break;
            case 50:
                button = amount50Button;
                label = amount50Label;
                break;
            default:
                return;
        }
        button.setSelected(false);
        label.setSelected(false);
    }

    /**
     * 提交打赏；没有登录时先去登录
     */
    void submitAmount(String points) {
        if (!LoginManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.startWithCallback(activity, new AwardDialogLoginCallback(this));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + contentId);
        params.put("puid", "" + userId);
        params.put("type", "" + type);
        params.put("score", points);
        new AwardRequest(this, Request.Method.POST, ApiEndpoints.scoreRewardUrl, "", params, points).execute();
    }

    public interface OnAwardListener {
        void onAwarded();
    }
}
