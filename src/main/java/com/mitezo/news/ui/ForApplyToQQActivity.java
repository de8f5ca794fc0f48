/*
 * Shows a paged list of life-content cards for a fixed channel, inside a left drawer. onCreate
 * binds views, builds the title bar and the drawer (both need userManager already set), attaches
 * the adapter, registers for login/logout broadcasts and theme changes, then loads the first page.
 * Every request goes through requestLifeContents, which adds coordinates when a city is known and
 * otherwise starts location. The adapter's loading and hasMore flags gate loadMore, which runs
 * when scrolling stops at the end of the list or when a row past the data is tapped. Theme changes
 * restyle the title bar and every drawer entry, and onDestroy undoes the registrations made in
 * onCreate.
 */
package com.mitezo.news.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.os.handler.DelayHandler;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.api.ResultCode;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.card.NormalLifeCard;
import com.mitezo.news.data.parser.ChannelListParser;
import com.mitezo.news.event.AddFavoriteEvent;
import com.mitezo.news.event.DelFavoriteEvent;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.BroadcastManager;
import com.mitezo.news.manager.LocationManager;
import com.mitezo.news.manager.UserManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.adapter.LifeContentsAdapter;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the listener for drawer rows, list scrolling, list item clicks and theme
 * changes, so all of these callbacks run here.
 */
public class ForApplyToQQActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, ThemeListener {

    private android.support.v4.widget.DrawerLayout drawerLayout;
    private ImageView avatarImage;
    private ImageView loginHintImage;
    @Bind(R.id.list_view)
    ListView mListView;
    /**
     * True for two seconds after a first back press; a second press inside that window exits the
     * app.
     */
    private boolean exitPending;
    /**
     * Used only to defer refreshList when data is already on screen.
     */
    private DelayHandler handler = new DelayHandler();
    LifeContentsAdapter adapter;
    ForApplyToQQActivity$DrawerViewHolder drawerHolder;
    /**
     * Set in onCreate before initTitleBar and initDrawer, because both read login state through
     * it; onLoginClick fetches it again.
     */
    UserManager userManager;
    /**
     * Page number sent with each request; every first-load and retry path resets it to 1.
     */
    int page = 1;
    /**
     * Registered in onCreate for the login and logout actions and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_life);
        ButterKnife.bind(this);
        // Must come before initTitleBar and initDrawer, since both check login state during setup.
        userManager = UserManager.getInstance(this);
        initTitleBar();
        initDrawer();
        adapter = new LifeContentsAdapter(this);
        adapter.setShowCategory(false);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        // Only the two login-manager actions reach loginReceiver; how it handles them is up to
        // LoginStateReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mitezo.news.LoginManager.LOGIN");
        filter.addAction("com.mitezo.news.LoginManager.LOGOUT");
        BroadcastManager.register(loginReceiver, filter);
        ThemeManager.getInstance().addListener(this);
        // Runs last, after the adapter is attached, because it reads the adapter's data count.
        loadFirstPage();
    }

    private void initTitleBar() {
        setTitleText(getString(R.string.drawer_fengqing));
        setTitleRightIcon(R.drawable.ic_personal_d);
        View titleLeft = getLayoutInflater().inflate(R.layout.layout_title_left, null);
        // The avatar is found by a numeric id and the hint image by its named id;
        // updateTitleAvatar then shows exactly one of the two.
        avatarImage = (ImageView) titleLeft.findViewById(2131493298);
        loginHintImage = (ImageView) titleLeft.findViewById(R.id.login_hint_image);
        setTitleLeft(titleLeft);
        updateTitleAvatar();
    }

    // Wraps the inflated content in a DrawerLayout and attaches the side menu at the start edge.
    private void initDrawer() {
        drawerLayout = new DrawerLayout(this);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout set by setContentView. It has to
        // be removed before being added under the DrawerLayout, because a view can have only one
        // parent.
        View mContent = contentView.getChildAt(0);
        contentView.removeView(mContent);
        contentView.addView(drawerLayout);
        drawerLayout.addView(mContent);
        View mDrawer = getLayoutInflater().inflate(R.layout.drawer, null);
        // Built after the content has moved, and relies on userManager being set; the holder sends
        // four menu rows back to this activity's onClick.
        drawerHolder = new ForApplyToQQActivity$DrawerViewHolder(this, mDrawer);
        // The drawer is 300dp wide, converted to pixels, and full height; START gravity is what
        // marks it as the drawer rather than as content.
        android.support.v4.widget.DrawerLayout.LayoutParams lp = new android.support.v4.widget.DrawerLayout.LayoutParams(DensityUtil.dp2px(300.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START;
        drawerLayout.addView(mDrawer, lp);
    }

    /**
     * Four cases. Online with no data: show loading and request at once. Online with data already
     * shown: schedule refreshList after the platform's medium animation time. Offline with no
     * data: show the empty state. Offline with data: do nothing.
     */
    final void loadFirstPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            if (adapter.getDataCount() <= 0) {
                showLoading();
                requestLifeContents(true);
            } else {
                handler.postDelayed(this::refreshList, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.getDataCount() <= 0) {
            onEmptyList();
        }
    }

    /**
     * Target of the delayed refresh scheduled in loadFirstPage.
     */
    final void refreshList() {
        requestLifeContents(true);
    }

    /**
     * isRefresh is true for first load, retry and delayed refresh, and false for loadMore. Each
     * call builds a fresh map holding the channel id, the current page and a page size of 20, all
     * as strings.
     */
    private void requestLifeContents(boolean isRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("chanId", "8");
        params.put("page", "" + page);
        params.put("pcount", "" + 20);
        City location = LocationManager.getInstance().getCity();
        // Coordinates are sent only when a city is already known. Otherwise location is started
        // and this request goes out without lon and lat.
        if (null != location) {
            params.put("lon", "" + location.lng);
            params.put("lat", "" + location.lat);
        } else {
            LocationManager.getInstance().startLocation();
        }
        // LifeContentsRequest gets this activity, the channel-list URL and parser, the parameters
        // and the refresh flag; send starts it.
        LifeContentsRequest request = new LifeContentsRequest(this, 1, ApiUrls.CHANNEL_LIST, new ChannelListParser(), "", params, isRefresh);
        request.send();
    }

    @Override
    public void onEmptyList() {
        // Shows the base empty state only when the adapter holds nothing, so a failed load keeps
        // any cards already shown.
        if (adapter.getDataCount() <= 0)
            super.onEmptyList();
    }

    @Override
    public void onRetryClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoading();
            requestLifeContents(true);
        } else {
            showToast(R.string.netword_not_available);
        }
    }

    @Override
    public void onEmptyRetryClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoading();
            requestLifeContents(true);
        } else {
            showToast(R.string.netword_not_available);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads more only when scrolling stops, the first row is scrolled out of view, and the
        // last visible position reaches the adapter's last index. Example: with 21 adapter rows, a
        // last visible position of 20 qualifies and 19 does not. Requiring a first position above
        // zero keeps a list that fits on screen from loading on idle.
        if (SCROLL_STATE_IDLE == scrollState && absListView.getFirstVisiblePosition() > 0
                && absListView.getLastVisiblePosition() >= adapter.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void toggleDrawer() {
        // Checks the LEFT edge; the drawer was attached with START, which resolves to the left in
        // left-to-right layouts.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void openSettings() {
        SettingActivity.start(this);
    }

    private void loadMore() {
        // Sets the adapter's loading flag before sending, so scroll stops and row taps that arrive
        // meanwhile are ignored; nothing in this class clears it.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            requestLifeContents(false);
        }
    }

    /**
     * Logged in: hides the hint and loads the user's avatar, which assumes getUser is non-null.
     * Logged out: shows the default hint image and hides the avatar.
     */
    final void updateTitleAvatar() {
        if (userManager.isLogin()) {
            loginHintImage.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            ImageLoader.load(this, userManager.getUser().image, avatarImage, R.drawable.person);
        } else {
            loginHintImage.setVisibility(View.VISIBLE);
            loginHintImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_n));
            avatarImage.setVisibility(View.GONE);
        }
        setTitleRightIcon(R.drawable.ic_personal_d);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        setTitleBarColor(2131427520);
        drawerHolder.mLeftLayout.setBackgroundDrawable(getResources().getDrawable(2131427426));
        drawerHolder.mUserNameTxt.setTextColor(getResources().getColor(R.color.textColorPrimary));
        drawerHolder.mQQBtn.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable qqDrawable = getResources().getDrawable(2130837714);
        // setCompoundDrawables uses the drawable's current bounds, so each icon is first sized to
        // its intrinsic width and height; without that it would draw with empty bounds.
        qqDrawable.setBounds(0, 0, qqDrawable.getIntrinsicWidth(), qqDrawable.getIntrinsicHeight());
        drawerHolder.mQQBtn.setCompoundDrawables(null, qqDrawable, null, null);
        drawerHolder.mWeiboBtn.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable weiboDrawable = getResources().getDrawable(2130837730);
        weiboDrawable.setBounds(0, 0, weiboDrawable.getIntrinsicWidth(), weiboDrawable.getIntrinsicHeight());
        drawerHolder.mWeiboBtn.setCompoundDrawables(null, weiboDrawable, null, null);
        drawerHolder.mWxBtn.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable wxDrawable = getResources().getDrawable(2130837736);
        wxDrawable.setBounds(0, 0, wxDrawable.getIntrinsicWidth(), wxDrawable.getIntrinsicHeight());
        drawerHolder.mWxBtn.setCompoundDrawables(null, wxDrawable, null, null);
        Drawable offlineDrawable = getResources().getDrawable(2130837708);
        offlineDrawable.setBounds(0, 0, offlineDrawable.getIntrinsicWidth(), offlineDrawable.getIntrinsicHeight());
        drawerHolder.mOffline.setCompoundDrawables(null, offlineDrawable, null, null);
        drawerHolder.mOffline.setTextColor(getResources().getColor(R.color.gray6));
        // The label comes from the current theme, and the icon chosen below also depends on
        // whether that theme is DAY.
        drawerHolder.mDayNightBtn.setText(ThemeManager.getInstance().getTheme().getLabel());
        if (ThemeManager.getInstance().getTheme() == Theme.DAY) {
            Drawable daynightDrawable = getResources().getDrawable(2130837704);
            daynightDrawable.setBounds(0, 0, daynightDrawable.getIntrinsicWidth(), daynightDrawable.getIntrinsicHeight());
            drawerHolder.mDayNightBtn.setCompoundDrawables(null, daynightDrawable, null, null);
        } else {
            Drawable daynightDrawable = getResources().getDrawable(2130837690);
            daynightDrawable.setBounds(0, 0, daynightDrawable.getIntrinsicWidth(), daynightDrawable.getIntrinsicHeight());
            drawerHolder.mDayNightBtn.setCompoundDrawables(null, daynightDrawable, null, null);
        }
        drawerHolder.mDayNightBtn.setTextColor(getResources().getColor(R.color.gray6));
        Drawable quitDrawable = getResources().getDrawable(2130837720);
        quitDrawable.setBounds(0, 0, quitDrawable.getIntrinsicWidth(), quitDrawable.getIntrinsicHeight());
        drawerHolder.mQuit.setCompoundDrawables(null, quitDrawable, null, null);
        drawerHolder.mQuit.setTextColor(getResources().getColor(R.color.gray6));
        drawerHolder.mFavoriteText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable drawableFav = getResources().getDrawable(2130837694);
        drawableFav.setBounds(0, 0, drawableFav.getIntrinsicWidth(), drawableFav.getIntrinsicHeight());
        // Menu-row texts get their icon on the left, while the login and action buttons above get
        // theirs on top.
        drawerHolder.mFavoriteText.setCompoundDrawables(drawableFav, null, null, null);
        drawerHolder.mCommentText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable drawableComment = getResources().getDrawable(2130837686);
        drawableComment.setBounds(0, 0, drawableComment.getIntrinsicWidth(), drawableComment.getIntrinsicHeight());
        drawerHolder.mCommentText.setCompoundDrawables(drawableComment, null, null, null);
        drawerHolder.mMessageText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable drawableMsg = getResources().getDrawable(2130837700);
        drawableMsg.setBounds(0, 0, drawableMsg.getIntrinsicWidth(), drawableMsg.getIntrinsicHeight());
        drawerHolder.mMessageText.setCompoundDrawables(drawableMsg, null, null, null);
        drawerHolder.mSettingText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        Drawable drawableSetting = getResources().getDrawable(2130837726);
        drawableSetting.setBounds(0, 0, drawableSetting.getIntrinsicWidth(), drawableSetting.getIntrinsicHeight());
        drawerHolder.mSettingText.setCompoundDrawables(drawableSetting, null, null, null);
        Drawable defaultUserDrawable = getResources().getDrawable(R.drawable.ic_default_n);
        loginHintImage.setImageDrawable(defaultUserDrawable);
        setTitleRightIcon(R.drawable.ic_personal_d);
        setTitleText(getString(R.string.drawer_fengqing));
        // Redraws the list so adapter rows pick up the new theme.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Removes the theme listener and the receiver, then stops any location started by
        // requestLifeContents, before the base teardown runs.
        ThemeManager.getInstance().removeListener(this);
        BroadcastManager.unregister(loginReceiver);
        LocationManager.getInstance().stopLocation();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the data count are rows beyond the cards, and tapping one loads
        // more. Example: with 20 cards, position 20 calls loadMore and position 19 opens a card.
        if (i >= adapter.getDataCount()) {
            loadMore();
        } else {
            NormalLifeCard card = (NormalLifeCard) adapter.getItem(i);
            // getItem may return null; such a tap is ignored.
            if (null == card)
                return;
            LifePageActivity.start(this, card.getId(), card.getContentUrl());
        }
    }

    /**
     * Hides the progress in every branch. A zero event code leads to parsing the server result:
     * success updates that card's favourite state, an error code shows the server message, and any
     * other code stays silent. A non-zero event code shows the generic failure toast.
     */
    public void onEvent(AddFavoriteEvent event) {
        hideProgress();
        if (event.code == 0) {
            ResultCode code = ResultCode.parse(this, event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (null != adapter) {
                    adapter.updateFavorite(event.id);
                }
            } else if (code == ResultCode.ERROR_CODE) {
                showToast(event.result.msg);
            }
        } else {
            showToast(R.string.failed_favorite);
        }
    }

    /**
     * Mirrors the add handler and differs only in its failure toast; both call updateFavorite with
     * the event's id.
     */
    public void onEvent(DelFavoriteEvent event) {
        hideProgress();
        if (event.code == 0) {
            ResultCode code = ResultCode.parse(this, event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (null != adapter) {
                    adapter.updateFavorite(event.id);
                }
            } else if (code == ResultCode.ERROR_CODE) {
                showToast(event.result.msg);
            }
        } else {
            showToast(R.string.failed_cancel_favorite);
        }
    }

    public void onEvent(LocateEvent event) {
        // Only event code 8 produces a toast; every other locate result is ignored here.
        if (event.code == 8) {
            showToast(R.string.failed_locate);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise the first press shows a toast and arms
        // exitPending for 2000 ms, and a second press inside that window finishes the activity and
        // exits the app.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (exitPending) {
            exitPending = true;
            finish();
            MyApplication.instance.exitApp();
        } else {
            showToast(R.string.press_again_exit_app);
            exitPending = true;
            // Each press creates a new DelayHandler instead of using the handler field.
            new DelayHandler().postDelayed(this::resetExitPending, 2000L);
        }
    }

    final void resetExitPending() {
        exitPending = false;
    }

    @Override
    public void onClick(View view) {
        // The favourite row has no case, so its taps do nothing here; the comment row goes through
        // the login check.
        switch (view.getId()) {
            case R.id.comment_layout:
                onLoginClick();
                break;
            case R.id.message_layout:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.setting_layout:
                SettingActivity.start(this);
                break;
        }
    }

    private void onLoginClick() {
        // Re-reads the singleton before checking login. Logged in opens the user's comments;
        // otherwise a quick-login dialog opens, whose listener receives both this activity and the
        // dialog.
        userManager = UserManager.getInstance(this);
        if (userManager.isLogin()) {
            startActivity(new Intent(this, UserCommentsActivity.class));
        } else {
            LoginDialog dialog = LoginDialog.create(this);
            dialog.setTitle("快速登录");
            dialog.setOnLoginListener(new QuickLoginListener(this, dialog));
            dialog.show();
        }
    }

}
