/*
 * Feeds a RecyclerView with search results plus one trailing load-more footer. Rows with a thumb
 * value use the thumbnail layout and rows without one use the text layout. Both layouts show the
 * title, with the current keyword highlighted when one is set, and the creation time. Item clicks
 * travel from listeners attached in each view holder's constructor to the OnItemClickListener set
 * on the adapter, and the footer text follows the load state the caller sets.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.SearchDetail;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Left package-visible so the result click listeners can read it; while it is null, clicks are
     * ignored.
     */
    OnItemClickListener listener;
    private List<SearchDetail> items = null;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Footer state: 1 shows the loading hint, and 2 hides the footer and shows the end hint. Other
     * values leave the footer as it was last bound.
     */
    private int loadState = 1;
    private String keyword;

    public SearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<SearchDetail> items) {
        // Passing back the list from getItems does nothing. Without this check, the clear below
        // would empty the source before it is copied.
        if (this.items == items) {
            return;
        }
        if (null == this.items) {
            this.items = new ArrayList<>();
        }
        // A null list leaves the current items unchanged and sends no notification.
        if (items == null) {
            return;
        }
        if (this.items.size() > 0) {
            this.items.clear();
        }
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // There is no footer while there are no items. For example, 5 items give a count of 6,
        // with the footer at position 5.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. Other positions get the thumbnail type 3 when thumb is
        // non-empty and the text type 4 otherwise.
        if (position + 1 == getItemCount()) {
            return 2;
        }

        if (items.get(position).thumb == null
                || TextUtils.isEmpty(items.get(position).thumb)) {
            return 4;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThumbResultViewHolder) {
            // Item rows use the position directly, because the footer comes after them.
            bindThumbItem((ThumbResultViewHolder) holder, items.get(position));

        } else if (holder instanceof TextResultViewHolder) {
            bindTextItem((TextResultViewHolder) holder, items.get(position));

        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder footerHolder = (LoadMoreViewHolder) holder;
            switch (loadState) {
                case 1:
                    footerHolder.hintText.setText("正在加载更多数据");
                    break;

                case 2:
                    footerHolder.footer.setVisibility(View.GONE);
                    footerHolder.hintText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types match the ones from getItemViewType: 3 for thumbnail, 4 for text and 2
        // for the footer.
        if (viewType == 3) {
            View v = inflater.inflate(R.layout.layout_search_result_thumb,
                    parent, false);
            return new ThumbResultViewHolder(v);
        }
        if (viewType == 4) {
            View v = inflater.inflate(R.layout.layout_search_result_text, parent,
                    false);

            return new TextResultViewHolder(v);
        }
        if (viewType == 2) {

            View v = inflater.inflate(R.layout.layout_load_more,
                    parent, false);
            return new LoadMoreViewHolder(v);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Appends after the current items without clearing them, then redraws the whole list; a null
     * list is ignored.
     */
    public void addItems(List<SearchDetail> items) {
        if (items == null) {
            return;
        }
        if (null == this.items) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, or null before any items were set.
     */
    public List<SearchDetail> getItems() {
        return items;
    }

    /**
     * Notifies even when no list exists yet.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    private void bindThumbItem(ThumbResultViewHolder holder, SearchDetail item) {

        // When a keyword is set, it is highlighted in the title with the given ARGB colour through
        // SpanUtil.
        if (!TextUtils.isEmpty(keyword)) {
            holder.summary.setText(SpanUtil.highlightText(item.getTitle(), keyword, 0xFFFF4F53));
        } else {
            holder.summary.setText(item.getTitle());
        }
        holder.timeView.setText(item.getCreate_time());
        // A null or empty image goes to the loader as an empty string.
        if (item.getImage() == null || item.getImage().isEmpty()) {
            ImageLoader.loadImage(context, "", holder.thumbnail);
        } else {
            ImageLoader.loadImage(context, item.getImage(), holder.thumbnail);
        }
        // The badge shows only for modelid 4, and it is set both ways because holders are reused.
        if (item.modelid == 4) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // The title, source and count views of this layout are hidden on each bind; the title text
        // goes into the summary view.
        holder.title.setVisibility(View.GONE);
        holder.source.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
    }

    private void bindTextItem(TextResultViewHolder holder, SearchDetail item) {
        if (!TextUtils.isEmpty(keyword)) {
            holder.summary.setText(SpanUtil.highlightText(item.getTitle(), keyword, 0xFFFF4F53));
        } else {
            holder.summary.setText(item.getTitle());
        }
        // The tag view is hidden on each bind too, along with the unused title, source and count
        // views.
        holder.tagView.setVisibility(View.GONE);
        holder.timeView.setText(item.getCreate_time());
        holder.title.setVisibility(View.GONE);
        holder.source.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
    }

    /**
     * Only stores the state. The footer shows it on its next bind, so the adapter must be notified
     * before the footer redraws.
     */
    public void setLoadState(int state) {
        loadState = state;
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private View footer;
        private TextView hintText;

        public LoadMoreViewHolder(View view) {
            super(view);
            footer = view.findViewById(R.id.footer);
            hintText = (TextView) view.findViewById(R.id.list_hint);
        }
    }

    public class ThumbResultViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView source;
        TextView summary;
        TextView timeView;
        TextView countView;
        ImageView thumbnail;
        ImageView badge;

        public ThumbResultViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            source = (TextView) view.findViewById(R.id.source);
            summary = (TextView) view.findViewById(R.id.summary);
            timeView = (TextView) view.findViewById(R.id.time);
            countView = (TextView) view.findViewById(R.id.comment_count);
            thumbnail = (ImageView) view.findViewById(R.id.pic);
            badge = (ImageView) view.findViewById(R.id.badge);
            // The click listener is attached once per holder and looks up the position at click
            // time, so it stays correct after rows move.
            view.setOnClickListener(new ThumbResultClickListener(this, SearchResultAdapter.this));
        }
    }

    public class TextResultViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView source;
        TextView summary;
        TextView timeView;
        TextView countView;
        TextView tagView;

        public TextResultViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            source = (TextView) view.findViewById(R.id.source);
            summary = (TextView) view.findViewById(R.id.summary);
            timeView = (TextView) view.findViewById(R.id.time);
            countView = (TextView) view.findViewById(R.id.comment_count);
            tagView = (TextView) view.findViewById(R.id.hint);
            // Works as in the thumbnail holder: one listener per holder, with the position read on
            // click.
            view.setOnClickListener(new TextResultClickListener(this, SearchResultAdapter.this));
        }
    }

    /**
     * Callback invoked when a search result item has been clicked.
     */
    public interface OnItemClickListener {

        /**
         * @param view     The clicked item view
         * @param position The position of the item in the adapter.
         */
        void onItemClick(View view, int position);
    }
}// End class SearchResultAdapter
