package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.CityTopicListActivity;
import com.mitezo.news.ui.HotPosterActivity;
import com.mitezo.news.ui.PlateActivity;
import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.ui.adapter.PosterAdapter;
import com.mitezo.news.ui.adapter.TopicListAdapter;
import com.mitezo.news.ui.widget.RoundPointersLineView;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MainActivity's tab 1, the community feed (plates, topics, posts). The header (banner, plates,
 * hot topics, hot posts) comes from one GroupContentRequest; the posts are the pages of the tabs
 * below it: all posts, followed posts and followed people (both need login), and posts nearby.
 */
public class HomeFeedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    AppBarLayout appBarLayout;
    /**
     * 轮播图一行；接口没有轮播图时隐藏
     */
    View topicRow;
    ViewPager bannerPager;
    TextView titleText;
    RoundPointersLineView bannerIndicator;
    GridView plateGrid;
    /**
     * 热门话题的标题、分隔线和列表，随话题数据一起显示或隐藏
     */
    TextView noDataView;
    View loadingView;
    RecyclerView hotListView;
    /**
     * 热帖区块（标题和列表），没有热帖时隐藏
     */
    View moreButton;
    RecyclerView posterList;
    TabLayout tabLayout;
    ViewPager mainPager;

    FocusPagerAdapter focusAdapter;
    PlateAdapter plateAdapter;
    TopicListAdapter topicAdapter;
    PosterAdapter followAdapter;

    /**
     * 轮播图张数；两张以上时首尾各多一页，循环滑动
     */
    int focusCount;
    boolean bannerLooping;
    /**
     * 下拉刷新进行中
     */
    boolean refreshing;
    /**
     * 接口返回的 fanleg 标志
     */
    boolean fanLeg;

    private final List<Fragment> fragments = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler();
    private HomeFeedRefreshRunnable refreshTask;

    public static HomeFeedFragment newInstance() {
        Bundle args = new Bundle();
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters outlive the view, so a recreated view shows the loaded header at once.
        focusAdapter = new FocusPagerAdapter(this);
        plateAdapter = new PlateAdapter(activity);
        topicAdapter = new TopicListAdapter(activity);
        followAdapter = new PosterAdapter(activity);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_group, container, false);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.group_refresh_layout);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.group_app_bar);
        topicRow = contentView.findViewById(R.id.group_banner_layout);
        bannerPager = (ViewPager) contentView.findViewById(R.id.group_banner_pager);
        titleText = (TextView) contentView.findViewById(R.id.group_banner_title);
        bannerIndicator = (RoundPointersLineView) contentView.findViewById(R.id.group_banner_indicator);
        plateGrid = (GridView) contentView.findViewById(R.id.group_plate_grid);
        noDataView = (TextView) contentView.findViewById(R.id.group_topic_title);
        loadingView = contentView.findViewById(R.id.group_topic_divider);
        hotListView = (RecyclerView) contentView.findViewById(R.id.group_topic_list);
        moreButton = contentView.findViewById(R.id.group_hot_layout);
        posterList = (RecyclerView) contentView.findViewById(R.id.group_hot_list);
        tabLayout = (TabLayout) contentView.findViewById(R.id.group_tab_layout);
        mainPager = (ViewPager) contentView.findViewById(R.id.group_main_pager);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
        // Pull-to-refresh only works while the header is fully shown.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        bannerPager.addOnPageChangeListener(new InfinitePageChangeListener(this));
        if (focusAdapter.getImageCount() > 0) {
            updateBanner(bannerPager, focusAdapter);
        }

        plateGrid.setAdapter(plateAdapter);
        plateGrid.setOnItemClickListener((parent, view, position, id) -> {
            Plate plate = plateAdapter.getItem(position);
            PlateActivity.start(activity, plate.getId(), plate.getTitle());
        });

        noDataView.setText("热门话题");
        noDataView.setOnClickListener(v -> startActivity(new Intent(activity, CityTopicListActivity.class)));
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(activity);
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotListView.setLayoutManager(topicLayoutManager);
        topicAdapter.setClickListener(new TopicClickListener(this));
        hotListView.setAdapter(topicAdapter);

        TextView hotTitle = (TextView) contentView.findViewById(R.id.group_hot_more);
        hotTitle.setText("热帖");
        hotTitle.setOnClickListener(v -> startActivity(new Intent(activity, HotPosterActivity.class)));
        LinearLayoutManager posterLayoutManager = new LinearLayoutManager(activity);
        posterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterList.setLayoutManager(posterLayoutManager);
        followAdapter.setOnPosterClickListener(new PosterClickListener(this));
        posterList.setAdapter(followAdapter);

        setupTabs();
    }

    private void setupTabs() {
        if (fragments.isEmpty()) {
            fragments.add(PostListFragment.newInstance(1));
            fragments.add(new FollowedPostListFragment());
            fragments.add(FollowFragment.newInstance());
            City city = LocateManager.getInstance().getCity();
            if (city != null) {
                fragments.add(NearbyPostListFragment.newInstance(city.lng, city.lat));
            } else {
                fragments.add(NearbyPostListFragment.newInstance(0, 0));
            }
        }
        mainPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));
        mainPager.setOffscreenPageLimit(fragments.size());
        String[] titles = {"推荐", "关注", "动态", "附近"};
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Tabs 1 and 2 need login; the listener moves the pager itself once it may.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        mainPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (plateAdapter.getCount() <= 0 && focusAdapter.getImageCount() <= 0) {
                if (statusViewManager != null) {
                    statusViewManager.showLoading();
                }
                requestData(true);
            } else {
                // What is loaded stays on screen while it is fetched again.
                refreshTask = new HomeFeedRefreshRunnable(this);
                handler.postDelayed(refreshTask, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (plateAdapter.getCount() <= 0 && focusAdapter.getImageCount() <= 0) {
            showError();
        }
    }

    @Override
    public void onStatusRetry() {
        onLazyLoad();
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            showToast(R.string.network_is_not_active);
            return;
        }
        refreshing = true;
        requestData(false);
    }

    /**
     * With refresh the response also ends the loading state and reports the fanleg flag; a pull
     * to refresh sends false and is marked by {@link #refreshing} instead.
     */
    void requestData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        new GroupContentRequest(this, Request.Method.POST, ApiEndpoints.circleIndexUrl, params, refresh).execute();
    }

    void setFanLeg(boolean fanLeg) {
        this.fanLeg = fanLeg;
    }

    /**
     * Shows the adapter's images from the first one; with two or more the pager starts on page 1,
     * the first image after the looping copy of the last.
     */
    void updateBanner(ViewPager pager, FocusPagerAdapter adapter) {
        focusCount = adapter.getImageCount();
        bannerLooping = focusCount > 1;
        pager.setAdapter(adapter);
        bannerIndicator.setPoints(focusCount, 0);
        if (focusCount > 0) {
            titleText.setText(adapter.getItem(0).title);
            pager.setCurrentItem(bannerLooping ? 1 : 0, false);
        }
    }

    /**
     * Maps a banner page to its image: while looping, page 0 is the last image, page count + 1 the
     * first, and page i image i - 1.
     */
    int calcPageIndex(int position, int count, boolean looping) {
        if (!looping) {
            return position;
        }
        if (position == 0) {
            return count - 1;
        }
        if (position == count + 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    public void onDestroyView() {
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        refreshing = false;
        super.onDestroyView();
    }

    /**
     * 轮播图；循环时比图片多两页
     */
    static class FocusPagerAdapter extends PagerAdapter {
        final HomeFeedFragment fragment;
        private final List<FocusImage> images = new ArrayList<>();

        FocusPagerAdapter(HomeFeedFragment fragment) {
            this.fragment = fragment;
        }

        public void setFocusImages(List<FocusImage> focusImages) {
            images.clear();
            if (focusImages != null) {
                images.addAll(focusImages);
            }
            notifyDataSetChanged();
        }

        public int getImageCount() {
            return images.size();
        }

        /**
         * The image at index (not page) index, or null past the end.
         */
        public FocusImage getItem(int index) {
            return index >= 0 && index < images.size() ? images.get(index) : null;
        }

        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() + 2 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FocusImage focusImage = getItem(fragment.calcPageIndex(position, images.size(), images.size() > 1));
            ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_image_focus, container, false);
            ImageLoader.loadImage(container.getContext(), focusImage.image, imageView);
            imageView.setOnClickListener(new FocusImageClickListener(this, focusImage));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // New images replace every page.
            return POSITION_NONE;
        }
    }

    /**
     * 版块宫格
     */
    static class PlateAdapter extends GenericListAdapter<Plate> {

        PlateAdapter(Context context) {
            super(context);
        }

        public void setPlates(List<Plate> plates) {
            setItems(plates);
        }

        @Override
        protected List<Plate> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_plate_choose, parent, false);
            }
            Plate plate = items.get(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(plate.getTitle());
            ImageLoader.loadImage(context, plate.getIcon(), (ImageView) convertView.findViewById(R.id.plate_icon));
            return convertView;
        }
    }
}
