/*
 * Wraps a caller's content view in a RelativeLayout, with an inflated title bar pinned on top and
 * the content placed below it. The bar starts hidden and becomes visible as soon as any of the
 * three slot setters is called. Each slot view is tagged 1, 2 or 3 and routes its clicks back
 * through this layout's onClick. onClick forwards a click to the registered TitleBarListener only
 * when that slot's container is tagged true. The constructor's init must run before any setter,
 * because the setters read the root and the containers that init creates.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mitezo.news.R;

public class TitleBarLayout extends RelativeLayout implements View.OnClickListener {
  private Context context;
  private FrameLayout leftContainer;
  /**
   * Must be set before a filled slot is clicked, because onClick calls it without a null check.
   */
  private TitleBarListener clickListener = null;
  private FrameLayout middleContainer;
  private FrameLayout rightContainer;
  private View titleBackground;
  private View titleBarRoot;

  public TitleBarLayout(Context context, View view) {
    super(context);
    init(context, view);
  }

  private LayoutInflater obtainInflater(Context context) {
    return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    // Tags 1, 2 and 3 are the slot numbers given by setTitleLeft, setTitleMiddle and
    // setTitleRight. Any other number falls through and is ignored.
    int intValue = ((Integer) view.getTag()).intValue();
    if (intValue == 1) {
      // A container is tagged true only after a view has been added to it, and a false tag skips
      // the callback.
      if (!((Boolean) this.leftContainer.getTag()).booleanValue()) {
        return;
      }
      this.clickListener.onLeftClick();
    } else if (intValue == 2) {
      if (!((Boolean) this.middleContainer.getTag()).booleanValue()) {
        return;
      }
      this.clickListener.onMiddleClick();
    } else if (intValue == 3) {
      if (!((Boolean) this.rightContainer.getTag()).booleanValue()) {
        return;
      }
      this.clickListener.onRightClick();
    }
  }

  public void setBarClickListener(TitleBarListener titleBarListener) {
    this.clickListener = titleBarListener;
  }

  /**
   * Adds a one-pixel-high, full-width line with the bottom-shape drawable, placed BELOW (rule 3)
   * the view with id title_bar_layout_bg. Each call adds one more line.
   */
  public void setDivider(int i) {
    View view = new View(getContext());
    view.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.title_bar_bottom_shape));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 1);
    layoutParams.addRule(3, R.id.title_bar_layout_bg);
    addView(view, layoutParams);
  }

  public void setTitleBgBackgroundColor(int color) {
    this.titleBackground.setBackgroundColor(color);
  }

  public void setTitleLeft(View view) {
    // 8 is View.GONE. Calling any slot setter reveals the whole bar that init hid, even when the
    // view passed is null.
    if (this.titleBarRoot.getVisibility() == 8) {
      this.titleBarRoot.setVisibility(View.VISIBLE);
    }
    if (view != null) {
      // A new left view replaces the previous one rather than stacking on it. A null argument
      // keeps the old view.
      this.leftContainer.removeAllViews();
      view.setOnClickListener(this);
      view.setTag(1);
      this.leftContainer.addView(view);
      this.leftContainer.setTag(true);
    }
  }

  public void setTitleMiddle(View view) {
    if (this.titleBarRoot.getVisibility() == 8) {
      this.titleBarRoot.setVisibility(View.VISIBLE);
    }
    if (view != null) {
      this.middleContainer.removeAllViews();
      // The middle view wraps its content (-2) and is centered in its container (gravity 17 is
      // Gravity.CENTER).
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
      layoutParams.gravity = 17;
      view.setTag(2);
      view.setLayoutParams(layoutParams);
      view.setOnClickListener(this);
      this.middleContainer.addView(view);
      this.middleContainer.setTag(true);
    }
  }

  public void setTitleRight(View view) {
    if (this.titleBarRoot.getVisibility() == 8) {
      this.titleBarRoot.setVisibility(View.VISIBLE);
    }
    if (view != null) {
      // Same replace, tag and listen steps as the left slot, using slot number 3.
      this.rightContainer.removeAllViews();
      view.setOnClickListener(this);
      view.setTag(3);
      this.rightContainer.addView(view);
      this.rightContainer.setTag(true);
    }
  }

  // Inflates the hidden title bar on top and places the content view below it.
  private void init(Context context, View view) {
    this.context = context;
    setBackgroundColor(this.context.getResources().getColor(R.color.title_bar_bg));
    // Inflating with a null parent drops the XML root's layout params, so the params built below
    // decide its placement.
    this.titleBarRoot = obtainInflater(context).inflate(R.layout.vw_title_bar, null);
    this.titleBackground = this.titleBarRoot.findViewById(R.id.title_background);
    this.titleBackground.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.title_bar_bg));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
    // Rule 10 is ALIGN_PARENT_TOP, which pins the bar to the top of this layout.
    layoutParams.addRule(10);
    addView(this.titleBarRoot, layoutParams);
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
    // The content fills the rest of the space BELOW (rule 3) title_bar_layout_bg, the same anchor
    // that setDivider uses.
    contentParams.addRule(3, R.id.title_bar_layout_bg);
    addView(view, contentParams);
    this.leftContainer = (FrameLayout) this.titleBarRoot.findViewById(R.id.left_container);
    this.rightContainer = (FrameLayout) this.titleBarRoot.findViewById(R.id.right_container);
    this.middleContainer = (FrameLayout) this.titleBarRoot.findViewById(R.id.middle_container);
    this.titleBarRoot.setVisibility(View.GONE);
  }

  /**
   * Callbacks for the left, middle and right slots. Each one fires only for a slot that has been
   * filled.
   */
  public interface TitleBarListener {
    void onLeftClick();

    void onMiddleClick();

    void onRightClick();
  }
}
