/*
 * Shows a panel for arranging news channels in two grids: a draggable grid of the user's chosen
 * channels and a fixed grid of the others, both filled from CateChannelsLoader. Tapping a fixed
 * channel moves it into the chosen grid, and the chosen grid's adapter hands channels back through
 * moveChannel. Tapping a chosen channel or either close control posts a HideChannelSelectEvent
 * carrying a channel id. saveChannelOrder writes both grids back with one running order, and theme
 * updates arrive only between onResume and onPause.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.data.constants.ChannelType;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.store.CateChannelsLoader;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.adapter.ChannelGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelSelectFragment extends Fragment implements ThemeListener {

    /**
     * Both arguments are always stored. onCreateView, onViewCreated, reloadChannels and
     * saveChannelOrder read them through getArguments(), so the fragment should be created here.
     */
    public static ChannelSelectFragment newInstance(int channelId , boolean showAnimation) {
        Bundle args = new Bundle();
        args.putInt("cur_channel_id" , channelId);
        args.putBoolean("show_animation" , showAnimation);
        ChannelSelectFragment fragment = new ChannelSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.dynamic_grid)
    DynamicGridView mDynamicGridView;

    @Bind(R.id.fixed_grid)
    GridView mFixedGridView;

    @Bind(R.id.second_layout)
    View mSecondLayout;

    @Bind(R.id.channel_select_function_btn)
    TextView mChannelSelectFunctionBtn;

    @Bind(R.id.channel_select_title)
    TextView mChannelSelectTitle;

    @Bind(R.id.channel_second_title)
    TextView mChannelSecondTitle;

    @Bind(R.id.channel_bg)
    View mChannelBg;

    View rootView;

    ChannelGridAdapter customAdapter;
    ChannelGridAdapter fixedAdapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903091, container, false);
        ButterKnife.bind(this,rootView);
        mDynamicGridView.setWobbleInEditMode(false);
        // The grids are built from the News channel set, and reloadChannels rebuilds them the same
        // way; each build creates fresh adapters that replace the earlier ones.
        CateChannels cateChannels = CateChannelsLoader.getInstance().getCateChannels(ChannelType.News.type);
        int cur_channel_id = getArguments().getInt("cur_channel_id" , 0);
        setupCustomGrid(cateChannels.getCustom() , cur_channel_id);
        setupFixedGrid(cateChannels.buildOthers());
        // A clickable root consumes taps on empty parts of the panel, so they do not reach views
        // underneath.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entry animation runs only when requested; otherwise the root keeps the visibility
        // its layout gives it.
        if(getArguments().getBoolean("show_animation" , true)){
            Animation channel_enter = AnimationUtils.loadAnimation(getActivity(),2130968597);
            rootView.startAnimation(channel_enter);
            rootView.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }
    @OnClick({R.id.header_channel_close,R.id.bottom_channel_close})
    public void clickClose(){
        // Reports the channel id held by customAdapter, so the grids must already be set up.
        EventBusManager.post(new HideChannelSelectEvent(customAdapter.getCurrentChannelId()));
    }

    @OnClick(R.id.channel_select_function_btn)
    public void clickModeChange(){
        // When isEditMode() is true this runs enterEditMode, otherwise exitEditMode(-1); each
        // branch also sets its own button and title texts.
        if(isEditMode()){
            enterEditMode();
        }else{
            exitEditMode(-1);
        }
    }
    public boolean isEditMode(){
        // Returns false while the grid field is null, and otherwise returns whatever the grid's
        // b() returns.
        return mDynamicGridView == null ? false : mDynamicGridView.b();
    }
    /**
     * True only after onCreateView and while the root is VISIBLE; saveChannelOrder sets it GONE
     * when animations are on.
     */
    public boolean isPanelVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void reloadChannels(int curr_channel_id) {
        CateChannels cateChannels = CateChannelsLoader.getInstance().getCateChannels(ChannelType.News.type);
        setupCustomGrid(cateChannels.getCustom() , curr_channel_id);
        setupFixedGrid(cateChannels.buildOthers());

        if(getArguments().getBoolean("show_animation" , true)){
            Animation channel_enter = AnimationUtils.loadAnimation(getActivity(),2130968597);
            rootView.startAnimation(channel_enter);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void saveChannelOrder() {
        List<Channel> custom = new ArrayList<>();
        List<Channel> others = new ArrayList<>();
        int countOrder = 0;
        // Order numbers run across both grids: with three chosen channels these get "0", "1" and
        // "2", and the first other channel gets "3".
        for (Object aCustomAdapter : customAdapter.getItems()) {
            Channel cate = (Channel) aCustomAdapter;
            cate.setCustom(true);
            cate.setOrder(countOrder + "");
            custom.add(cate);
            countOrder++;
        }
        for (Object aFixedAdapter : fixedAdapter.getItems()) {
            Channel cate = (Channel) aFixedAdapter;
            cate.setCustom(false);
            cate.setOrder(countOrder + "");
            others.add(cate);
            countOrder++;
        }
        CateChannelsLoader.getInstance().saveChannels(ChannelType.News.type, custom, others);
        // After saving, enterEditMode runs when isEditMode() is true, and the panel is hidden with
        // the exit animation when animations are on.
        if(isEditMode()){
            enterEditMode();
        }
        if(getArguments().getBoolean("show_animation" , true)){
            Animation channel_exit = AnimationUtils.loadAnimation(getActivity(),2130968598);
            rootView.startAnimation(channel_exit);
            rootView.setVisibility(View.GONE);
        }
    }
    public void enterEditMode(){
        // a() is called only when b() returns true; the second layout and the texts are set either
        // way.
        if(mDynamicGridView.b()){
            mDynamicGridView.a();
        }
        mSecondLayout.setVisibility(View.VISIBLE);
        mChannelSelectFunctionBtn.setText(2131034344);
        mChannelSelectTitle.setText(2131034349);
    }
    private void exitEditMode(int position){
        mDynamicGridView.a(position);
        mSecondLayout.setVisibility(View.GONE);
        mChannelSelectFunctionBtn.setText(2131034146);
        mChannelSelectTitle.setText(2131034147);
    }

    private void setupCustomGrid(List<Channel> customCate, int curr_channel_id) {
        customAdapter = new ChannelGridAdapter(getActivity(), customCate, 4);
        customAdapter.setCurrentChannelId(curr_channel_id);
        mDynamicGridView.setAdapter(customAdapter);
        // Grid edit-mode changes go to customAdapter.setEditMode, and the adapter's remove
        // callback goes to moveChannel.
        mDynamicGridView.setOnEditModeChangeListener(customAdapter::setEditMode);
        mDynamicGridView.setOnItemClickListener(this::onCustomItemClick);
        mDynamicGridView.setOnItemLongClickListener(this::onCustomItemLongClick);
        customAdapter.setOnChannelRemoveListener(this::moveChannel);
    }

    final void onCustomItemClick(AdapterView<?> parent, View view, int position, long id){
        Channel entity = (Channel) customAdapter.getItem(position);
        EventBusManager.post(new HideChannelSelectEvent(entity.getId()));
    }
    final boolean onCustomItemLongClick(AdapterView<?> parent, View view, int position, long id){
        exitEditMode(position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
    private void moveChannel(Object item) {
        // The size check runs before removal, so at least one chosen channel always remains. With
        // a single channel left, or for the current channel, the call does nothing.
        if (customAdapter.getCount() > 1 && customAdapter.getCurrentChannelId() != ((Channel) item).getId()) {
            customAdapter.remove(item);
            fixedAdapter.add(item);
        }
    }

    private void setupFixedGrid(List<Channel> fixedCate) {
        fixedAdapter = new ChannelGridAdapter(getActivity(), fixedCate, 4);
        mFixedGridView.setAdapter(fixedAdapter);
        mFixedGridView.setOnItemClickListener(this::onFixedItemClick);
    }
    final void onFixedItemClick(AdapterView<?> parent, View view, int position, long id){
        // Unlike moveChannel, this move has no conditions.
        Object item = fixedAdapter.getItem(position);
        fixedAdapter.remove(item);
        customAdapter.add(item);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // Colors are re-read from resources and both adapters are told to redraw; the theme
        // argument itself is not read.
        mChannelBg.setBackgroundColor(getResources().getColor(2131427374));
        mChannelSelectTitle.setBackgroundColor(getResources().getColor(2131427376));
        mChannelSelectTitle.setTextColor(getResources().getColor(2131427378));
        mChannelSecondTitle.setBackgroundColor(getResources().getColor(2131427376));
        mChannelSecondTitle.setTextColor(getResources().getColor(2131427378));
        mChannelSelectFunctionBtn.setBackgroundDrawable(getResources().getDrawable(2130837583));
        fixedAdapter.notifyDataSetChanged();
        customAdapter.notifyDataSetChanged();
    }
}
