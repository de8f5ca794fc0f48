/*
 * Profile page for another user, opened through start, showing their avatar, a follow button and
 * three tabbed fragments for the given uid. onCreate reads the extras and closes the page if any
 * are missing; otherwise it registers on the event bus, may send a message request, and builds the
 * views. The follow state lives in user.follow and is redrawn on the button when
 * AttentionUserEvent or CancelAttentionUserEvent arrives. showShare needs shareUrl and requests it
 * again through fetchUserInfo when it is still empty.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.fragment.LeaveMessageFragment;
import com.mitezo.news.ui.fragment.UserArticleFragment;
import com.mitezo.news.ui.fragment.UserIntroFragment;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.ui.view.ShareSettingDialog;
import com.mitezo.news.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubHomeActivity extends BaseActivity {

    @BindView(R.id.subhome_tab)
    TabLayout mTab;
    @BindView(R.id.subhome_vpager)
    ViewPager mPager;

    @BindView(R.id.head_icon)
    ImageView userImg;
    @BindView(R.id.attention_btn)
    TextView attentionTv;

    /**
     * Profile being shown. The two event handlers flip its follow flag in place.
     */
    User user;
    private String uid;
    /**
     * 标识来源
     */
    private int fromType;

    /**
     * The three titles must match, in order, the three fragments added in setupTabs,
     * because the pager and the tabs are kept in step by index.
     */
    private String[] tabTitles = new String[]{"文章", "简介", "留言"};
    private SimpleFragmentPagerAdapter pagerAdapter;
    //分享Url
    String shareUrl;

    /**
     * 启动 Activity
     */
    public static void start(Context context, User user, String uid, int fromType) {
        // These keys must match readIntentExtras: "user", "uid", and "mType", which carries
        // fromType.
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putString("uid", uid);
        args.putInt("mType", fromType);
        Intent intent = new Intent(context, SubHomeActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Returns false, and onCreate then finishes the activity, when there are no extras, no user or
     * an empty uid. fromType defaults to 0 when absent. A true result guarantees user and uid are
     * set before initViews uses them.
     */
    private boolean readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (null == args) {
            return false;
        }

        user = (User) args.getSerializable("user");
        if (null == user) {
            return false;
        }

        uid = args.getString("uid", "");
        if (TextUtils.isEmpty(uid))
            return false;

        fromType = args.getInt("mType", 0);

        return true;
    }

    /**
     * 请求用户信息
     * @param type 0 为页面初始化时请求， 1 为点击分享时请求
     */
    private void fetchUserInfo(int type) {
        // The type (0 from initViews, 1 from showShare) is passed to SubHomeUrlRequest together
        // with this activity and the uid as the "id" parameter.
        Map<String, String> params = new HashMap<>();
        params.put("id", uid);
        new SubHomeUrlRequest(this, Request.Method.POST,
                ApiEndpoints.WEMEDIA_SHARE_URL, "", params, type).execute();
    }

    private void initViews() {
        // The type-0 request goes out before any view is set up. user is non-null here because
        // initViews only runs after readIntentExtras succeeds.
        fetchUserInfo(0);
        setTitleLeftIcon(R.drawable.btn_back_page);
        setTitleMiddleText(user.nickname);

        setTitleRightIcon(R.drawable.ic_action_more);

        setupTabs();

        ImageLoader.loadCircle(this, user.image, userImg);

        //是否订阅
        if (user.follow) {
            // Followed look: grey text on the unattention background. onEvent(AttentionUserEvent)
            // reapplies the same look.
            attentionTv.setText("已订阅");
            attentionTv.setTextColor(Color.parseColor("#999999"));
            attentionTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_unattention));
        } else {
            // Not-followed look: white text on the attentioned background, the same as in
            // onEvent(CancelAttentionUserEvent).
            attentionTv.setText("+订阅");
            attentionTv.setTextColor(Color.parseColor("#FFFFFF"));
            attentionTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_attentioned));
        }

        attentionTv.setOnClickListener(new FollowClickListener(this));
    }

    /**
     * Adds the custom-view tabs first and the fragments second, then builds the adapter from
     * mFragments once it holds all three. The page-change and tab-selected listeners keep pager
     * and tabs in step by index. Each call appends three more fragments to mFragments.
     */
    void setupTabs() {

        mTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTab.newTab();
            // Inflated with a null parent, so the layout params of the item's root are not
            // applied.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
            ((TextView) view.findViewById(R.id.tab_title)).setText(tabTitles[i]);
            tab.setCustomView(view);
            mTab.addTab(tab);
        }
        mFragments.add(UserArticleFragment.newInstance(uid));
        mFragments.add(UserIntroFragment.newInstance(uid));
        mFragments.add(LeaveMessageFragment.newInstance(uid));

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mPager.setAdapter(pagerAdapter);
        // Runs after the tabs are added, so the tab strip already holds the children it resizes.
        adjustTabIndicator(mTab);
        mPager.addOnPageChangeListener(new TabPageChangeListener(this));
        mTab.addOnTabSelectedListener(new TabSelectedListener(this));
        mPager.setCurrentItem(0);

    }

    /**
     * Filled by setupTabs and handed to the pager adapter.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created on the first showShare call and reused after that.
     */
    ShareDialog shareDialog;
    private ShareSettingDialog shareSettingDialog;

    /**
     * The settings dialog and its confirm listener are created once, on the first right click, and
     * the same dialog is shown again on later clicks.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (shareSettingDialog == null) {
            shareSettingDialog = ShareSettingDialog.create(SubHomeActivity.this);
            shareSettingDialog.setOnSettingConfirmListener(new ShareDialogCallback(SubHomeActivity.this));
        }
        shareSettingDialog.show();
    }

    /**
     * With no share URL yet, this call only sends a type-1 request and returns without showing any
     * dialog.
     */
    final void showShare() {
        if (TextUtils.isEmpty(shareUrl)) {
            fetchUserInfo(1);
            return;
        }

        if (shareDialog == null) {
            shareDialog = ShareDialog.create(SubHomeActivity.this);
        }
        // The platform listener is set again on every call, while the dialog itself is created
        // only once.
        shareDialog.setOnPlatformClickListener(new PlatformClickListener(this));
        shareDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_row);
        ButterKnife.bind(this);
        // Missing extras finish the page before bus registration or any view setup.
        if (readIntentExtras()) {
            EventBusHelper.register(this);
            // Only a caller that passed fromType 110 triggers the message request.
            if (fromType == 110) {
                loadUnreadMessages();
            }
            initViews();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 订阅下的某人
     */
    public void onEvent(AttentionUserEvent event) {
        // The button is made clickable again for every outcome, before the result is checked.
        attentionTv.setClickable(true);
        // ADD_SUCCESS alone is not enough. The server code must also map to SUCCESS, and the state
        // changes only when shareId is non-empty. Otherwise the server message is shown if there
        // is one, and a fixed failure text if not.
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(SubHomeActivity.this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    user.follow = true;

                    attentionTv.setText("已订阅");
                    attentionTv.setTextColor(Color.parseColor("#999999"));
                    attentionTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_unattention));
                    EventBusHelper.post(new SubCollectChangeEvent());
                }
            } else {
                showToast("订阅失败");
            }
        } else {
            if (null != event.result && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("订阅失败");
            }
        }
    }

    /**
     * 取消订阅下的某人
     */
    public void onEvent(CancelAttentionUserEvent event) {
        attentionTv.setClickable(true);
        // Same structure as the follow handler. The cancel event's completed code is also named
        // ADD_SUCCESS.
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(SubHomeActivity.this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    // Clears the follow flag, restores the not-followed button look, and posts
                    // SubCollectChangeEvent.
                    user.follow = false;

                    attentionTv.setText("+订阅");
                    attentionTv.setTextColor(Color.parseColor("#FFFFFF"));
                    attentionTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_attentioned));
                    EventBusHelper.post(new SubCollectChangeEvent());
                }
            } else {
                showToast("取消订阅失败");
            }
        } else {
            if (null != event.result && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消订阅失败");
            }
        }
    }

    /*利用反射修改indicator长度*/
    public void adjustTabIndicator(TabLayout tabLayout) {
        // Reads TabLayout's private mTabStrip field through reflection. If the field is not found
        // or cannot be accessed, the stack trace is printed and the tabs keep their default
        // layout.
        try {
            Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Each tab child gets zero width, weight 1 and a 22dp margin on both sides. The
                // indicator, drawn across the child's bounds, is therefore narrower than the tab
                // slot. For example, a 360dp strip with three tabs gives 120dp slots, and each
                // child spans 120 - 44 = 76dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Start/end margins exist from API 17. Older versions get the same 22dp as
                // left/right margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtil.dpToPx(22));
                    params.setMarginEnd(DensityUtil.dpToPx(22));
                } else {
                    params.setMargins(DensityUtil.dpToPx(22), 0, DensityUtil.dpToPx(22), 0);
                }
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the profile uid as puid with is_read "0", plus the logged-in user's session id and id.
     * The + "" turns each value into text, so a null value would be sent as "null".
     */
    private void loadUnreadMessages() {
        LoginManager loginManager = LoginManager.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("puid", uid);
        params.put("is_read", "0");//未读状态
        params.put("sessionid", loginManager.getUser().sessionid + "");
        params.put("uid", loginManager.getPersonalUser().id + "");
        new SubmitResultRequest(SubHomeActivity.this, Request.Method.POST, ApiEndpoints.MESSAGE_READ_URL, "null", params).execute();
    }
}
