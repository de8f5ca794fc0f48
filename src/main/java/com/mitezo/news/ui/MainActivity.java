/*
 * Hosts five main pages in a ViewPager with a bottom TabLayout, where tab position i matches page
 * i of the fragment list. Tab selection mostly drives the pager: onTabSelected refreshes message
 * and profile data, puts the last tab behind a login, and then reselects the tab that matches the
 * pager's current page. Unread flags from the message result and the user result are merged into
 * one red dot on tab 4 by updateRedDot. onCreate builds the tabs, registers for events, starts
 * location and handles the first-launch privacy dialog. onResume handles a deep link once, carried
 * in the extras that launch() writes.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.android.volley.Request;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.event.ShowChannelSelectEvent;
import com.mitezo.news.event.ToServicesPageEvent;
import com.mitezo.news.manager.DataLoader;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.fragment.HomeFeedFragment;
import com.mitezo.news.ui.fragment.HomeFragment;
import com.mitezo.news.ui.fragment.HostFragment;
import com.mitezo.news.ui.fragment.MainTabFragment;
import com.mitezo.news.ui.fragment.PersonalFragment;
import com.mitezo.news.ui.widget.PrivacyDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    LinearLayout bottomLayout;
    TextView titleView;
    ImageView leftIcon;
    View statusBarView;
    ImageView homeButton;
    /**
     * The first back press sets this flag and a delayed task clears it 2000 ms later; a second
     * press while it is set exits the app.
     */
    private boolean exitPending = false;
    /**
     * Makes handleSchemaIntent run only on the first onResume of this instance, not on every
     * return to the foreground.
     */
    private boolean launchHandled = false;
    /**
     * A static flag shared across instances; onResume only resets it to false.
     */
    public static boolean pendingRefresh = false;

    /**
     * Index-aligned with tabTitleIds and tabIconIds, so tab i shows page i.
     */
    List<Fragment> fragments=new ArrayList<>();
    private SimpleFragmentPagerAdapter pagerAdapter;
    private int[] tabTitleIds;
    private int[] tabIconIds;

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * The order here fixes the positions the class hardcodes: 2 is the start page, 3 is the
     * services tab, and 4 (the last) is the personal tab, which needs a login and holds the red
     * dot.
     */
    private void setupFragments() {
        fragments.add(new MainTabFragment());
        fragments.add(HomeFeedFragment.newInstance());
        fragments.add(HomeFragment.newInstance());
        fragments.add(new HostFragment());
        fragments.add(new PersonalFragment());

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (5) keeps every fragment alive instead of destroying
        // pages that are off screen.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The tab listener is already attached, so this runs onTabSelected for position 2, which
        // moves the pager to page 2 and starts its own fetches.
        tabLayout.getTabAt(2).select();
        fetchMessages();
        fetchUserProfile();
    }

    private void setupTabs() {
        // Sizes the spacer view to the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        statusBarView.setLayoutParams(layoutParams);
        tabTitleIds = new int[]{
                R.string.tab_sv,
                R.string.tab_feed,
                R.string.tab_assembly,
                R.string.host_web,
                R.string.tab_my
        };
        tabIconIds = new int[]{
                R.drawable.icon_tab_sv, R.drawable.icon_tab_home, R.drawable.icon_tab_host, R.drawable.icon_services, R.drawable.icon_tab_my
        };
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_home_tab_layout, null);
            TextView title = (TextView)tabView.findViewById(R.id.tv_tab);
            ImageView icon = (ImageView)tabView.findViewById(R.id.iv_tab_icon);
            title.setText(tabTitleIds[i]);
            icon.setImageResource(tabIconIds[i]);
            tab.setCustomView(tabView);
            if (i == 0) {
                tab.select();
            }
            tabLayout.addTab(tab);
        }
        // The listener is added after the tabs are built, so building them raises no callbacks,
        // and it must be in place before setupFragments selects tab 2.
        tabLayout.addOnTabSelectedListener(this);

        setupFragments();

        // The home button jumps to tab 2, the same start page that setupFragments selects.
        homeButton.setOnClickListener(view -> tabLayout.getTabAt(2).select());
    }

    /**
     * Reads the extras written by launch(). A missing type key gives -1, which means the activity
     * was not opened as a deep link, so nothing happens.
     */
    private void handleSchemaIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();

        int schemaType = bundle.getInt("key_schema_type", -1);
        if (schemaType == -1) {
            return;
        }
        long cid = bundle.getLong("key_schema_cid", -1L);
        String url = bundle.getString("key_schema_url");
        String title = bundle.getString("key_schema_title");

        MyApplication.toOurApp(this, schemaType, title, url, cid);

        Logger.logError("", schemaType + "," + cid + "," + url + "," + title);
    }

    /**
     * Requested only while the network is up; the request carries an empty parameter map.
     */
    private void fetchUserAgreement() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Map params = new HashMap<>();
        new AgreementRequest(this, Request.Method.POST, ApiEndpoints.userAgreementSettingUrl, null, params).execute();
    }

    /**
     * Skipped when logged out, because the request needs the current user's session id and uid.
     */
    private void fetchUserProfile() {
        if (!LoginManager.getInstance(this).isLoggedIn()) {
            return;
        }
        Map params = new HashMap<>();
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        params.put("uid", LoginManager.getInstance(this).getUser().id);
        new UserInfoRequest(this, Request.Method.POST, ApiEndpoints.userPersonalUrl, "user", params).execute();
    }

    /**
     * Stops the shared DataLoader fetch from running twice within this instance.
     */
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager)findViewById(R.id.container);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        titleView = (TextView)findViewById(R.id.tv_title);
        leftIcon = (ImageView) findViewById(R.id.iv_right);
        statusBarView = findViewById(R.id.status);
        homeButton = (ImageView) findViewById(R.id.iv_home);

        setupTabs();

        if (!initialized) {
            DataLoader.INSTANCE.fetchData();
            initialized = true;
        }

        // Paired with unregister in onDestroy, so the onEvent handlers fire only while this
        // activity exists.
        EventBusHelper.register(this);

        LocateManager.getInstance().locate();

        // Defaults to true, so a launch with no stored flag counts as the first one.
        boolean isFirst = PreferenceStore.getInstance().getBoolean("key_pre_app_first_launch", true);
        if (isFirst) {
            String data = PreferenceStore.getInstance().getString("aggrement");
            // With cached agreement JSON, the dialog shows now and the flag is cleared. Otherwise
            // the agreement is requested and the flag stays true, so this check runs again on the
            // next launch.
            if (!TextUtils.isEmpty(data)) {
                UserAggrementData aggrementData = GsonUtil.fromJson(data, UserAggrementData.class);
                PreferenceStore.getInstance().putBoolean("key_pre_app_first_launch", false);
                PrivacyDialog.create(this, aggrementData.user_protocol_title, aggrementData.user_protocol_url, aggrementData.privacy_policy_title, aggrementData.privacy_policy_url).show();
            }
            else {
                fetchUserAgreement();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoginOutEvent event) {
        // Moves the pager to page 0 without animation, then selects tab 2. If tab 2 was not
        // already selected, onTabSelected then moves the pager on to page 2.
        viewPager.setCurrentItem(0, false);

        tabLayout.getTabAt(2).select();

        // Logging out hides the profile red dot.
        setProfileBadge(false);
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the video player first; when the player consumes it, nothing else
        // happens.
        if (Jzvd.backPress()) return;

        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        // A BaseFragment page that supports lazy loading swallows the back press. Other
        // BaseFragment pages and pages of any other type go to the double-press exit.
        if (fragment instanceof BaseFragment) {
            if (!((BaseFragment)fragment).isLazyLoadSupported()) {
                onExitAction();
            }
        }
        else {
            onExitAction();
        }
    }

    private void onExitAction() {
        // Two presses within 2000 ms exit the app. The first press shows a hint and sets
        // exitPending, and the delayed task clears it again.
        if (exitPending) {
            finish();
            MyApplication.gContext.exit();
        } else {
            showToastRes(R.string.tip_to_exit);
            exitPending = true;
            new Handler().postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video so that none keeps playing while the activity is in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!launchHandled) {
            launchHandled = true;
            handleSchemaIntent();
        }
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Any tab change stops videos on the page being left.
        Jzvd.releaseAllVideos();

        // Page 1 refreshes unread data, hides the bottom layout and shows the status bar spacer.
        if (position == 1) {
            fetchMessages();
            fetchUserProfile();
            bottomLayout.setVisibility(View.GONE);
            statusBarView.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(position, false);
        }
        else if (position == fragments.size() - 1) {
            if (LoginManager.getInstance(this).isLoggedIn()) {
                viewPager.setCurrentItem(position, false);
                if (position == fragments.size() - 1) {
                    statusBarView.setVisibility(View.GONE);
                }
                else {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                bottomLayout.setVisibility(View.GONE);
            }
            else {
                LoginActivity.startWithCallback(this, new LoginDialogCallback(this, position));
            }
        }
        else {
            fetchMessages();
            fetchUserProfile();

            statusBarView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(position, false);
        }
        // Brings the tab back in line with the pager. Example: on page 2, a logged-out tap on tab
        // 4 leaves the pager at 2, so tab 2 is selected again; this re-enters the method for
        // position 2 and restores its highlight.
        position = viewPager.getCurrentItem();
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Runs only for logged-in users; the task posts an empty map to the notice index endpoint.
     */
    public void fetchMessages() {
        if (!LoginManager.getInstance(this).isLoggedIn()) {
            return;
        }
        Map params = new HashMap<>();
        new MessageStatusTask(this, Request.Method.POST, ApiEndpoints.noticeIndexUrl, "", params).execute();
    }

    /**
     * The unread state from the message result and from the user profile result; updateRedDot
     * combines them.
     */
    private boolean hasMessageUnread, hasUserUnread;
    /**
     * Counts updateRedDot calls: at 0 the next call is skipped, and at 1 it applies the badge.
     */
    private int messageToggle;

    private void updateRedDot() {
        final boolean haveNew = hasMessageUnread || hasUserUnread;
        // The badge is only updated on every second call
        if (messageToggle == 0) {
            messageToggle++;
            return;
        }

        // Trace: the first call finds toggle 0, sets it to 1 and returns. The second call applies
        // hasMessageUnread || hasUserUnread and resets toggle to 0.
        setProfileBadge(haveNew);
        messageToggle = 0;
    }

    /**
     * Relies on tab 4 being the personal tab, whose custom view from setupTabs holds the
     * iv_red_dot image.
     */
    public void setProfileBadge(boolean visible) {
        if (!visible) {
            tabLayout.getTabAt(4).getCustomView().findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
        }
        else {
            tabLayout.getTabAt(4).getCustomView().findViewById(R.id.iv_red_dot).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the deep-link fields under the keys that handleSchemaIntent reads.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public static void launch(Context context, long cid, int type, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_schema_cid", cid);
        bundle.putString("key_schema_url", url);
        bundle.putString("key_schema_title", title);
        bundle.putInt("key_schema_type", type);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void onEvent(ShowChannelSelectEvent event) {
        AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }

    public void onEvent(HideChannelSelectEvent event) {
        AnimationUtils.loadAnimation(this, R.anim.fade_out);
    }

    /**
     * Tab 3 is the services page, and selecting it runs onTabSelected, which shows that page.
     */
    public void onEvent(ToServicesPageEvent event) {
        tabLayout.getTabAt(3).select();
    }

    void updateMessageBadges(MessageContent content) {
        // Unread as soon as any present category is not marked read
        hasMessageUnread = true;
        // Each of the nine categories counts as read when it is null or has is_read == 1. Example:
        // every category read except comment.is_read == 0 leaves hasMessageUnread true.
        if (content.city == null || content.city.is_read == 1) {
            if (content.my_fans == null || content.my_fans.is_read == 1) {
                if (content.money == null || content.money.is_read == 1) {
                    if (content.love == null || content.love.is_read == 1) {
                        if (content.comment == null || content.comment.is_read == 1) {
                            if (content.user == null || content.user.is_read == 1) {
                                if (content.notice == null || content.notice.is_read == 1) {
                                    if (content.politics == null || content.politics.is_read == 1) {
                                        if (content.meeting == null || content.meeting.is_read == 1) {
                                            hasMessageUnread = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        updateRedDot();
    }

    /**
     * A user-level flag of 1 means that section has something unread, as PersonalFragment reads
     * them: any flag equal to 1 keeps the badge, and only when none is 1 is it cleared.
     */
    void updateUserBadges(User user) {
        // Example: award_is_read == 1 keeps the flag true, while flags of 0, 0, 0 (or any values
        // other than 1) clear it.
        hasUserUnread = true;
        if (user.award_is_read != 1) {
            if (user.meeting_is_read != 1) {
                if (user.politics_is_read != 1) {
                    hasUserUnread = false;
                }
            }
        }

        updateRedDot();
    }
}
