/*
 * Shows a list of image URLs as rows of a fixed height, loading each with rounded corners through
 * ImageLoader. setData replaces the list, onCreateViewHolder inflates a row whose ItemViewHolder
 * applies the shared layout params, and onBindViewHolder loads the URL and attaches a click
 * listener built from the adapter, holder and position.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片展示RecyclerView适配器
 */
public class NewPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every row: full width, with the height computed once in the constructor.
     */
    RelativeLayout.LayoutParams itemLayoutParams;
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    OnItemClickListener listener;

    public NewPostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        int screenWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(80.0F);
        int itemWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Two thirds of the screen width less 80 dp, plus 4 dp: at 1080 px and density 3, 2 × 900
        // / 3 + 12 = 612 px.
        int itemHeight = (int) (2 * screenWidth / 3d) + DensityUtil.dpToPx(4.0F);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        items = new ArrayList<>();
    }

    public void setData(List<String> data) {
        // A null or empty list is ignored, so setData cannot clear the rows.
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is an ItemViewHolder because onCreateViewHolder creates no other kind.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position is captured at bind time, so the listener carries the position from the
        // latest bind.
        holder.itemView.setOnClickListener(new NewPostItemClickListener(this, itemViewHolder, position));
        ImageLoader.loadRoundedCorners(context, items.get(position), 4, itemViewHolder.imageView, false);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recycle_item_newpost, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Setter for property 'listener'.
     *
     * @param listener Value to set for property 'listener'.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageView;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(itemLayoutParams);
            ButterKnife.bind(this, itemView);
        }
    }
}
