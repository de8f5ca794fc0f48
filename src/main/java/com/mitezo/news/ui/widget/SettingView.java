/*
 * Builds one settings row with a title on the left and, on the right, either a description or an
 * arrow, plus divider lines drawn by hand. Every constructor chains to the three-argument one,
 * which calls initView once to create the paint and the three children. setDescText picks which
 * right-hand child shows. setTopBorder adds a line above the row, and a bottom line is always
 * drawn.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;

public class SettingView extends RelativeLayout{

	private TextView titleView ;
	private TextView descView ;
	private ImageView arrowView ;
	private Paint linePaint ;
	private boolean topBorder ;
	public SettingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView() ;
	}

	public SettingView(Context context) {
		this(context, null) ;
	}
	
	public SettingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0) ;
	}
	
	
	public void initView(){
		linePaint = new Paint() ;
		linePaint.setColor(getResources().getColor(R.color.newslist_repeat_color)) ;
		linePaint.setStrokeWidth(1f) ;
		linePaint.setAntiAlias(true) ;
		// A background also lets this layout's own onDraw run, which the divider lines need.
		setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_settingbg)) ;
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		params.addRule(ALIGN_PARENT_LEFT) ;
		params.addRule(CENTER_VERTICAL) ;
		// Converts ten density-independent pixels to pixels, so at density 2.0 the margin is 20
		// px.
		params.leftMargin = (int)(10 * getResources().getDisplayMetrics().density) ;
		titleView = new TextView(getContext()) ;
		titleView.setTextColor(getResources().getColor(R.color.textcolor_common)) ;
		titleView.setTextSize(16f) ;
		addView(titleView, params) ;
		
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		params.addRule(ALIGN_PARENT_RIGHT) ;
		params.addRule(CENTER_VERTICAL) ;
		params.rightMargin = (int)(10 * getResources().getDisplayMetrics().density) ;
		arrowView = new ImageView(getContext()) ;
		arrowView.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_jiantou)) ;
		addView(arrowView, params) ;
		
		// The description sits in the same right-side slot as the arrow, and setDescText keeps
		// only one of them visible.
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		params.addRule(ALIGN_PARENT_RIGHT) ;
		params.addRule(CENTER_VERTICAL) ;
		params.rightMargin = (int)(10 * getResources().getDisplayMetrics().density) ;
		descView = new TextView(getContext()) ;
		descView.setTextColor(getResources().getColor(R.color.textcolor_digest)) ;
		descView.setTextSize(16f) ;
		addView(descView, params) ;
		
		// Hidden at first, so a new row shows the arrow until a description is set.
		descView.setVisibility(View.GONE);
	}
	
	public void setTitleText(String text){
		titleView.setText(text) ;
	}
	
	public void setDescText(String text){
		// Null or empty text shows the arrow, and any other text replaces it with the description.
		if(TextUtils.isEmpty(text)){
			descView.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
		}else{
			descView.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.GONE);
		}
		
		descView.setText(text) ;
	}
	
	public void setTopBorder(boolean topBorder){
		// No redraw is requested here, so the change appears at the next draw.
		this.topBorder = topBorder ;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() ;
		int height = getHeight() ;
		if(topBorder){
			canvas.drawLine(0, 0, width, 0, linePaint) ;
		}
		// The line is raised by half the stroke width so it stays inside the view. A height of 48
		// with a stroke of 1 puts it at y 47.5.
		canvas.drawLine(0, height - linePaint.getStrokeWidth() / 2, width, height - linePaint.getStrokeWidth() / 2 , linePaint) ;
	}
}
