package com.mitezo.news.ui.view;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.ui.BaseActivity;

/**
 * 评论输入框：发表评论或回复评论，发送后交给CommentManager提交。
 */
public class CommentDialog extends CommonDialog {

    /**
     * The activity is kept because sending posts a comment through it and empty input shows a
     * toast on it.
     */
    private CommentDialog(BaseActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        final View view = this.getLayoutInflater().inflate(R.layout.dlg_reply, null);

        this.sendView = (TextView) view.findViewById(R.id.button_send);
        this.inputView = (EditText) view.findViewById(R.id.input_view);
        view.findViewById(R.id.close_layout).setOnClickListener(new ShareReplyDismissListener(this));
        this.inputView.addTextChangedListener(new CommentLengthWatcher(this));
        this.inputView.setOnEditorActionListener(new ShareReplyEditorActionListener(this));

        this.setContent(view, 0);

        this.bindSendClick();
    }

    public static CommentDialog create(BaseActivity activity) {

        return new CommentDialog(activity, R.style.CommonDialog_Comment);
    }

    /**
     * Keyboard is hidden before the dialog goes away, while the input view is still attached.
     */
    @Override
    public void dismiss() {
        DeviceUtil.hideKeyboard(this.inputView);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        final Point point = DeviceUtil.getScreenSize(this.getContext());
        params.width = point.x;
        this.getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Keyboard is requested before the window is shown so the input is ready as soon as it
     * appears.
     */
    @Override
    public void show() {
        DeviceUtil.showKeyboard(this.inputView);
        super.show();
    }

    /**
     * A plain comment has no reply prefix; the saved draft text is restored and the cursor placed
     * at its end.
     */
    public void setupForComment(long newsId, long columnId, int sourceType) {
        this.newsId = newsId;
        this.replyId = columnId;
        this.replyPrefix = null;
        this.sourceType = sourceType;
        this.type = 1;

        // The draft CommentSendTask keeps under "comment".
        final String text = PreferenceStore.getInstance().getString("comment");
        this.inputView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            this.inputView.setSelection(text.length());
        }
    }

    public void setupForReply(long newsId, long columnId, String name, int sourceType) {
        this.newsId = newsId;
        this.replyId = columnId;
        this.replyPrefix = null;
        this.sourceType = sourceType;
        this.type = 1;

        if (!TextUtils.isEmpty(name)) {
            this.replyPrefix = "@" + name + " ";
        }

        this.applyReplyPrefix();
    }

    /**
     * 发表新评论；type是评论所属内容的类型，createUid是内容的作者
     */
    public void setupNewComment(long newsId, long replyId, int type, int createUid) {
        setupForComment(newsId, replyId, createUid);
        this.type = type;
    }

    /**
     * 回复某人的评论，不带内容作者
     */
    public void setupReply(long newsId, long replyId, String name, int type) {
        setupReplyWithMention(newsId, replyId, name, type, -1);
    }

    public void setupReplyWithMention(long newsId, long replyId, String name, int type, int createUid) {
        setupForReply(newsId, replyId, name, createUid);
        this.type = type;
    }

    /**
     * The color span covers indices 0 to length-1, leaving the trailing space uncolored; the
     * cursor goes after the whole prefix.
     */
    private void applyReplyPrefix() {
        if (!TextUtils.isEmpty(this.replyPrefix)) {
            this.inputView.setText(SpanUtil.setColor(
                this.replyPrefix, 0, this.replyPrefix.length() - 1, this.activity.getResources().getColor(R.color.color_theme)));
            this.inputView.setSelection(this.replyPrefix.length());
        }
    }

    private void bindSendClick() {
        this.sendView.setOnClickListener(new ShareReplyClickListener(this));
    }

    /**
     * Trims the input, strips the reply prefix if still present, and sends only non-empty text;
     * otherwise shows an error toast.
     */
    final void send() {
        final Editable editable = this.inputView.getText();
        if (editable != null) {
            String text = editable.toString().trim();
            // Trimming drops the prefix's trailing space when nothing follows it, so "@Li" alone
            // no longer starts with "@Li " and is sent as is.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(this.replyPrefix) && text.startsWith(this.replyPrefix)) {
                text = text.substring(this.replyPrefix.length());
            }
            if (!TextUtils.isEmpty(text)) {
                // Sending is delayed 100 ms on the current thread's looper, and the dialog is
                // dismissed right after posting.
                new Handler().postDelayed(new CommentSendTask(this, text), 100L);

                this.dismiss();
            } else {
                this.activity.showToastRes(R.string.error_text_empty);
            }
        }

    }

    long newsId;
    /**
     * -1 is the reply id until a setup method assigns one.
     */
    long replyId = -1;
    TextView sendView;
    EditText inputView;
    BaseActivity activity;
    int sourceType;
    /**
     * 评论类型，帖子的评论和回复是1
     */
    int type = 1;
    private String replyPrefix;
}
