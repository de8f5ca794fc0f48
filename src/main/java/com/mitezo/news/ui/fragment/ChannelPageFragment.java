package com.mitezo.news.ui.fragment;

/**
 * Base for the pages of a channel pager; getChannelId tells which channel a page shows.
 */
public abstract class ChannelPageFragment extends BaseFragment {

    public abstract int getChannelId();
}
