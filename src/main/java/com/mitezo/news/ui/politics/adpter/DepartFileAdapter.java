/*
 * Feeds a RecyclerView with DepartFile rows followed by a single footer row that shows loading
 * progress or an end-of-list message. Callers fill the list with setData or appendData and choose
 * the footer mode with setLoadState. getItemCount and getItemViewType make the last position the
 * footer (type 2) and every other position an item (type 4); onCreateViewHolder inflates the
 * matching layout and onBindViewHolder fills it. Tapping an item opens FileDetailActivity with
 * that file's id.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.DepartFile;
import com.mitezo.news.ui.politics.FileDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DepartFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Footer mode read in onBindViewHolder: 2 hides the progress view and shows the no-more-data
     * text, 1 and 3 show progress with the loading text, and any other value leaves the footer's
     * views as they were. Starts at 3.
     */
    private int loadState = 3;
    /**
     * Null until the first setData or non-null appendData; getItemCount treats null the same as
     * empty.
     */
    private List<DepartFile> items = null;

    public DepartFileAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored; otherwise the rows go after the existing ones and the whole list
     * is refreshed.
     */
    public void appendData(List<DepartFile> data) {
        if (data != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setData(List<DepartFile> items) {
        // Passing the same list instance returns at once, because clearing it and then copying
        // from it would leave it empty.
        if (this.items == items) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // A null argument keeps the current rows and triggers no refresh.
        if (items == null) {
            return;
        }
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // One extra slot for the footer, so 10 files give a count of 11; an empty or null list
        // shows nothing at all, not even the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 10 files, position 10 gives 2 and positions 0
        // to 9 give 4.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Item positions equal list indexes because the footer always comes after the last
            // item.
            DepartFile item = items.get(position);
            viewHolder.tvTitle.setText(item.title);
            viewHolder.departmentName.setText(item.depart_name);
            viewHolder.createTime.setText(item.create_time);
            viewHolder.itemView.setOnClickListener(v -> FileDetailActivity.start(context, item.id));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder viewHolder = (FootViewHolder) holder;
            viewHolder.loadMoreLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            switch (loadState) {
                case 2:
                    viewHolder.mFooterProgress.setVisibility(View.GONE);
                    viewHolder.mFooterTxt.setText("没有更多数据了");
                    break;
                case 1:
                case 3:
                    viewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    viewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These type values must match the ones returned by getItemViewType.
        if (viewType == 4) {
            View itemView = inflater.inflate(R.layout.item_depart_file_list, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.vw_load_more, parent, false);
            return new FootViewHolder(itemView);
        }
        return null;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return this.loadState;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * the holder exists.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.create_time)
        TextView createTime;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_progress)
        View mFooterProgress;
        @BindView(R.id.footer_txt)
        TextView mFooterTxt;
        @BindView(R.id.load_more_layout)
        LinearLayout loadMoreLayout;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
