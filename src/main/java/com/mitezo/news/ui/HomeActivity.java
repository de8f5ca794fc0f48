/*
 * Runs the app's main screen: a five-tab bottom bar backed by fragments, wrapped at runtime in a
 * left navigation drawer whose contents DrawerViewHolder manages. onCreate builds the drawer and
 * tabs, then subscribes to login/logout broadcasts and event-bus events; onDestroy drops both
 * subscriptions. Theme updates are received only between onResume and onPause. Bus events toggle
 * the drawer and show or hide a dimming overlay, and the first onResume acts on any deep-link
 * parameters that start() put into the intent. Back presses close the drawer first, then let the
 * current fragment consume them, and otherwise need a second press before the scheduled reset to
 * exit.
 */
package com.mitezo.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.Manager;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.data.login.LoginType;
import com.mitezo.news.event.ChangeDrawerVisibilityEvent;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.event.ShowChannelSelectEvent;
import com.mitezo.news.manager.BroadcastManager;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.UserManager;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.fragment.FindMainFragment;
import com.mitezo.news.ui.fragment.LifeMainFragment;
import com.mitezo.news.ui.fragment.NewsMainFragment;
import com.mitezo.news.ui.fragment.PictureMainFragment;
import com.mitezo.news.ui.fragment.VideoMainFragment;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.ui.widget.ArcLineView;
import com.mitezo.news.ui.widget.CircleColorDrawable;
import com.mitezo.news.ui.widget.CusFragmentTabHost;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.DensityUtil;

/**
 * Also serves as the click listener for the drawer's management entries and as a theme listener.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ThemeListener {
  /**
   * The three arrays are parallel and indexed by tab position: entry i gives tab i's fragment,
   * title string resource and icon, so they must keep the same length and order.
   */
  private Class[] fragmentClasses = {
      PictureMainFragment.class, VideoMainFragment.class, NewsMainFragment.class,
      LifeMainFragment.class, FindMainFragment.class,
  };

  private int[] tabTitleIds = {
      2131034260, 2131034362, 2131034245, 2131034224,
      2131034183
  };
  private int[] tabIconIds = {
      2130837987, 2130837993, 2130837985,
      2130837979, 2130837973,
  };

  @Bind(android.R.id.tabhost) CusFragmentTabHost mTabHost;
  @Bind(R.id.bottom_dim) View mBottomDim;

  /**
   * Sized from fragmentClasses and filled by createTabView, so onThemeChanged can restyle every
   * tab later.
   */
  private View[] tabViews = new View[fragmentClasses.length];
  private DrawerLayout drawerLayout;
  /**
   * Set by a first back press and cleared by resetExitPending; a back press while it is set exits
   * the app.
   */
  private boolean exitPending = false;
  /**
   * Ensures the deep-link extras are acted on only at the first onResume, not on every return to
   * the activity.
   */
  private boolean schemaHandled = false;
  /**
   * Package-visible so DrawerViewHolder can read it directly.
   */
  UserManager loginManager;
  DrawerViewHolder drawerViewHolder;

  /**
   * Registered in onCreate for the login and logout actions and unregistered in onDestroy.
   */
  private BroadcastReceiver loginReceiver = new LoginStateReceiver2(this);

  /**
   * Stores the parameters under the keys handleSchemaIntent reads back. A fromType of -1 equals
   * that method's default, so such a launch is treated as an ordinary one. NEW_TASK lets callers
   * start it from a non-activity context.
   */
  public static void start(Context context, long collectionId, int fromType, String fromId,
      String fromIdName) {
    Bundle params = new Bundle();
    params.putLong("key_schema_cid", collectionId);
    params.putString("key_schema_url", fromId);
    params.putString("key_schema_title", fromIdName);
    params.putInt("key_schema_type", fromType);
    Intent intent = new Intent(context, HomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtras(params);
    context.startActivity(intent);
  }

  @Override protected boolean allowSwipeBack() {
    return false;
  }

  @Override protected boolean allowSlideBack() {
    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903068);
    // Must follow setContentView, because binding looks views up in the inflated layout.
    ButterKnife.bind(this);
    // Has to be set before initViews: the DrawerViewHolder constructor calls updateLoginState,
    // which reads activity.loginManager.
    loginManager = UserManager.getInstance(this);

    initViews();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.mitezo.news.LoginManager.LOGIN");
    filter.addAction("com.mitezo.news.LoginManager.LOGOUT");
    BroadcastManager.register(loginReceiver, filter);
    EventBusManager.register(this);
  }

  private void handleSchemaIntent() {
    Intent intent = getIntent();
    // Without extras there is nothing to act on.
    if (intent == null || intent.getExtras() == null) return;
    Bundle bundle = intent.getExtras();
    int type = bundle.getInt("key_schema_type", -1);

    // The -1 default marks a launch that did not come through start() with a real type.
    if (type != -1) { // means current is opened from a schema
      // A missing collection id comes through as -1.
      long itemId = bundle.getLong("key_schema_cid", -1L);
      String url = bundle.getString("key_schema_url");
      String title = bundle.getString("key_schema_title");

      MyApplication.openSchema(this, type, title, url, itemId);

      // Example: type 3, id 42, url "u", title "t" gives "3,42,u,t"; a missing url or title is
      // printed as "null".
      String logString = type + "," + itemId + "," + url + "," + title;
      AppLogger.log("", logString);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs once, on the first resume, after onCreate has finished building the drawer and tabs.
    if (!schemaHandled) {
      schemaHandled = true;
      handleSchemaIntent();
    }
    // Added on resume and removed on pause, so theme changes are delivered only while this
    // activity is in the foreground.
    ThemeManager.getInstance().addListener(this);
  }

  @Override protected void onPause() {
    super.onPause();
    ThemeManager.getInstance().removeListener(this);
  }

  @Override protected void onDestroy() {
    // Mirrors both registrations made in onCreate.
    BroadcastManager.unregister(loginReceiver);
    EventBusManager.unregister(this);
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      drawerLayout.closeDrawer(Gravity.LEFT);
      return;
    }

    // Tabs are tagged with their title id string in initTabs, so the current tab's tag finds its
    // fragment.
    Fragment fragment =
        getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    // A BaseFragment that returns true has consumed the press; a null or non-BaseFragment result
    // falls through to the exit logic.
    if (fragment instanceof BaseFragment) {
      if (((BaseFragment) fragment).onBackPressed()) {
        return;
      }
    }
    // Example: a first press toasts and arms the flag; a second press before resetExitPending runs
    // exits; a press after the reset only toasts again.
    if (!exitPending) {
      showToast(2131034182);
      exitPending = true;
      // resetExitPending is scheduled through Manager with a delay of 2000, which ends the window
      // for a confirming second press.
      new Manager().schedule(this::resetExitPending, 2000L);
      return;
    }
    exitPending = true;
    finish();
    // After finishing this activity, the application-wide exit manager is asked to exit too.
    MyApplication.exitManager.exit();
  }

  final void resetExitPending() {
    exitPending = false;
  }

  /**
   * Toggles the drawer: any such event opens it when closed and closes it when open.
   */
  public void onEvent(ChangeDrawerVisibilityEvent e) {
    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      drawerLayout.closeDrawer(Gravity.LEFT);
    } else {
      drawerLayout.openDrawer(Gravity.LEFT);
    }
  }

  /**
   * Posts a hide event with -1; this activity is registered on the bus and handles that event
   * below by hiding the overlay.
   */
  @OnClick(R.id.bottom_dim) public void clickClose() {
    EventBusManager.post(new HideChannelSelectEvent(-1));
  }

  public void onEvent(ShowChannelSelectEvent e) {
    // Made visible before the enter animation starts, so the animation plays on a shown view.
    mBottomDim.setVisibility(View.VISIBLE);
    Animation in = AnimationUtils.loadAnimation(this, 2130968591);
    mBottomDim.startAnimation(in);
  }

  public void onEvent(HideChannelSelectEvent e) {
    mBottomDim.setVisibility(View.GONE);
    Animation out = AnimationUtils.loadAnimation(this, 2130968592);
    mBottomDim.startAnimation(out);
  }

  /**
   * initDrawer reparents the content view into a DrawerLayout; initTabs sets up the bound tab host
   * inside it.
   */
  private void initViews() {
    initDrawer();
    initTabs();
  }

  private void initTabs() {
    // setup must be called before any addTab.
    mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_frame);
    final int len = fragmentClasses.length;
    for (int i = 0; i < len; i++) {
      // Each tab's tag is the decimal string of its title resource id; onBackPressed uses it to
      // find the current fragment.
      TabHost.TabSpec spec =
          mTabHost.newTabSpec(String.valueOf(tabTitleIds[i])).setIndicator(createTabView(i));
      mTabHost.addTab(spec, fragmentClasses[i], null);
    }
    mTabHost.setBackgroundDrawable(null);
    mTabHost.getTabWidget().setDividerDrawable(null);
    mTabHost.getTabWidget().setBackgroundDrawable(null);
    // Index 2 is NewsMainFragment, the middle tab, which createTabView also gives a special
    // layout.
    int defaultIndex = 2;
    mTabHost.setCurrentTab(defaultIndex);
  }

  private View createTabView(int index) {
    View view;
    // The middle tab gets its own layout, with an arc view raised by 2 and a circular icon
    // background that depends on its state.
    if (index == 2) {
      view = LayoutInflater.from(this).inflate(2130903187, null);
      ImageView iconImageView = (ImageView) view.findViewById(R.id.tab_item_icon_image);
      final View arcView = view.findViewById(R.id.tab_item_arc_view);
      ViewGroup.LayoutParams l = arcView.getLayoutParams();
      l.height += 2;

      // A StateListDrawable uses the first state set that matches. The pressed, selected and
      // focused states share one fill color, and the empty set, added last, matches every other
      // state.
      StateListDrawable drawable = new StateListDrawable();
      CircleColorDrawable pressed = new CircleColorDrawable(getResources().getColor(
          2131427511)).setFillEnabled(true);

      drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
      drawable.addState(new int[] { android.R.attr.state_selected }, pressed);
      drawable.addState(new int[] { android.R.attr.state_focused }, pressed);

      CircleColorDrawable normal = new CircleColorDrawable(getResources().getColor(
          2131427514)).setFillEnabled(true);
      drawable.addState(new int[] {}, normal);

      iconImageView.setImageDrawable(drawable);
    } else {
      view = LayoutInflater.from(this).inflate(2130903188, null);
    }
    // From here on, the title and top icon are set the same way for every tab.
    final TextView tv = (TextView) view.findViewById(R.id.tab_item_text_view);
    tv.setText(tabTitleIds[index]);
    Drawable d = getResources().getDrawable(tabIconIds[index]);
    // setCompoundDrawables draws nothing useful without explicit bounds, so the intrinsic size is
    // applied first.
    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    tv.setCompoundDrawables(null, d, null, null);
    // Recorded so onThemeChanged can restyle this tab later.
    tabViews[index] = view;
    return view;
  }

  private void initDrawer() {
    // Takes the inflated root out of android.R.id.content and puts it inside a new DrawerLayout as
    // the first child, the main content. The drawer panel is then added as a second child with
    // START gravity.
    drawerLayout = new DrawerLayout(this);
    ViewGroup vp = (ViewGroup) findViewById(android.R.id.content);
    View origin = vp.getChildAt(0);
    vp.removeView(origin);
    vp.addView(drawerLayout);
    drawerLayout.addView(origin);
    View leftLayout = getLayoutInflater().inflate(2130903168, null);
    // The holder binds the panel's views and renders the login state, which reads loginManager,
    // already set in onCreate.
    drawerViewHolder = new DrawerViewHolder(this, leftLayout);

    // The drawer is 300dp wide and as tall as its parent.
    DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(DensityUtil.dp(300.0F),
        ViewGroup.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.START;
    drawerLayout.addView(leftLayout, params);
  }

  /**
   * These ids are the four entries DrawerViewHolder routes here in bindClickListeners.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
    case R.id.management_collect:
      CollectsActivity.a(this);
      break;
    // Opening the user's comments needs a login, so this entry goes through onLoginMenuClick.
    case R.id.management_comment:
      onLoginMenuClick();
      break;
    case R.id.management_message:
      startActivity(new Intent(this, MessageActivity.class));
      break;
    case R.id.management_setting:
      SettingActivity.a(this);
    }
  }

  private void onLoginMenuClick() {
    // Fetches the manager again before checking the login state.
    loginManager = UserManager.getInstance(this);
    if (loginManager.isLogin()) {
      startActivity(new Intent(this, UserCommentsActivity.class));
    } else {
      LoginDialog loginDialog = LoginDialog.create(this);
      loginDialog.setTitle("快速登录");
      // Both login paths do the same thing: close the dialog and refresh the drawer's login state.
      loginDialog.setCallback(new LoginDialog.LoginDialogCallback() {

        @Override public void onLoggedInByPhone() {
          loginDialog.dismiss();
          drawerViewHolder.updateLoginState();
        }

        @Override public void onLoggedInBySns(LoginType loginType) {
          loginDialog.dismiss();
          drawerViewHolder.updateLoginState();
        }
      });
      loginDialog.show();
    }
  }

  /**
   * Reloads every themed color and drawable, for the tab views recorded in tabViews and for the
   * drawer's views.
   */
  @Override public void onThemeChanged(Theme theme) {
    // Relies on tabViews being full; initTabs fills it in onCreate, before onResume adds this
    // listener.
    for (int i = 0; i < tabViews.length; i++) {
      View view = tabViews[i];
      final TextView tv = (TextView) view.findViewById(R.id.tab_item_text_view);

      // The middle tab also has its arc view's fill and arc colors reset.
      if (i == 2) {
        tv.setTextColor(getResources().getColorStateList(2131427551));
        ArcLineView bg = (ArcLineView) view.findViewById(R.id.tab_item_arc_view);
        bg.setFillColor(getResources().getColor(2131427509));
        bg.setArcColor(getResources().getColor(2131427512));
      } else {
        tv.setTextColor(getResources().getColorStateList(2130837684));
      }

      Drawable d = getResources().getDrawable(tabIconIds[i]);
      d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
      View lineView = view.findViewById(R.id.tab_line_view);
      lineView.setBackgroundDrawable(getResources().getDrawable(2131427509));
      tv.setCompoundDrawables(null, d, null, null);
    }

    setStatusBarColor(2131427520);
    drawerViewHolder.mLeftLayout.setBackgroundDrawable(
        getResources().getDrawable(2131427426));
    drawerViewHolder.mUserNameTxt.setTextColor(getResources().getColor(
        2131427458));
    drawerViewHolder.mQQBtn.setTextColor(getResources().getColor(2131427458));
    Drawable d1 = getResources().getDrawable(2130837714);
    d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
    drawerViewHolder.mQQBtn.setCompoundDrawables(null, d1, null, null);
    drawerViewHolder.mWeiboBtn.setTextColor(getResources().getColor(2131427458));
    Drawable d2 = getResources().getDrawable(2130837730);
    d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
    drawerViewHolder.mWeiboBtn.setCompoundDrawables(null, d2, null, null);
    drawerViewHolder.mWxBtn.setTextColor(getResources().getColor(2131427458));
    Drawable d3 = getResources().getDrawable(2130837736);
    d3.setBounds(0, 0, d3.getIntrinsicWidth(), d3.getIntrinsicHeight());
    drawerViewHolder.mWxBtn.setCompoundDrawables(null, d3, null, null);
    drawerViewHolder.mPhoneBtn.setTextColor(getResources().getColor(2131427458));
    Drawable d4 = getResources().getDrawable(2130837712);
    d4.setBounds(0, 0, d4.getIntrinsicWidth(), d4.getIntrinsicHeight());
    drawerViewHolder.mPhoneBtn.setCompoundDrawables(null, d4, null, null);
    Drawable d7 = getResources().getDrawable(2130837708);
    d7.setBounds(0, 0, d7.getIntrinsicWidth(), d7.getIntrinsicHeight());
    drawerViewHolder.mOffline.setCompoundDrawables(null, d7, null, null);
    drawerViewHolder.mOffline.setTextColor(getResources().getColor(2131427403));
    // The day/night entry's label is the current theme's display name, and its icon depends on
    // whether the current theme is DAY.
    drawerViewHolder.mDayNightBtn.setText(
        ThemeManager.getInstance().getCurrentTheme().getDisplayName());
    if (ThemeManager.getInstance().getCurrentTheme() == Theme.DAY) {
      Drawable d6 = getResources().getDrawable(2130837704);
      d6.setBounds(0, 0, d6.getIntrinsicWidth(), d6.getIntrinsicHeight());
      drawerViewHolder.mDayNightBtn.setCompoundDrawables(null, d6, null, null);
    } else {
      Drawable d6 = getResources().getDrawable(2130837690);
      d6.setBounds(0, 0, d6.getIntrinsicWidth(), d6.getIntrinsicHeight());
      drawerViewHolder.mDayNightBtn.setCompoundDrawables(null, d6, null, null);
    }
    drawerViewHolder.mDayNightBtn.setTextColor(
        getResources().getColor(2131427403));
    Drawable d5 = getResources().getDrawable(2130837720);
    d5.setBounds(0, 0, d5.getIntrinsicWidth(), d5.getIntrinsicHeight());
    drawerViewHolder.mQuit.setCompoundDrawables(null, d5, null, null);
    drawerViewHolder.mQuit.setTextColor(getResources().getColor(2131427403));
    // The four management entries put their icon on the left (first argument), while the login
    // buttons above put theirs on top.
    drawerViewHolder.mFavoriteText.setTextColor(getResources().getColor(2131427458));
    Drawable d8 = getResources().getDrawable(2130837694);
    d8.setBounds(0, 0, d8.getIntrinsicWidth(), d8.getIntrinsicHeight());
    drawerViewHolder.mFavoriteText.setCompoundDrawables(d8, null, null, null);
    drawerViewHolder.mCommentText.setTextColor(getResources().getColor(2131427458));
    Drawable d9 = getResources().getDrawable(2130837686);
    d9.setBounds(0, 0, d9.getIntrinsicWidth(), d9.getIntrinsicHeight());
    drawerViewHolder.mCommentText.setCompoundDrawables(d9, null, null, null);
    drawerViewHolder.mMessageText.setTextColor(getResources().getColor(2131427458));
    Drawable d10 = getResources().getDrawable(2130837700);
    d10.setBounds(0, 0, d10.getIntrinsicWidth(), d10.getIntrinsicHeight());
    drawerViewHolder.mMessageText.setCompoundDrawables(d10, null, null, null);
    drawerViewHolder.mSettingText.setTextColor(getResources().getColor(2131427458));
    Drawable d11 = getResources().getDrawable(2130837726);
    d11.setBounds(0, 0, d11.getIntrinsicWidth(), d11.getIntrinsicHeight());
    drawerViewHolder.mSettingText.setCompoundDrawables(d11, null, null, null);
  }
}
