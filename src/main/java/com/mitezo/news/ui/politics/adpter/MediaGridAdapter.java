/*
 * Backs a grid of picked LocalMedia thumbnails followed by an add tile. getCount adds the add slot
 * unless the list holds exactly nine items; getView returns the add tile at the position equal to
 * getSize and otherwise a square thumbnail with a remove button. A tap on remove goes through
 * MediaRemoveClickListener, which edits items, refreshes the grid and notifies listener.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.news.R;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends GenericListAdapter<LocalMedia> {

    private int itemSize;
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Package-visible so MediaRemoveClickListener can report removals; may stay null.
     */
    OnMediaRemovedListener listener;

    public MediaGridAdapter(Context context) {
        super(context);
        // Three equal columns after subtracting 60 dp from the screen width: on a 1080 px screen
        // at density 3, (1080 − 180) / 3 = 300 px per side.
        itemSize = (DeviceUtil.getScreenSize(this.context).x - DensityUtil.dpToPx(60.0F)) / 3;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    }

    @Override
    protected List<LocalMedia> createItems() {
        return new ArrayList<>();
    }

    @Override
    public int getCount() {
        // At exactly nine items no add slot is offered; below that one extra position is added, so
        // 4 items give a count of 5.
        if (super.getCount() == 9) {
            return super.getCount();
        }
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add tile is inflated fresh on each call rather than recycled.
        if (position == getSize()) {
            View view = LayoutInflater.from(context).inflate(R.layout.vw_upload_image_add, parent, false);
            view.setLayoutParams(itemLayoutParams);
            return view;
        }
        MediaViewHolder holder;
        // A recycled view without a tag, such as an add tile, is not reused as a thumbnail row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vw_upload_image_list_item1, parent, false);
            // initialize a view's view-holder.
            convertView.setLayoutParams(itemLayoutParams);
            holder = new MediaViewHolder(convertView);
        } else {
            holder = (MediaViewHolder) convertView.getTag();
        }
        convertView.setLayoutParams(itemLayoutParams);
        LocalMedia media = getItem(position);
        String path;
        // A cropped but uncompressed image shows its crop path, any compressed image shows the
        // compressed path, and anything else shows the original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        ImageLoader.loadRoundedCorners(context, path, 4, holder.image, false);
        // A new listener is attached on every bind, so a recycled remove button always refers to
        // the media now shown.
        holder.removeButton.setOnClickListener(new MediaRemoveClickListener(this, media));
        return convertView;
    }

    /**
     * Setter for property 'listener'.
     *
     * @param listener Value to set for property 'listener'.
     */
    public void setOnMediaRemovedListener(OnMediaRemovedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores itself as the row view's tag, which getView uses to recognise reusable rows.
     */
    class MediaViewHolder {
        ImageView image;
        View selectedMask;
        View removeButton;

        MediaViewHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            selectedMask = itemView.findViewById(R.id.view_mask);
            removeButton = itemView.findViewById(R.id.iv_remove);
            itemView.setTag(this);
        }
    }

    public interface OnMediaRemovedListener {

        void onMediaRemoved(LocalMedia media);
    }
}
