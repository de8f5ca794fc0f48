/*
 * Hosts the news home screen: a pager of per-channel news pages with a tab strip, a title bar with
 * the user's avatar, and two overlay child fragments for channel selection and a function popup.
 * initViews wires the pager and calls loadData, which asks CateChannelsLoader for news channels;
 * the answer comes back in onChannelsLoaded, where refreshChannels turns the custom channel list
 * into tabs. The overlays are created and removed only in the onEvent handlers, so other
 * components and the back key open and close them by posting EventBus events. Login and logout
 * broadcasts refresh the avatar, and theme changes recolour the tab strip while the fragment is
 * resumed.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.data.constants.ChannelType;
import com.mitezo.news.data.loader.CateChannelsCallback;
import com.mitezo.news.data.loader.CateChannelsLoader;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.event.ChangeDrawerVisibilityEvent;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.event.HideFuncPopupEvent;
import com.mitezo.news.event.ShowChannelSelectEvent;
import com.mitezo.news.event.ShowFuncPopupEvent;
import com.mitezo.news.manager.BroadcastManager;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.UserManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.SearchActivity;
import com.mitezo.news.ui.adapter.ChannelPagerAdapter;
import com.mitezo.news.ui.widget.ScaleTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsMainFragment extends BaseMainFragment implements
        ThemeListener, CateChannelsCallback {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tab_pager)
    ScaleTabPageIndicator mPagerTab;

    @Bind(R.id.cate_arrow_down)
    View mArrowDown;

    /**
     * Owns the child page fragments and their titles; refreshChannels replaces both lists whole
     * rather than patching them.
     */
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Channel set last applied to the tabs; set in onChannelsLoaded and read again from
     * CateChannelsLoader each time the channel selector is hidden.
     */
    private CateChannels cateChannels;

    /**
     * Non-null while a popup fragment exists; a HideFuncPopupEvent removes it and sets this back
     * to null, so the next show event builds a new one.
     */
    private PopupFunctionFragment popupFunctionFragment;

    private ImageView avatarView;
    private ImageView defaultAvatarView;

    /**
     * Created on the first ShowChannelSelectEvent and reused for every later show; it is never
     * reset here, so its isShowing and isEditMode state decide how back presses and hidePopups
     * treat it.
     */
    private ChannelSelectFragment channelSelectFragment;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_news, container, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mitezo.news.LoginManager.LOGIN");
        filter.addAction("com.mitezo.news.LoginManager.LOGOUT");
        // The receiver and the EventBus subscription made here are undone in onDestroyView, which
        // keeps registration paired with the view's lifetime across view rebuilds.
        BroadcastManager.registerReceiver(loginReceiver, filter);
        EventBusManager.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        BroadcastManager.unregisterReceiver(loginReceiver);
        EventBusManager.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        // The pager setup below uses the bound fields, so binding has to come first.
        ButterKnife.bind(this, rootView);
        setupTitleBar();

        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one; pages further away are released by the
        // pager as the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        mPagerTab.setViewPager(mViewPager);

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is held only between resume and pause, and onResume does not reapply the
        // theme, so a change made while paused is not picked up until the next change.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void toggleDrawer() {
        EventBusManager.post(new ChangeDrawerVisibilityEvent());
    }

    @Override
    public void hidePopups() {
        // Closes the selector first if it is open; -1 as the channel id tells refreshChannels to
        // keep the page currently shown.
        if (channelSelectFragment != null && channelSelectFragment.isShowing()) {
            EventBusManager.post(new HideChannelSelectEvent(-1));
        }
        // show the function popup after a short delay
        new com.a.a.a.a_2().a(new Runnable() {
            public void run() {
                NewsMainFragment.showFuncPopup();
            }
        }, 50);
    }

    static void showFuncPopup() {
        EventBusManager.post(new ShowFuncPopupEvent());
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Back is consumed in priority order: the selector's edit mode, then the open selector, then
     * the open function popup; the base class only sees it when none of these applies.
     */
    @Override
    public boolean onBackPressed() {
        if (channelSelectFragment != null) {
            if (channelSelectFragment.isEditMode()) {
                channelSelectFragment.enterEditMode();
                return true;
            } else if (channelSelectFragment.isShowing()) {
                EventBusManager.post(new HideChannelSelectEvent(-1));
                return true;
            }
        }
        if (popupFunctionFragment != null && popupFunctionFragment.isShowing()) {
            EventBusManager.post(new HideFuncPopupEvent());
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Rebuilds every tab from the custom channel list and tries to keep the user on the same
     * channel. A non-negative newChannelId is selected directly; a negative one means the channel
     * of the page on screen, read from the old adapter contents before setFragments replaces them.
     */
    private void refreshChannels(int newChannelId) {
        int currChannelId = newChannelId;
        // Example: pager on index 2 showing channel 7, called with -1: currChannelId becomes 7; if
        // channel 7 sits at index 4 in the new list the pager moves to 4, and if it is gone
        // setIndex stays -1 and the position is left alone. With an empty adapter and -1 nothing
        // is selected.
        if (currChannelId < 0 && pagerAdapter.getCount() > 0) {
            currChannelId = ((BaseChildFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).getChannelId();
        }
        int setIndex = -1;
        List<BaseChildFragment> fragments = new ArrayList<BaseChildFragment>();
        List<String> titles = new ArrayList<String>();
        int index = 0;
        for (Channel ch : cateChannels.getCustom()) {
            fragments.add(NewsChildFragment.newInstance(ch));
            titles.add(ch.getName());
            if (currChannelId >= 0 && ch.getId() == currChannelId) {
                setIndex = index;
            }
            ++index;
        }
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        // Titles and fragments are set before the change notification, and rebuildTabs runs after
        // it so the strip is built from the new titles.
        pagerAdapter.notifyDataSetChanged();
        mPagerTab.rebuildTabs();
        // Selection comes after the rebuild so the index refers to the new page list.
        if (setIndex >= 0) {
            mViewPager.setCurrentItem(setIndex);
        }
    }

    /**
     * The first show adds the popup to its container; commitAllowingStateLoss lets the transaction
     * run even after the host has saved its state, with the change lost if that state is restored.
     */
    public void onEvent(ShowFuncPopupEvent event) {
        if (popupFunctionFragment == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            popupFunctionFragment = new PopupFunctionFragment();
            ft.replace(R.id.popup_function_container, popupFunctionFragment);
            ft.commitAllowingStateLoss();
        } else if (!popupFunctionFragment.isAdded()){
            popupFunctionFragment.showPopup();
        }
    }

    public void onEvent(HideFuncPopupEvent event) {
        // Does nothing when no popup exists, so repeated hide events are ignored.
        if (popupFunctionFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(popupFunctionFragment);
            ft.commit();
            popupFunctionFragment = null;
        }
    }

    /**
     * The first show adds the selector seeded with the event's channel id; later shows reuse the
     * same fragment and only reload its channels for that id.
     */
    public void onEvent(ShowChannelSelectEvent event) {
        if (channelSelectFragment == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            channelSelectFragment = ChannelSelectFragment.newInstance(event.getCurrentChannelId(), true);
            ft.replace(R.id.channel_select_container, channelSelectFragment);
            ft.commit();
        } else {
            channelSelectFragment.reloadChannels(event.getCurrentChannelId());
        }
    }

    public void onEvent(HideChannelSelectEvent event) {
        // The selector saves its channel order before the channel set is read again, so the reread
        // always comes after that save.
        if (channelSelectFragment != null) {
            channelSelectFragment.saveChannelOrder();
        }
        cateChannels = CateChannelsLoader.getInstance().getCateChannels(ChannelType.News.value);
        refreshChannels(event.getCurrentChannelId());
    }

    @OnClick(R.id.cate_arrow_down)
    void clickCateSelect() {
        // Sends the channel of the page on screen to the selector; with an empty adapter or a
        // position out of range the id sent stays 0.
        int selectedPos = mViewPager.getCurrentItem();
        int currentChannelId = 0;
        if (selectedPos >= 0 && selectedPos < pagerAdapter.getCount()) {
            NewsChildFragment selectedTab = (NewsChildFragment) pagerAdapter.getItem(selectedPos);
            currentChannelId = selectedTab.getChannelId();
        }
        EventBusManager.post(new ShowChannelSelectEvent(currentChannelId));
    }

    private void setupTitleBar() {
        setTitleText(getString(R.string.home_tab_news));
        setLeftButtonIcon(R.drawable.slide_menu);
        setRightButtonIcon(R.drawable.title_search_selector);

        // The centre view holds both avatar images; their references are kept for updateAvatar,
        // which must not run before this has assigned them.
        View centerView = activity.getLayoutInflater().inflate(R.layout.title_avatar, null);
        avatarView = (ImageView) centerView.findViewById(R.id.avatar);
        defaultAvatarView = (ImageView) centerView.findViewById(R.id.default_avatar);
        setTitleCenterView(centerView);

        updateAvatar();
    }

    /**
     * Shows exactly one of the two avatar views: the user's image, loaded with a placeholder
     * drawable, when logged in, or the default icon otherwise.
     */
    final void updateAvatar() {
        UserManager um = UserManager.getInstance(activity);
        if (um.isLoggedIn()) {
            defaultAvatarView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.load(activity,
                    um.getUser().image, avatarView, R.drawable.avatar_placeholder);
        } else {
            defaultAvatarView.setVisibility(View.VISIBLE);
            defaultAvatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_avatar));
            avatarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // Night theme gives the tab strip and arrow a flat background colour, every other theme a
        // selector drawable; the default avatar, title and left icon are then set again from
        // resources.
        mPagerTab.setTextColor(getResources().getColorStateList(R.color.main_tab_text_color_selector));
        if (theme == Theme.NIGHT) {
            mPagerTab.setBackgroundColor(getResources().getColor(R.color.night_tab_indicator_bg_color));
            mArrowDown.setBackgroundColor(getResources().getColor(R.color.night_tab_indicator_bg_color));
        } else {
            mPagerTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_indicator_selector));
            mArrowDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_indicator_selector));
        }
        defaultAvatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_avatar));
        setTitleText(getString(R.string.home_tab_news));
        setLeftButtonIcon(R.drawable.slide_menu);
    }

    @Override
    public void onUserLogin() {
        loadData();
    }

    @Override
    public void onUserLogout() {
        loadData();
    }

    /**
     * Shows the loading state and requests news channels, whose answer arrives in
     * onChannelsLoaded. Login and logout both call this, so the tabs are rebuilt for the new user
     * state.
     */
    private void loadData() {
        showLoading();
        CateChannelsLoader.getInstance().loadCateChannels(ChannelType.News.value, this);
    }

    @Override
    public void onChannelsLoaded(CateChannels channels) {
        // A load error appears only when both the full and the custom lists are empty; otherwise
        // tabs are built from the custom list, keeping the current page's channel if it still
        // exists.
        if (channels.getAll().isEmpty() && channels.getCustom().isEmpty()) {
            showLoadError();
        } else {
            showContent();
            cateChannels = channels;
            refreshChannels(-1);
        }
    }

    /**
     * Receives the login and logout actions registered in onCreateContentView; either one just
     * reruns updateAvatar, which checks the login state itself.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAvatar();
        }
    };
}
