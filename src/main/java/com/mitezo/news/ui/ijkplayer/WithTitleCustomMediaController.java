package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.view.View;

import com.mitezo.news.R;

/**
 * The control bar with a title bar and an end screen (CustomMediaController binds both for this
 * class only), plus the loading indicator shown until the video is prepared.
 */
public class WithTitleCustomMediaController extends CustomMediaController {

    private View loadingView;

    public WithTitleCustomMediaController(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(View controlsView) {
        super.bindViews(controlsView);
        loadingView = controlsView.findViewById(R.id.loading);
    }

    /**
     * Does nothing before setAnchorView has built the controls, or when the layout has no loading
     * view.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
