/*
 * Builds a settings row: a title on the left, a day or night switch on the right, a line along the
 * bottom and an optional line along the top. initViews builds the children once and picks which
 * switch to show from the theme at that moment. getSwithchView hands out whichever switch is
 * visible when called.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeManager;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingSwitch extends RelativeLayout {
    private TextView titleView;
    private Paint linePaint;
    private boolean topBorder;
    private Context context;

    public SettingSwitch(Context context) {
        this(context, null);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private SwitchButton daySwitch;
    private SwitchButton nightSwitch;

    public void initViews() {
        // 1. draw paint
        linePaint = new Paint();
        // Because the background set next is non-null, this layout does not skip onDraw, which
        // draws the border lines.
        linePaint.setColor(getResources().getColor(R.color.colorAccent));
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);

        // style
        setBackgroundDrawable(getResources().getDrawable(R.drawable.item_bg_selector));

        // 2. title view
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        // Margins are 10 dp scaled by density, so 20 px at density 2.
        float density = getResources().getDisplayMetrics().density;
        lp.leftMargin = (int) (10 * density);
        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.defaultTitleNight));
        titleView.setTextSize(16F);
        addView(titleView, lp);

        // 3. day/night switch
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = (int) (10 * density);

        // Inflating with this as root but unattached resolves the layout's params; addView then
        // replaces them with lp.
        View layout = LayoutInflater.from(context).inflate(R.layout.daynight_switch_layout, this, false);
        daySwitch = (SwitchButton) layout.findViewById(R.id.day_switch);
        nightSwitch = (SwitchButton) layout.findViewById(R.id.night_switch);

        // Only the theme at construction decides which switch shows.
        if (ThemeManager.getInstance().getTheme() == Theme.NIGHT) {
            daySwitch.setVisibility(GONE);
            nightSwitch.setVisibility(VISIBLE);
        } else {
            daySwitch.setVisibility(VISIBLE);
            nightSwitch.setVisibility(GONE);
        }

        int margin = (int) (1 * density);
        layout.setPadding(margin, 0, margin, 0);
        addView(layout, lp);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTopBorder(boolean topBorder) {
        // There is no invalidate here, so a change shows on the next redraw.
        this.topBorder = topBorder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (topBorder) {
            canvas.drawLine(0, 0, width, 0, linePaint);
        }
        // draw bottom line
        float y = height - linePaint.getStrokeWidth() / 2f;
        canvas.drawLine(0,y,width,y,linePaint);
    }

    public SwitchButton getSwithchView() {
        return daySwitch.getVisibility() == VISIBLE ? daySwitch : nightSwitch;
    }
}
