/*
 * Base list adapter that adds one footer row after the items to show the loading, error or
 * load-more state. getCount adds that row only when the list is non-empty, the footer is enabled,
 * and there is an error or more data to load. getView sends the position equal to items.size() to
 * a footer view built on first use, and every other position to the subclass's getItemView. The
 * state flags are only stored, and take effect the next time the footer is drawn. The exception is
 * setLoading(true), which updates an existing footer at once.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends GenericListAdapter<T> {

    protected boolean loading = false;
    protected boolean hasError = false;
    /**
     * Starts true so a list that has just been filled shows the load-more footer until the caller
     * reports there is nothing more.
     */
    protected boolean hasMore = true;
    /**
     * False leaves the footer row out altogether, whatever the loading state.
     */
    private boolean showFooter = true;

    // 出错时显示的自定义文字
    private String emptyText;
    protected View footerView;
    private View loadingView;
    protected TextView footerText;

    public LoadMoreAdapter(Context context) {
        super(context);
    }

    /**
     * Chooses the footer content in priority order: loading first, then error, then more-to-load.
     * It reads the footer views, so it runs only after createFooter.
     */
    private void updateFooter() {

        // Made visible first so a footer hidden by an earlier no-more pass shows again once the
        // state changes.
        footerView.setVisibility(View.VISIBLE);
        if(!loading) {
            // 当前没有在加载
            loadingView.setVisibility(View.GONE);

            if (hasError) {
                if(TextUtils.isEmpty(emptyText)) {
                    footerText.setText(R.string.list_item_no_network);
                } else {
                    footerText.setText(emptyText);
                }
            } else {
                if (hasMore) {
                    footerText.setText(R.string.list_item_load_more);
                } else {
                    // Hidden here until a later update finds loading, an error or more data.
                    footerView.setVisibility(View.GONE);
                }
            }

        } else {
            // 加载中
            loadingView.setVisibility(View.VISIBLE);
            footerText.setText(R.string.list_item_loading);
        }
    }

    /**
     * Hook called after every footer refresh in getView. It is empty here so subclasses can
     * restyle footerView or footerText.
     */
    protected void onFooterUpdated() {

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Checking footerView also covers loadingView and footerText, which createFooter assigns
        // together. Turning loading off is not applied here; it appears the next time the footer
        // is drawn.
        if(this.loading && footerView != null) {
            loadingView.setVisibility(View.VISIBLE);
            footerText.setText(R.string.list_item_loading);
        }
    }

    /**
     * Stores the flag only. getCount and the footer text read it the next time the list asks for
     * them.
     */
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isError() {
        return hasError;
    }

    @Override
    public int getCount() {
        // An empty list has no footer at all, even while loading or after an error.
        if(items == null || items.isEmpty()) {
            return 0;
        } else {
            // For example, 10 items with hasMore gives 11 rows. With no error and no more data it
            // gives 10, so the footer position is never requested.
            return showFooter && (hasError || hasMore) ? items.size() + 1 : items.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This position exists only when getCount included the footer row.
        if(position == items.size()) {
            if(footerView == null) {
                // The footer is built once and the same view is returned every time after that,
                // whatever convertView holds.
                createFooter(parent);
            }

            updateFooter();
            onFooterUpdated();
            return footerView;

        } else {
            return getItemView(position, convertView, parent);
        }
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    private void createFooter(ViewGroup parent) {
        footerView = LayoutInflater.from(context).inflate(R.layout.item_load_more_cus, parent, false);
        loadingView = footerView.findViewById(R.id.item_load_more_layoutView);
        footerText = (TextView) footerView.findViewById(R.id.item_load_more_textView);
    }

    @Override
    protected List<T> createItems() {
        return new ArrayList<>();
    }
}
