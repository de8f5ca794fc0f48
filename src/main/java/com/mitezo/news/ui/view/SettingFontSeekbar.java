/*
 * Custom font-size slider with four stops, 0 to 3, each mapped to a label string. onSizeChanged
 * derives the touch band, the drag limits and a step width of one sixth of the track, with the
 * stops at 0, 2, 4 and 6 steps. Touch handling moves the thumb freely while dragging and on
 * release snaps it to the nearest stop through setProgress. setProgress also runs after every
 * layout pass, and each call posts a SeekbarDelayedRunnable 100 ms later.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.Logger;

public class SettingFontSeekbar extends RelativeLayout {

    private Context context;
    RelativeLayout thumb;
    TextView label;
    TextView hint;

    private int thumbSize;
    private int thumbWidth;
    /**
     * Raw pixel values, not converted from dp: verticalMargin widens the touch band above and
     * below the thumb, and horizontalPadding narrows the drag range at each end.
     */
    private int verticalMargin = 8;
    private int horizontalPadding = 2;

    /**
     * All limits and stepWidth are set in onSizeChanged and stay zero until the view has a size.
     */
    private int leftLimit;
    private int rightLimit;
    private int topLimit;
    private int bottomLimit;
    private int stepWidth;

    private int viewWidth;
    private int viewHeight;

    /**
     * Set on an accepted ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while it is set, a
     * further ACTION_DOWN is passed to super.
     */
    private boolean dragging = false;

    /**
     * Current stop, 0 to 3 for the four labels; starts at 0 and is re-applied on each layout.
     */
    int progress = 0;

    private WeakHandler delayedHandler;

    public interface ProgressChangeListener {
        void onProgressChanged(SettingFontSeekbar seekbar, int progress);
    }

    ProgressChangeListener progressListener;

    public SettingFontSeekbar(Context context) {
        super(context);
        init();
    }

    public SettingFontSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingFontSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.vw_setting_seekbar, this, true);

        hint = findViewById(R.id.seekbar_hint);

        thumb = findViewById(R.id.seekbar_thumb);

        label = findViewById(R.id.setting_font_size);

        // Thumb width is fixed at 20 dp converted to pixels and drives both the touch band height
        // and the horizontal maths.
        thumbSize = DensityUtil.dpToPx(20);
        thumbWidth = thumbSize;

        delayedHandler = new WeakHandler();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.logError("SettingFontSeekbar", "onLayout!!!");
        // super.onLayout places the thumb from its layout params, which would undo the manual
        // thumb.layout calls, so the stored stop is applied again after it.
        setProgress(progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Vertical band centred on the thumb, so h 60 and thumbSize 20 give a band from 12 to 48.
        topLimit = (h - thumbSize) / 2 - verticalMargin;
        bottomLimit = (h + thumbSize) / 2 + verticalMargin;

        // Range of finger x that keeps the thumb inside the view, measured at the thumb centre.
        leftLimit = thumbWidth / 2 + horizontalPadding;
        rightLimit = w - thumbWidth / 2 - horizontalPadding;

        // Six equal steps across the space the thumb's left edge can travel. The stops use steps
        // 0, 2, 4 and 6, so w 620 and thumbWidth 20 give stepWidth 100 and left edges 0, 200, 400
        // and 600.
        stepWidth = (w - thumbWidth) / 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled view reports the event as unhandled and leaves the thumb alone.
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the band around the thumb row starts a drag.
                if (event.getY() < topLimit || event.getY() > bottomLimit || dragging)
                    return super.onTouchEvent(event);
                dragging = true;
                dragThumb(event);
                break;
            // Moves follow the finger without changing progress; the stop is chosen only on
            // release.
            case MotionEvent.ACTION_MOVE:
                dragThumb(event);
                break;
            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(event);
                break;
            // A cancelled gesture still snaps the thumb to the nearest stop and clears dragging.
            case MotionEvent.ACTION_CANCEL:
                updateProgressFromTouch(event);
                break;
        }

        return true;
    }

    /**
     * Each threshold is the midpoint between two neighbouring thumb centres, so release picks the
     * nearest stop. With stepWidth 100 and thumbWidth 20, x up to 110 gives 0, up to 310 gives 1,
     * up to 510 gives 2, and anything further gives 3.
     */
    private void updateProgressFromTouch(MotionEvent e) {
        float x = e.getX();
        int xVal = 0;
        int halfThumbWidth = thumbWidth/2;
        if(x <= stepWidth + halfThumbWidth) {
            xVal = 0;
        } else if(x <= stepWidth*3 + halfThumbWidth) {
            xVal = 1;
        } else if(x <= stepWidth*5 + halfThumbWidth) {
            xVal = 2;
        } else {
            xVal = 3;
        }
        setProgress(xVal);
        dragging = false;
    }

    private void dragThumb(MotionEvent e) {
        // A move that would put the thumb centre past leftLimit or rightLimit is dropped, so the
        // thumb stays where it was instead of stopping at the end.
        if (e.getX() < leftLimit || e.getX() > rightLimit)
            return;
        // Centres the thumb under the finger and keeps its top and bottom; this manual layout
        // lasts only until the next layout pass.
        int left = (int) (e.getX() - thumbWidth / 2);
        int right = left + thumb.getWidth();
        thumb.layout(left, thumb.getTop(), right, thumb.getBottom());
    }

    /**
     * Places the thumb's left edge at the stop and sets the label. A value outside 0 to 3 is still
     * stored but keeps left 0 and the small-font text.
     */
    public void setProgress(int progress) {
        int left = 0;
        String text = getResources().getString(R.string.font_small);
        this.progress = progress;
        switch (progress) {
            case 0:
                left = 0;
                text = getResources().getString(R.string.font_small);
                break;
            case 1:
                left = stepWidth * 2;
                text = getResources().getString(R.string.font_normal);
                break;
            case 2:
                left = stepWidth * 4;
                text = getResources().getString(R.string.font_large);
                break;
            case 3:
                // The last stop sits against the right edge instead of at stepWidth times 6, which
                // absorbs any remainder from the integer division.
                left = viewWidth - thumbWidth;
                text = getResources().getString(R.string.font_super_large);
                break;
        }
        int right = left + thumb.getWidth();
        Logger.logError("SettingFontSeekbar","left:"+left+"progress:"+progress);
        label.setText(text);
        thumb.layout(left, thumb.getTop(), right, thumb.getBottom());
        // Posted on every call, including the calls from onLayout, so several runnables can be
        // pending at once.
        delayedHandler.postDelayed(new SeekbarDelayedRunnable(this), 100L);
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        progressListener = listener;
    }
}
