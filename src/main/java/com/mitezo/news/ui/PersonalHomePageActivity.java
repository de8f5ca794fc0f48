/*
 * Shows a user's profile page: a collapsing header with avatar, name, level and counters, plus a
 * tabbed pager of that user's articles, posts and photos. The intent extras pick the user and
 * whether the viewer is that user; onCreate validates them, sets up the views, then either
 * requests the profile from the server or, offline, falls back to the stored personal user.
 * showUserInfo is the point where the `user` field becomes the screen: it fills the header and
 * builds tabs and fragments whose order must match. EventBus callbacks later patch the same `user`
 * and the labels for follow results and profile edits, and write avatar changes back to
 * LoginManager.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.upload.UploadLifecycle;
import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.fragment.PhotoListFragment;
import com.mitezo.news.ui.fragment.UserPostListFragment;
import com.mitezo.news.ui.fragment.UserArticleFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalHomePageActivity extends BaseChooseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    int userType;//1、本人，2、其他用户
    private String userId;
    /**
     * Copy of user.tips taken in showUserInfo, so the tab callbacks pick the same title array that
     * setupTabs was given: 0 means two tabs, 1 or more means three.
     */
    private int userTips;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.mStatus)
    View mStatus;
    @BindView(R.id.mStatus1)
    View mStatus1;
    @BindView(R.id.mBack)
    ImageView mBack;
    @BindView(R.id.mBack1)
    View mBack1;
    @BindView(R.id.user_image)
    ImageView mUserImage;
    @BindView(R.id.mEdit)
    TextView mEdit;
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.level_edit)
    View level_edit;
    @BindView(R.id.mAttention)
    TextView mAttention;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.mCoinNum)
    TextView mCoinNum;
    @BindView(R.id.mFansNum)
    TextView mFansNum;
    @BindView(R.id.mAttentionNum)
    TextView mAttentionNum;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTab)
    TabLayout mTab;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.title_layout)
    View title_layout;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.mUserName1)
    TextView mUserName1;
    @BindView(R.id.mAttention1)
    TextView mAttention1;
    @BindView(R.id.mEdit1)
    TextView mEdit1;
    @BindView(R.id.total)
    LinearLayout mTotal;
    @BindView(R.id.coinLayout)
    View coinLayout;
    @BindView(R.id.attentionLayout)
    View attentionLayout;
    @BindView(R.id.fansLayout)
    View fansLayout;
    @BindView(R.id.mEditImage)
    ImageView mEditImage;

    private String[] myTabTitles = {"文章", "帖子", "相册"};//标签
    /**
     * Filled in initViews: the own profile gets the longer first title, which showUserInfo also
     * checks to choose a narrower tab spacing.
     */
    private String[] myTabTitlesNoTips;//标签
    private String[] otherTabTitles = {"文章", "帖子", "相册"};//标签
    private String[] otherTabTitlesNoTips = {"帖子", "相册"};//标签

    /**
     * Pager pages in tab order; position i here must be the page for tab i, because onTabSelected
     * moves the pager by tab position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    User user;
    int collapsedHeight;
    /**
     * Stays empty when nobody is logged in, so it never equals the non-empty userId that
     * parseIntent requires.
     */
    private String currentUserId = "";

    boolean resumed2 = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_chat);

        EventBusHelper.register(this);

        ButterKnife.bind(this);

        // Without a usable type and uid there is nothing to show, so the activity closes at once
        // instead of leaving an empty screen.
        if (parseIntent()) {
            initViews();
            if (NetworkUtils.isNetworkAvailable(this)) {
                showContentState();
                loadUserInfo();
            } else {
                // Offline with no login there is no stored user to compare or show, so the views
                // stay empty.
                if (!LoginManager.getInstance(this).isLoggedIn())
                    return;

                // Offline, only one's own profile can be shown from the stored personal user; for
                // another user, user stays null and the screen stays without user data.
                if (userId.equals(LoginManager.getInstance(this).getUser().id + "")) {
                    user = LoginManager.getInstance(this).getPersonalUser();
                }

                if (user != null)
                    showUserInfo();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    private UploadLifecycle avatarUploader;

    /**
     * Works out whether the viewer owns the profile, sizes the header and status-bar spacers, and
     * wires listeners; it must run before showUserInfo because it fixes userType and
     * myTabTitlesNoTips.
     */
    private void initViews() {
        if (LoginManager.getInstance(this).isLoggedIn()) {
            currentUserId = LoginManager.getInstance(this).getLoginInfo().user.id;
        }
        // Ownership overrides the passed type: opening your own uid with any type makes userType
        // 1.
        if (userId.equals(currentUserId)) {
            userType = 1;
            myTabTitlesNoTips = new String[]{"我的帖子", "相册"};
        } else {
            myTabTitlesNoTips = new String[]{"帖子", "相册"};
        }
        // Expanded header height is the status bar height plus 220dp, so the content starts below
        // the status bar on every device.
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this) + DensityUtil.dpToPx(220f));
        mTotal.setLayoutParams(params);
        collapsedHeight = DensityUtil.dpToPx(176f);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        mStatus.setLayoutParams(layoutParams);
        mStatus1.setLayoutParams(layoutParams);

        if (userType == 1) {//查看自己
            mEdit.setVisibility(View.VISIBLE);
            mEdit1.setVisibility(View.VISIBLE);
        } else {//查看其他人
            mAttention.setVisibility(View.VISIBLE);
            mAttention1.setVisibility(View.VISIBLE);
            mEditImage.setVisibility(View.GONE);
            // Type 110 is handled only here: it sends the notice-read request once, then is turned
            // into 2 like any other non-owner value.
            if (userType == 110) {
                markNoticeRead();
            }
            userType = 2;
        }

        avatarUploader = new UploadLifecycle(this);

        mBack.setOnClickListener(this);
        mBack1.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mEdit1.setOnClickListener(this);
        mAttention.setOnClickListener(this);
        mEditImage.setOnClickListener(this);
        mTab.addOnTabSelectedListener(this);


        // The coin, fans and follow counters open lists only on one's own profile; for others they
        // are made unclickable.
        if (userId.equals(currentUserId)) {
            coinLayout.setOnClickListener(this);
            fansLayout.setOnClickListener(this);
            attentionLayout.setOnClickListener(this);
        } else {
            coinLayout.setClickable(false);
            fansLayout.setClickable(false);
            attentionLayout.setClickable(false);
        }

        // Starts fully transparent and hidden, matching the expanded header; the offset listener
        // changes it as the bar collapses.
        setToolbarAlpha(0f);
        app_bar_layout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * Returns false when extras are missing, the type is absent (-1 default) or the uid is empty;
     * any of these makes onCreate finish.
     */
    private boolean parseIntent() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return false;
        }
        userType = b.getInt("type", -1);
        if (userType == -1) {
            return false;
        }
        userId = b.getString("uid", "");
        return !TextUtils.isEmpty(userId);
    }

    /**
     * Builds a signed POST for the profile of userId; the session id is sent only when logged in,
     * so anonymous viewers still get the public profile.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap();

        LoginManager loginManager = LoginManager.getInstance(this);
        if (loginManager.isLoggedIn()) {
            params.put("sessionid", loginManager.getUser().sessionid + "");
        }

        params.put("uid", userId);
        RequestSigner.addDeviceParams(params, false);
        new PersonalHomeRequest(this, Request.Method.POST, ApiEndpoints.userOthersUrl, "user", params).execute();
    }

    /**
     * Posts a read flag for the author notice; it reads the session and the personal user from
     * LoginManager, so it assumes a logged-in viewer.
     */
    private void markNoticeRead() {
        LoginManager mgr = LoginManager.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("puid", userId);
        params.put("is_read", "0");
        params.put("sessionid", mgr.getUser().sessionid + "");
        params.put("uid", mgr.getPersonalUser().id + "");

        new AuthorNoticeReadRequest(this, Request.Method.POST, ApiEndpoints.noticeAuthorUrl, "null", params).execute();
    }

    /**
     * Requires a non-null `user`; it fills both the expanded header and the collapsed title bar,
     * then creates the tabs and pages.
     */
    final void showUserInfo() {
        userTips = user.tips;
        ImageLoader.loadCircle(this, user.image, mUserImage);
        ImageLoader.loadCircle(this, user.image, userImg);

        // The follow label depends only on user.follow; both tips branches set the same text.
        if (userType == 2) {
            if (user.follow) {
                if (user.tips == 1) {
                    mAttention.setText("已关注");
                    mAttention1.setText("已关注");
                } else {
                    mAttention.setText("已关注");
                    mAttention1.setText("已关注");
                }
            } else {
                if (user.tips == 1) {
                    mAttention.setText("+关注");
                    mAttention1.setText("+关注");
                } else {
                    mAttention.setText("+关注");
                    mAttention1.setText("+关注");
                }
            }
            mAttention1.setOnClickListener(new TitleBarFollowClickListener(PersonalHomePageActivity.this));
            mAttention.setOnClickListener(new HeaderFollowClickListener(PersonalHomePageActivity.this));
        }

        mUserName.setText(user.nickname);

        // Gender "f" shows the female icon; any other non-empty value shows the male icon; null or
        // empty shows none.
        if (user.gender != null && !TextUtils.isEmpty(user.gender)) {
            if ("f".equals(user.gender)) {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_women);
            } else {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_men);
            }
        }
        mUserName1.setText(user.nickname);
        mCoinNum.setText(String.valueOf(user.score));
        mAttentionNum.setText(String.valueOf(user.Focus));
        mFansNum.setText(String.valueOf(user.fens));

        // The level "小编" gets its own badge view instead of the text label; an empty level hides
        // both.
        if (!TextUtils.isEmpty(user.level)) {
            if ("小编".equals(user.level)) {
                mLevel.setVisibility(View.GONE);
                level_edit.setVisibility(View.VISIBLE);
            } else {
                mLevel.setVisibility(View.VISIBLE);
                level_edit.setVisibility(View.GONE);
                mLevel.setText(user.level);
            }
        } else {
            mLevel.setVisibility(View.GONE);
            level_edit.setVisibility(View.GONE);
        }

        mTab.setTabMode(TabLayout.MODE_FIXED);
        // Own-profile branch. tips 0 gives posts and photos; tips 1 or more adds the article page
        // first. A negative tips value adds no tabs or pages.
        if (userType == 1 || userId.equals(currentUserId)) {
            if (user.tips == 0) {
                setupTabs(myTabTitlesNoTips);
                mFragments.add(UserPostListFragment.newInstance(1, userId));
                // Integer.valueOf throws NumberFormatException on a non-numeric uid, so userId
                // must hold digits here.
                mFragments.add(PhotoListFragment.newInstance(Integer.valueOf(userId)));
                // Two tabs with the longer own title get 40dp margins each side; the shorter title
                // gets 60dp.
                if ("我的帖子".equals(myTabTitlesNoTips[0])) {
                    applyTabSpacing(mTab, 40);
                } else {
                    applyTabSpacing(mTab, 60);
                }
            } else if (user.tips >= 1) {
                setupTabs(myTabTitles);
                mFragments.add(UserArticleFragment.newInstance(userId));
                mFragments.add(UserPostListFragment.newInstance(1, userId));
                mFragments.add(PhotoListFragment.newInstance(Integer.valueOf(userId)));
                applyTabSpacing(mTab, 30);
            }
        } else if (userType == 2) {
            if (user.tips == 0) {
                setupTabs(otherTabTitlesNoTips);
                // Other users' pages use user.id from the server reply rather than the intent uid;
                // mode 2 marks the other-user post list.
                mFragments.add(UserPostListFragment.newInstance(2, String.valueOf(user.id)));
                mFragments.add(PhotoListFragment.newInstance(user.id));
                applyTabSpacing(mTab, 60);
            } else if (user.tips >= 1) {
                setupTabs(otherTabTitles);
                mFragments.add(UserArticleFragment.newInstance(String.valueOf(user.id)));
                mFragments.add(UserPostListFragment.newInstance(2, String.valueOf(user.id)));
                mFragments.add(PhotoListFragment.newInstance(user.id));
                applyTabSpacing(mTab, 30);
            }
        }
        SimpleFragmentPagerAdapter mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps every page (at most three) alive, so switching tabs does not reload
        // lists.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 188 is the picker result; the media is sent to the upload screen using whichever file is
        // most processed. Traced: cut and not compressed uses the cut path; neither cut nor
        // compressed uses the original path; any compressed media uses the compressed path.
        if (requestCode == 188) {
            LocalMedia media = selectedMedia.get(0);
            if (media.isCut() && !media.isCompressed()) {
                UpdataPhotoActivity.start(PersonalHomePageActivity.this, media.getCutPath());
            } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                UpdataPhotoActivity.start(PersonalHomePageActivity.this, media.getPath());
            } else {
                UpdataPhotoActivity.start(PersonalHomePageActivity.this, media.getCompressPath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so a closed activity no longer gets events.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in the pages when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle back first (for example to leave full screen); the activity
        // closes only if the player did not.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
            case R.id.mBack1:
                finish();
                break;
            case R.id.mEdit:
            case R.id.mEdit1:
                Intent intent = new Intent(this, EditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.attentionLayout://关注
                // No extra opens the list on its first page (following); fans passes pos 1 for the
                // second page.
                startActivity(new Intent(this, PeopleListActivity.class));
                break;
            case R.id.fansLayout://粉丝
                Intent intent1 = new Intent(this, PeopleListActivity.class);
                intent1.putExtra("pos", 1);
                startActivity(intent1);
                break;
            case R.id.mEditImage://头像
                // Opens the inherited picker; the chosen picture comes back through
                // onActivityResult with request 188.
                showImagePicker(1);
                break;
        }
    }

    /**
     * Follow result: both follow buttons are made clickable again whatever the outcome.
     */
    public void onEvent(AttentionUserEvent event) {
        mAttention.setClickable(true);
        mAttention1.setClickable(true);

        // On ADD_SUCCESS, event.result must be non-null. A success code with an empty shareId
        // changes nothing and shows no message.
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode code = ResultCode.fromCode(this, event.result.code);//关注返回状态
            if (code == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    user.follow = true;
                    if (user.tips == 1) {
                        mAttention.setText("已关注");
                        mAttention1.setText("已关注");
                    } else {
                        mAttention.setText("已关注");
                        mAttention1.setText("已关注");
                    }
                    showToast("关注成功");
                }
            } else {
                if (user.tips == 1) {
                    showToast("关注失败");
                } else {
                    showToast("关注失败");
                }
            }
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            if (user.tips == 1) {
                showToast("关注失败");
            } else {
                showToast("关注失败");
            }
        }
    }

    /**
     * Unfollow result, mirroring the follow handler: success with a shareId clears user.follow and
     * resets the label to "+关注".
     */
    public void onEvent(CancelAttentionUserEvent event) {
        mAttention.setClickable(true);
        mAttention1.setClickable(true);

        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            ResultCode code = ResultCode.fromCode(this, event.result.code);//取消关注返回状态
            if (code == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    user.follow = false;
                    if (user.tips == 1) {
                        mAttention.setText("+关注");
                        mAttention1.setText("+关注");
                    } else {
                        mAttention.setText("+关注");
                        mAttention1.setText("+关注");
                    }
                    showToast("取消关注成功");
                }
            } else {
                if (user.tips == 1) {
                    showToast("取消关注失败");
                } else {
                    showToast("取消关注失败");
                }
            }
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            if (user.tips == 1) {
                showToast("取消关注失败");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    /**
     * Fades the collapsed title bar; at 0 it is also made invisible so its hidden buttons take no
     * touches.
     */
    void setToolbarAlpha(float alpha) {
        if (alpha == 0) {
            toolbar.setVisibility(View.INVISIBLE);
            title_layout.setVisibility(View.INVISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
        }
        mBack.setAlpha(alpha);
        userImg.setAlpha(alpha);
        mUserName1.setAlpha(alpha);
        mAttention1.setAlpha(alpha);
        mEdit1.setAlpha(alpha);

        title_layout.setAlpha(alpha);
        toolbar.setAlpha(alpha);
        // mutate() gives this view its own background state, so the alpha change does not affect
        // other views that share the drawable; for example alpha 0.5 gives 127 of 255.
        title_layout.getBackground().mutate().setAlpha((int) (alpha * 255));

    }

    /**
     * Rebuilds all tabs with the custom tab layout; the first tab starts bold because it is the
     * one selected when tabs are added.
     */
    private void setupTabs(String[] myTabTitles) {
        mTab.removeAllTabs();
        for (int i = 0; i < myTabTitles.length; i++) {
            TabLayout.Tab tab = mTab.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.item_tabitem, null);
            TextView tvTmp = view.findViewById(R.id.text2);
            tvTmp.setText(myTabTitles[i]);
            tab.setCustomView(view);
            if (i == 0) {
                tvTmp.getPaint().setFakeBoldText(true);
            }
            mTab.addTab(tab);
        }
    }

    /**
     * Reaches the private "mTabStrip" of TabLayout by reflection and gives each tab equal weight
     * with padding dp margins on both sides; with 30 on three tabs, neighbours sit 60dp apart.
     */
    public void applyTabSpacing(TabLayout tabLayout, int padding) {
        try {
            // getDeclaredField looks only at the runtime class, so a TabLayout subclass or a
            // library without this field throws here and the tabs keep their default layout.
            Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View view = linearLayout.getChildAt(i);
                view.setPadding(0, 0, 0, 0);
                final LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(DensityUtil.dpToPx(padding), 0, DensityUtil.dpToPx(padding), 0);
                view.setLayoutParams(params);
                view.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The title array chosen here must be the same one setupTabs used, or the text (or index)
        // will not match the tab.
        int position = tab.getPosition();
        if (userType == 1) {
            if (userTips == 0) {
                highlightTab(position, myTabTitlesNoTips);
            } else if (userTips >= 1) {
                highlightTab(position, myTabTitles);
            }
        } else if (userType == 2) {
            if (userTips == 0) {
                highlightTab(position, otherTabTitlesNoTips);
            } else if (userTips >= 1) {
                highlightTab(position, otherTabTitles);
            }
        }
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (userType == 1) {
            if (userTips == 0) {
                resetTabStyle(position, myTabTitlesNoTips);
            } else if (userTips >= 1) {
                resetTabStyle(position, myTabTitles);
            }
        } else if (userType == 2) {
            if (userTips == 0) {
                resetTabStyle(position, otherTabTitlesNoTips);
            } else if (userTips >= 1) {
                resetTabStyle(position, otherTabTitles);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Swaps the tab's custom view for a freshly inflated bold one; clearing it first detaches the
     * old view before the new one is set.
     */
    private void highlightTab(int position, String[] tabTitles) {
        TabLayout.Tab tabItem = mTab.getTabAt(position);
        if (tabItem != null) {
            tabItem.setCustomView(null);
            View view = LayoutInflater.from(this).inflate(R.layout.item_tabitem, null);
            TextView tvTmp = view.findViewById(R.id.text2);
            tvTmp.setText(tabTitles[position]);
            tvTmp.getPaint().setFakeBoldText(true);
            tabItem.setCustomView(view);
        }
    }

    /**
     * Same swap as highlightTab but with normal weight, used when a tab loses selection.
     */
    private void resetTabStyle(int position, String[] tabTitles) {
        TabLayout.Tab tabItem2 = mTab.getTabAt(position);
        if (tabItem2 != null) {
            tabItem2.setCustomView(null);
            View view2 = LayoutInflater.from(this).inflate(R.layout.item_tabitem, null);
            TextView tvTmp2 = view2.findViewById(R.id.text2);
            tvTmp2.setText(tabTitles[position]);
            tvTmp2.getPaint().setFakeBoldText(false);
            tabItem2.setCustomView(view2);
        }
    }

    /**
     * Launch helper that packs the extras parseIntent expects; from NoticeUserActivity it starts
     * for result (10086) so that screen is called back when this one closes.
     */
    static public void start(Context context, int type, String uid) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("uid", uid);

        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        intent.putExtras(b);
        if (context instanceof NoticeUserActivity) {

            ((NoticeUserActivity) context).startActivityForResult(intent, 10086);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Profile edit broadcast: updates only the non-empty fields, on the header and in `user`, so
     * `user` must already be loaded.
     */
    public void onEvent(UserModifyEvent event) {
        if (!TextUtils.isEmpty(event.name)) {
            mUserName.setText(event.name);
            user.nickname = event.name;
        }
        Log.e("PersonalHomePageActivity", "------------------" + event.gender);
        if (!TextUtils.isEmpty(event.gender)) {
            if ("f".equals(event.gender)) {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_women);
            } else {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_men);
            }
            user.gender = event.gender;
        }

        // A real image path is shown and saved to both the stored personal user and the login
        // user; an empty image or "Refresh", including name-only or gender-only edits, reloads the
        // whole profile from the server instead.
        if (!TextUtils.isEmpty(event.image) && !event.image.equals("Refresh")) {
            ImageLoader.loadCircle(this, event.image, mUserImage);
            user.image = event.image;
            LoginManager.getInstance(this).saveUserInfo(user);

            com.mitezo.news.data.model.User loginuser = LoginManager.getInstance(this).getUser();
            loginuser.image = event.image;
            LoginManager.getInstance(this).saveUser(loginuser);
        } else {
            loadUserInfo();
        }
    }

    /**
     * Applies a new profile to the header, broadcasts a UserModifyEvent holding only the new
     * image, and stores that image in both LoginManager records.
     */
    void applyUserInfo(User user1) {
        ImageLoader.loadCircle(this, user1.image, mUserImage);
        mUserName.setText(user1.nickname);
        if (user1.gender != null && !TextUtils.isEmpty(user1.gender)) {
            if ("f".equals(user1.gender)) {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_women);
            } else {
                setCompoundIcon(mUserName, R.drawable.icon_person_host_gender_men);
            }
        }

        EventBusHelper.post(new UserModifyEvent("", "", "", user1.image));
        user.image = user1.image;
        LoginManager.getInstance(this).saveUserInfo(user);

        com.mitezo.news.data.model.User loginuser = LoginManager.getInstance(this).getUser();
        loginuser.image = user1.image;
        LoginManager.getInstance(this).saveUser(loginuser);
    }

    private void setCompoundIcon(TextView tv, int res) {
        Drawable desDrawable = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the icon goes to the right of the text.
        desDrawable.setBounds(0, 0, desDrawable.getMinimumWidth(), desDrawable.getMinimumHeight());
        // Set the Drawables
        tv.setCompoundDrawables(null, null, desDrawable, null);
    }
}
