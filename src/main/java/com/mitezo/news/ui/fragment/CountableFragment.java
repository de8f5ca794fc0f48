package com.mitezo.news.ui.fragment;

/**
 * Base for fragments that can report how many items they hold.
 */
public abstract class CountableFragment extends BaseFragment {

    public abstract int getItemCount();
}
