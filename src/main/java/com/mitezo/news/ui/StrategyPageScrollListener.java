/*
 * Updates StrategyPageActivity's header as the web view scrolls. The title and comment bar switch
 * visibility at 150 dp. The toolbar and both icons switch once the scroll reaches 500 px. The
 * backgrounds of the status bar and title bar fade in over the first 500 px of scroll.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.ui.view.ObservableWebView;
import com.mitezo.news.util.DensityUtil;

class StrategyPageScrollListener implements ObservableWebView.OnScrollListener {
    final StrategyPageActivity activity;

    StrategyPageScrollListener( StrategyPageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onScrolled( int x, int y ) {
        // The title hides and the comment bar shows at the same 150 dp threshold, so exactly one
        // of the two is visible.
        if ( y >= DensityUtil.dpToPx( 150 ) ) {
            activity.titleText.setVisibility( View.GONE );
        } else {
            activity.titleText.setVisibility( View.VISIBLE );
        }
        if ( y >= DensityUtil.dpToPx( 150 ) ) {
            activity.commentLayout.setVisibility( View.VISIBLE );
        } else {
            activity.commentLayout.setVisibility( View.GONE );
        }
        // Negative overscroll values are clamped to 0, so the alpha below never goes negative.
        // They are already below the 150 dp threshold for the checks above.
        if ( y < 0 ) {
            y = 0;
        }
        // 500 is a raw pixel count, not dp. For example, y = 250 gives a ratio of 0.5 and an alpha
        // of 127, and any y of 500 or more is clamped to 1 and gives 255.
        float ratio = (float)y / 500;
        if ( ratio > 1 ) {
            ratio = 1;
        }
        // The ratio equals exactly 1 only after clamping, so the toolbar and the solid icons
        // appear only when y is at least 500.
        if ( ratio == 1 ) {
            activity.backButton.setImageResource( R.drawable.icon_back_s );
            activity.toolbarView.setVisibility( View.VISIBLE );
            activity.shareButton.setImageResource( R.drawable.icon_message );
        } else {
            activity.backButton.setImageResource( R.drawable.icon_back );
            activity.toolbarView.setVisibility( View.GONE );
            activity.shareButton.setImageResource( R.drawable.icon_share );
        }
        activity.statusBarView.getBackground().setAlpha( (int)( ratio * 255 ) );
        activity.titleRelative.getBackground().setAlpha( (int)( ratio * 255 ) );
        // Both views are invalidated so the new background alpha is drawn straight away.
        activity.statusBarView.invalidate();
        activity.titleRelative.invalidate();
    }
}
