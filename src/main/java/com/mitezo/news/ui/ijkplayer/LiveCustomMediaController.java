/*
 * Builds a live-stream control bar on top of CustomMediaController. createControlsView inflates
 * the live layout, keeps the title, online-count and danmu toggle views, attaches the stored danmu
 * listener and passes the view to bindViews. The public setters write to those kept views and do
 * nothing while they are still null.
 */
package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mitezo.news.R;

public class LiveCustomMediaController extends CustomMediaController {

    private TextView titleView2;
    private TextView liveNumView;
    private ImageButton danmuToggleButton;
    private OnClickListener danmuToggleListener;

    public LiveCustomMediaController(final Context context) {
        super(context);
    }

    public LiveCustomMediaController(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCustomMediaController(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Chooses the on or off drawable, and is a no-op until createControlsView has found the toggle
     * button.
     */
    public void setDanmuIcon(boolean isOpen){
        if (danmuToggleButton == null)return;
        if (isOpen){
            danmuToggleButton.setImageResource(R.drawable.ic_danmu_on);
        }else {
            danmuToggleButton.setImageResource(R.drawable.ic_danmu_off);
        }
    }
    @Override
    protected View createControlsView() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controlsView = inflater.inflate(R.layout.vw_custom_media_controller_live, null);
        titleView2 = controlsView.findViewById(R.id.media_controller_title);
        liveNumView = controlsView.findViewById(R.id.online_num);
        danmuToggleButton = controlsView.findViewById(R.id.danmu_toggle_button);
        // The toggle may be absent from the layout, so the listener is attached only when the view
        // exists.
        if (danmuToggleButton != null) {
            danmuToggleButton.setVisibility(VISIBLE);
            // The listener is read only here, so setDanmuToggleListener must run before the
            // controls are created to take effect.
            danmuToggleButton.setOnClickListener(danmuToggleListener);
        }
        bindViews(controlsView);
        setVisibility(View.VISIBLE);
        return controlsView;
    }

    public void setDanmuToggleListener(OnClickListener listener) {
        this.danmuToggleListener = listener;
    }

    public void setLiveNum(String liveNum) {
        if (liveNumView != null) {
            liveNumView.setText(liveNum);
        }
    }

    public void setTitle(String title) {
        if (titleView2 != null) {
            titleView2.setText(title);
        }
    }

    @Override
    protected int updateProgress() {
        // Returns a constant 1000 without reading any playback position.
        return 1000;
    }

}
