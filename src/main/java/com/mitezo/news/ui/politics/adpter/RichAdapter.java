/*
 * Shows rich content as a RecyclerView of text rows and image rows built from RichType entries.
 * getItemViewType picks the row kind from each entry's type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either sets the text or starts a Glide load of value.
 * Entries come from setTypeList, which copies them into the adapter's own list, and
 * setUseLargeText changes how text rows are styled when they are bound.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.RichType;

import java.util.ArrayList;
import java.util.List;

public class RichAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Context context;
    private List<RichType> types = null;
    private boolean useLargeText;

    public RichAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (types != null) {
            return types.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on type, so it must not be null; "string" maps to 1 and any other
        // value, such as "image", maps to 2.
        if (types.get(position).type.equals("string")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        RichType richType = types.get(position);
        if (vh instanceof StringViewHolder) {
            StringViewHolder holder = (StringViewHolder) vh;
            // With the flag off, no color or size is set here, so text rows keep what their layout
            // gives them.
            if (useLargeText) {
                holder.tvText.setTextColor(Color.parseColor("#666666"));
                holder.tvText.setTextSize(16);
            }
            holder.tvText.setText(richType.value);
        } else if (vh instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) vh;
            // Glide loads value as the image source into a custom target kept on this holder,
            // so a new load replaces any earlier one still running for it.
            if (holder.target == null) {
                holder.target = new RichImageTarget(this, holder);
            }
            Glide.with(context).load(richType.value).into(holder.target);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 and 2 are the only values getItemViewType returns.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_rich_text_view, parent, false);
            return new StringViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_rich_image_view, parent, false);
            return new ImageViewHolder(view);
        } else {
            return null;
        }
    }

    class StringViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView tvText;

        StringViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        /**
         * Created on the holder's first image bind and reused for every later bind of the same
         * holder.
         */
        RichImageTarget target;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes effect only for rows bound after the call; nothing is refreshed here.
     */
    public void setUseLargeText(boolean b) {
        this.useLargeText = b;
    }

    /**
     * Same rules as PoliticsRankAdapter.setRankList: the same instance or null causes no refresh,
     * and any other list replaces the rows and refreshes.
     */
    public void setTypeList(List<RichType> list) {
        if (this.types == list) {
            return;
        }
        if (this.types == null) {
            this.types = new ArrayList<>();
        }

        if (list == null) {
            return;
        }

        if (this.types.size() > 0) {
            this.types.clear();
        }
        this.types.addAll(list);
        notifyDataSetChanged();
    }

}
