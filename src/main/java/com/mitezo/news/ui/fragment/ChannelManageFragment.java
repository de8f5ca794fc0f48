/*
 * Channel editing panel with two grids, both filled from ChannelManager's show and hide lists. The
 * user's channels sit in a draggable DynamicGridView and the remaining channels in a plain
 * GridView. Listener classes built with this fragment handle clicks, long presses and edit-mode
 * changes, while showChannelGrid and exitEditMode swap the hint row and title texts. saveChannels
 * writes both adapters' current order back to ChannelManager and hides the panel, and
 * reloadChannels rebuilds both grids and shows the panel again. The "show_animation" argument
 * decides whether the panel animates and changes its own visibility when it opens or closes.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.mitezo.news.R;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * 资讯频道管理
 */
public class ChannelManageFragment extends Fragment {
    DynamicGridView channelGrid;
    GridView recommendGrid;
    View rootView;
    TextView titleText, subtitleText;
    View hintView;
    com.mitezo.news.ui.adapter.ChannelGridAdapter mineAdapter;
    com.mitezo.news.ui.adapter.ChannelGridAdapter moreAdapter;

    /**
     * Starts the grid's edit mode at the given position, hides the hint row and switches the title
     * to the done text.
     */
    final void showChannelGrid(int position) {
        channelGrid.startEditMode(position);
        hintView.setVisibility(View.GONE);
        titleText.setText(R.string.done);
        subtitleText.setText(R.string.channel_long_press);
    }

    /**
     * Copies both adapters' items, in their current order, into new lists and hands both lists to
     * ChannelManager in one call. Edit mode is then left. Only when show_animation is true does
     * the panel play its exit animation and become GONE here, which isShowing then reports as
     * hidden.
     */
    public void saveChannels() {
        List<com.mitezo.news.data.model.Channel> channels = new ArrayList<>();
        List<com.mitezo.news.data.model.Channel> rec = new ArrayList<>();
        // The grids are missing when the panel opened before any channels loaded; nothing is
        // saved then.
        if (mineAdapter != null && moreAdapter != null) {
            // The cast through a raw List lets the adapter's item list be read as Channel objects.
            List<com.mitezo.news.data.model.Channel> items1 = (List<com.mitezo.news.data.model.Channel>) (List) mineAdapter.getItems();
            for (com.mitezo.news.data.model.Channel chan : items1) {
                channels.add(chan);
            }
            List<com.mitezo.news.data.model.Channel> items2 = (List<com.mitezo.news.data.model.Channel>) (List) moreAdapter.getItems();
            for (com.mitezo.news.data.model.Channel chan : items2) {
                rec.add(chan);
            }
            com.mitezo.news.manager.ChannelManager.getInstance().saveChannels(channels, rec);
        }
        if (isEditMode()) {
            exitEditMode();
        }
        boolean showingAnimation = getArguments().getBoolean("show_animation", true);
        if (showingAnimation) {
            Animation exit = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_exit);
            rootView.startAnimation(exit);
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isEditMode() {
        // Reports false before onCreateView has created the grid.
        if (channelGrid == null) {
            return false;
        }
        return channelGrid.isEditMode();
    }

    public boolean isShowing() {
        // Reports false before the view exists; afterwards, visible means the root view is
        // VISIBLE.
        if (rootView == null) {
            return false;
        }
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Needs onCreateView to have run, because the grid, hint and text views are used without null
     * checks.
     */
    public void exitEditMode() {
        if (channelGrid.isEditMode()) {
            channelGrid.stopEditMode();
        }
        hintView.setVisibility(View.VISIBLE);
        titleText.setText(R.string.channel_edit);
        subtitleText.setText(R.string.channel_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_channel_select, container, false);
        channelGrid = (DynamicGridView) rootView.findViewById(R.id.grid_my);
        recommendGrid = (GridView) rootView.findViewById(R.id.grid_more);
        hintView = rootView.findViewById(R.id.rl_hint);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        subtitleText = (TextView) rootView.findViewById(R.id.tv_subtitle);
        rootView.findViewById(R.id.ll_close).setOnClickListener(new ChannelSelectCloseListener(this));
        rootView.findViewById(R.id.ll_dismiss).setOnClickListener(new ChannelSelectDismissListener(this));
        rootView.findViewById(R.id.tv_title).setOnClickListener(new ActionClickListener(this));
        // Edit mode is used without the wobble effect.
        channelGrid.setWobbleInEditMode(false);
        com.mitezo.news.data.model.CateChannels allChannels = com.mitezo.news.manager.ChannelManager.getInstance().getChannels();
        // "cur_channel_id" defaults to 0 and is passed to the user's grid adapter as the selected
        // id.
        int curChannelId = getArguments().getInt("cur_channel_id", 0);
        // Only the shown list is checked for null; allChannels.getHide() below is called
        // only when allChannels is not null.
        if (allChannels != null && allChannels.getShow() != null) {
            initChannelGrid(allChannels.getShow(), curChannelId);
        }
        if (allChannels != null) {
            initRecommendGrid(allChannels.getHide());
        }
        // A clickable root consumes touches, so taps on empty parts of the panel do not reach the
        // views beneath it.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The enter animation plays here only when show_animation is true, mirroring the exit in
        // saveChannels.
        boolean showingAnimation = getArguments().getBoolean("show_animation", true);
        if (showingAnimation) {
            Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_enter);
            rootView.startAnimation(enter);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the current channel and the animation choice, which onCreateView, onViewCreated,
     * saveChannels and reloadChannels read back from the arguments.
     */
    public static ChannelManageFragment newInstance(int currentChannelId, boolean showAnimation) {
        Bundle bundle = new Bundle();
        bundle.putInt("cur_channel_id", currentChannelId);
        bundle.putBoolean("show_animation", showAnimation);
        ChannelManageFragment fragment = new ChannelManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds both grids from ChannelManager's current lists with new adapters and listeners,
     * then shows the panel in the same way as onViewCreated. rootView must already exist.
     */
    public void reloadChannels(int currentChannelId) {
        com.mitezo.news.data.model.CateChannels allChannels = com.mitezo.news.manager.ChannelManager.getInstance().getChannels();
        if (allChannels != null && allChannels.getShow() != null) {
            initChannelGrid(allChannels.getShow(), currentChannelId);
        }
        if (allChannels != null) {
            initRecommendGrid(allChannels.getHide());
        }
        boolean showingAnimation = getArguments().getBoolean("show_animation", true);
        if (showingAnimation) {
            Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_enter);
            rootView.startAnimation(enter);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    private void initChannelGrid(List<com.mitezo.news.data.model.Channel> channelList, int currentChannelId) {
        // Each call replaces mineAdapter, which saveChannels later reads, so the saved order is
        // always the one in the latest adapter.
        mineAdapter = new com.mitezo.news.ui.adapter.ChannelGridAdapter(getActivity(), channelList, 4);
        mineAdapter.setSelectedId(currentChannelId);
        channelGrid.setAdapter(mineAdapter);
        channelGrid.setOnEditModeChangeListener(new GridEditListener(this));
        channelGrid.setOnItemClickListener(new ChannelSelectListener(this));
        channelGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
        mineAdapter.setActionListener(new ItemRemoveCallback(this));
    }

    private void initRecommendGrid(List<com.mitezo.news.data.model.Channel> recommends) {
        moreAdapter = new com.mitezo.news.ui.adapter.ChannelGridAdapter(getActivity(), recommends, 4);
        recommendGrid.setAdapter(moreAdapter);
        // Taps on recommended channels go to ItemMoveClickListener.
        recommendGrid.setOnItemClickListener(new ItemMoveClickListener(this));
    }
}
