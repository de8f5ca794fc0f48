/*
 * Shows the reason a poster's post was rejected, with cancel, appeal, resubmit and back actions.
 * Build it through create(), which needs a BaseActivity context because the constructor casts it.
 * setPoster stores the post, fills in the reason and binds all four click listeners, so the
 * buttons do nothing until it is called. submitReject sends the post id to the post-delete
 * endpoint through a POST PosterDeleteRequest.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class PosterRejectDialog extends CommonDialog{

    BaseActivity activity;

    RelativeLayout backLayout;

    TextView reasonView;

    TextView cancelButton;

    TextView appealButton;

    TextView submitButton;

    PosterContent poster;

    OnRejectListener listener;

    public interface OnRejectListener {
        void onReject();
    }

    private PosterRejectDialog(Context context, int theme) {
        super(context, theme);
        // A context that is not a BaseActivity throws ClassCastException here.
        activity = (BaseActivity)context;
        View baseView = getLayoutInflater().inflate(R.layout.poster_reject_view, null);
        backLayout = (RelativeLayout)baseView.findViewById(R.id.back);
        reasonView = (TextView) baseView.findViewById(R.id.reason);
        cancelButton = (TextView)baseView.findViewById(R.id.cancel);
        submitButton = (TextView)baseView.findViewById(R.id.submit);
        appealButton = (TextView)baseView.findViewById(R.id.appeal);

        setContent(baseView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Three quarters of the screen width with division first, e.g. 1080/4*3 = 810.
        params.width = DeviceUtil.getScreenSize(getContext()).x / 4 * 3;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static PosterRejectDialog create(Context context) {
        return new PosterRejectDialog(context, R.style.NormalDialogStyle);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new PosterRejectDismissListener(this));
        // With a null poster the reason text stays as laid out, but the listeners are still bound.
        if (poster != null) {
            reasonView.setText(poster.reason);
        }
        cancelButton.setOnClickListener(new PosterRejectCancelListener(this));
        appealButton.setOnClickListener(new PosterRejectConfirmListener(this));
        submitButton.setOnClickListener(new PosterRejectResendListener(this));
    }

    public void setPoster(PosterContent poster) {
        this.poster = poster;
        bindListeners();
    }

    public void setListener(OnRejectListener listener) {
        this.listener = listener;
    }

    final void submitReject() {
        Map<String, String> args = new HashMap<>();
        // Reads poster.id, so setPoster must have supplied a non-null poster first; the id is sent
        // as a string form field.
        args.put("id", "" + poster.id);
        new PosterDeleteRequest(this, Request.Method.POST, ApiEndpoints.circlePostsDelUrl, "", args).execute();
    }
}
