/*
 * Hosts the news channel pager. It loads the channel list for the news category through
 * ChannelManager, builds one NewsListFragment per shown channel in a TabStatePagerAdapter, and
 * binds a CommonNavigator title strip to the ViewPager. A channel-management fragment is added on
 * the first ShowChannelSelectEvent. When a HideChannelSelectEvent arrives, the channels are read
 * back from ChannelManager and the pages are rebuilt, reselecting the channel id the event
 * carries. EventBus and a local "fresh" receiver are registered in createContentView and
 * unregistered in onDestroyView.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.api.ContentType;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.event.ShowChannelSelectEvent;
import com.mitezo.news.manager.ChannelManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocalBroadcastHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.TabStatePagerAdapter;
import com.mitezo.news.ui.widget.HackyViewPager;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Implements ChannelsCallback so the result of loadChannels comes back through onSuccess.
 */
public class ChannelTabFragment extends BaseFragment implements ChannelManager.ChannelsCallback {
    private View channelBar;
    MagicIndicator indicator;
    TabStatePagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<String>();
    HackyViewPager viewPager;
    /**
     * Null until the first non-empty load. onLazyLoad and onActivityCreated only fetch while it is
     * null, and onResume hides the channel bar when it is null and the network is down.
     */
    CateChannels channels;
    /**
     * Created on the first ShowChannelSelectEvent and reused for every later one.
     */
    private ChannelManageFragment channelSelectFragment;
    TextView editButton;
    private CommonNavigator commonNavigator;

    private BroadcastReceiver freshReceiver = new FreshBroadcastReceiver(this);
    private LoginManager loginManager;

    /**
     * Rebuilds every page from channels.getShow() and selects the page whose channel id equals
     * defaultId. For example, with shown ids [3, 7, 9] and defaultId 7, default_index becomes 1.
     * If no id matches, setCurrentItem is not called. A null or empty show list leaves the pager
     * untouched.
     */
    private void updateChannels(int defaultId) {
        // A negative id means keep the current page: the current fragment's getChannelId() is used
        // as the id to reselect.
        if (defaultId < 0 && pagerAdapter.getCount() > 0) {
            // This must run before setFragments below, while the adapter still holds the old
            // pages, because it reads the channel of the page on screen now.
            ChannelPageFragment fg = (ChannelPageFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            defaultId = fg.getChannelId();
        }

        int default_index = -1;
        int index = 0;
        List<ChannelPageFragment> newsListFragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if(this.channels != null && this.channels.getShow() != null && this.channels.getShow().size() != 0) {
            for (Channel channel : this.channels.getShow()) {
                newsListFragments.add(NewsListFragment.newInstance(channel));
                titles.add(channel.getName());
                // The defaultId >= 0 check keeps a negative id from ever matching. A negative id
                // stays negative on the first load, when the adapter has no pages yet.
                if (defaultId >= 0 && channel.getId() == defaultId) {
                    default_index = index;
                }
                index++;
            }
            pagerAdapter.setTitles(titles);
            pagerAdapter.setFragments(newsListFragments);
            pagerAdapter.notifyDataSetChanged();
            // The navigator's title adapter is notified as well, so the tab strip redraws from the
            // same new list as the pages.
            commonNavigator.notifyDataSetChanged();

            if (default_index >= 0) {
                viewPager.setCurrentItem(default_index);
            }
        }
    }

    /**
     * Builds a new CommonNavigator on each successful load. ViewPagerHelper.bind links the
     * indicator to the pager's scroll and selection.
     */
    private void setupIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        ChannelTitleAdapter channelAdapter = new ChannelTitleAdapter(this);
        commonNavigator.setAdapter(channelAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_root, container, false);
        // Paired with the unregister calls in onDestroyView, so events and broadcasts reach this
        // fragment only while its view exists.
        EventBusHelper.register(this);
        loginManager = LoginManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fresh");
        LocalBroadcastHelper.register(freshReceiver, filter);
        return view;
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    /**
     * Returns true once it has handled the call. It first leaves the manager's edit mode, or else
     * hides the manager if it is showing. Otherwise it falls back to BaseFragment's answer.
     */
    @Override
    public boolean isLazyLoadSupported() {
        if (channelSelectFragment != null) {
            if (channelSelectFragment.isEditMode()) {
                channelSelectFragment.exitEditMode();
                return true;
            } else if (channelSelectFragment.isShowing()) {
                // The -1 tells updateChannels to keep the channel that is on screen now.
                EventBusHelper.post(new HideChannelSelectEvent(-1));
                return true;
            }
        }
        return super.isLazyLoadSupported();
    }

    @Override
    protected void onLazyLoad() {
        // Fetches only when the network is up and nothing has loaded yet, so repeated calls from
        // onResume do not reload.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (channels == null) {
                loadChannels();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (channels == null && isLazyLoadPending()) {
            loadChannels();
        }
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        LocalBroadcastHelper.unregister(freshReceiver);
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        indicator = (MagicIndicator) contentView
                .findViewById(R.id.channel_bottom_nav_bar);
        viewPager = (HackyViewPager) contentView
                .findViewById(R.id.channel_view_pager);
        channelBar = contentView.findViewById(R.id.channel_bar);
        editButton = (TextView) contentView.findViewById(R.id.edit_button);
        editButton.setOnClickListener(new RetryClickListener(this));
        channelBar.setOnClickListener(new ChannelSelectClickListener(this));
        pagerAdapter = new TabStatePagerAdapter(
                getChildFragmentManager());
        // This starting limit is raised to the channel count once channels arrive in onSuccess.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * saveChannels runs before ChannelManager's list is read back, so the rebuild uses what the
     * manager fragment has just stored.
     */
    public void onEvent(HideChannelSelectEvent event) {
        if (channelSelectFragment != null) {
            channelSelectFragment.saveChannels();
        }
        channels = ChannelManager.getInstance().getChannels();

        updateChannels(event.getCurrentChannelId());
    }

    /**
     * Clears the adapter's pages first, then requests the channels again. onSuccess rebuilds the
     * pages.
     */
    public void reload() {
        if (pagerAdapter != null) {
            pagerAdapter.reset();
        }
        loadChannels();
    }

    /**
     * The first show commits a replace into channel_select_container, built with the event's
     * channel id. Later shows only reload the existing fragment with the new id.
     */
    public void onEvent(ShowChannelSelectEvent event) {
        ChannelManageFragment fragment = channelSelectFragment;
        if (fragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            channelSelectFragment = ChannelManageFragment.newInstance(event.getCurrentChannelId(), true);
            transaction.replace(R.id.channel_select_container, channelSelectFragment);
            transaction.commit();
        } else {
            channelSelectFragment.reloadChannels(event.getCurrentChannelId());
        }
    }

    public void loadChannels() {
        showContent();
        ChannelManager.getInstance().loadCategories(ContentType.News.value, this);
    }

    @Override
    public void onSuccess(CateChannels data) {
        // A null or empty result shows the empty state and keeps any channels loaded earlier.
        if(data == null || data.getShow() == null || data.getShow().isEmpty()) {
            showEmpty();
        } else {
            hideLoading();
            channels = data;
            if(channels != null && channels.getShow() != null && channels.getShow().size() != 0) {
                // Setting the limit to the channel count keeps every page alive. With 8 channels,
                // a limit of 8 reaches every other page from any position.
                viewPager.setOffscreenPageLimit(channels.getShow().size());
                setupIndicator();
                // On the first load the adapter is empty, so -1 matches nothing and the pager
                // stays on page 0.
                updateChannels(-1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline with no data, the channel bar is hidden. Otherwise it is shown, and onLazyLoad
        // fetches only if the channels are still missing.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) && channels == null) {
            channelBar.setVisibility(View.GONE);
        } else {
            channelBar.setVisibility(View.VISIBLE);
            onLazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTitleBarTitleClick() {
        // Both title bar clicks request the channel list again.
        loadChannels();
    }

    @Override
    public void onTitleBarRightClick() {
        loadChannels();
    }
}
