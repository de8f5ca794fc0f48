/*
 * Draws a circle sized so that the part inside the view is a cap. The arc peaks at the top edge,
 * and the chord spanning the full width sits two pixels above the bottom. Outline and fill are two
 * separate paints, each recolored through its setter, which also redraws.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.news.R;

public class ArcLineView extends View {
    public ArcLineView(Context context) {
        this(context, null);
    }

    public ArcLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Both paints start from color resources. arcBounds is reused on every draw instead of being
     * allocated in onDraw.
     */
    private Paint arcPaint;
    private Paint fillPaint;
    private RectF arcBounds;

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(1);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(getResources().getColor(R.color.colorBorderItemNight));
        arcPaint.setAntiAlias(true);
        arcBounds = new RectF();

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.colorLittleNight));
        fillPaint.setAntiAlias(true);
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setArcColor(int arcColor) {
        arcPaint.setColor(arcColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // radius of the circle whose chord is the view width and whose arc height is the view height
        float w = getWidth(), h = getHeight() - 2;
        float r = (4 * h * h + w * w) / (8 * h);
        // Example: w = 300 and h = 50 give r = 100000 / 400 = 250 and x = 100, so the bounds run
        // from (-100, 0) to (400, 500). The circle's center is at x = 150, and at y = 50 its
        // half-width is sqrt(250² − 200²) = 150, matching the view's width.
        float x = r - w / 2;
        arcBounds.set(-x, 0, -x + r * 2, 0 + r * 2);
        canvas.drawArc(arcBounds, 0, 360, true, arcPaint);
        canvas.drawArc(arcBounds,0,360,true,fillPaint);
    }
}
