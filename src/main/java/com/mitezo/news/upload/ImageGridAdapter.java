/*
 * Shows picked media as a grid of square cells sized so four fit across the screen. A trailing
 * add-button cell is added unless exactly nine items are held or the limit flag is set. getCount
 * and getView agree on where that extra cell goes: position getSize(). Each media cell loads the
 * best available local file through ImageLoader, and its delete control removes the item through
 * ImageRemoveClickListener, which updates the list, redraws and tells the registered
 * OnImageRemovedListener.
 */
package com.mitezo.news.upload;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends GenericListAdapter<LocalMedia> {

    /**
     * Four cells per row after 55 dp is taken off the screen width; field initializers run after
     * super(context) returns. With a width of 1080 px and 55 dp at 165 px, each cell is (1080 -
     * 165) / 4 = 228 px, the integer division dropping the remainder.
     */
    private int itemSize = (DeviceUtil.getScreenSize(context).x - DensityUtil.dpToPx(55.0F)) / 4;

    private RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    private RelativeLayout.LayoutParams pictureParams;

    private boolean limitReached;

    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<LocalMedia> createItems() {
        return new ArrayList<>();
    }

    // one extra cell for the add button until nine items are shown
    @Override
    public int getCount() {
        // The limit flag also suppresses the extra cell: 3 items give 4 cells, 9 items give 9, and
        // 5 items with the limit set give 5.
        return (super.getCount() != 9 && !limitReached) ? (super.getCount() + 1) : super.getCount();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The add-button view is never tagged with a holder, so when it comes back as convertView
        // the null-tag check below inflates a fresh media cell instead of casting a missing
        // holder.
        if (position == getSize() && !limitReached) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_activity_add_image, parent,false);
            convertView.setLayoutParams(squareParams);
            return convertView;
        }

        ImageViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_activity_image, parent,false);
            convertView.setLayoutParams(squareParams);
            holder = new ImageViewHolder(convertView);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Reset to the square size on every bind, because a recycled view may still carry the
        // larger size given to a type 2 item.
        convertView.setLayoutParams(squareParams);

        LocalMedia item = getItem(position);

        String path;
        if (item.isCut() && !item.isCompressed()) {
            // 裁剪过
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = item.getCompressPath();
        } else {
            // 原图
            path = item.getPath();
        }

        ImageLoader.loadRoundedCorners(context, path, 4, holder.imageView, false);

        // Type 2 items show the type icon and leave the grid size: 180 x 240 dp when the item's
        // angle is 90 or 270, otherwise 240 x 135 dp.
        int pictureType = PictureMimeType.isPictureType(item.getPictureType());
        holder.typeIcon.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
        if (pictureType == 2) {
            if (item.angle == 90 || item.angle == 270) {
                pictureParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(180.0F), DensityUtil.dpToPx(240.0F));
                convertView.setLayoutParams(pictureParams);
            } else {
                pictureParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(240.0F), DensityUtil.dpToPx(135.0F));
                convertView.setLayoutParams(pictureParams);
            }
        }

        // A new listener on each bind ties the delete control to the item now shown, not to
        // whatever a recycled view showed before.
        holder.deleteView.setOnClickListener(new ImageRemoveClickListener(this, item));

        return convertView;
    }



    /**
     * Holds the cell's child views and stores itself as the view's tag, which is what getView
     * checks when reusing a cell.
     */
    class ImageViewHolder {
        ImageView imageView;
        View overlayView;
        View deleteView;
        ImageView typeIcon;

        ImageViewHolder(View convertView) {
            imageView = convertView.findViewById(R.id.image);
            overlayView = convertView.findViewById(R.id.overlay);
            deleteView = convertView.findViewById(R.id.delete);
            typeIcon = convertView.findViewById(R.id.media_type_icon);
            convertView.setTag(this);
        }
    }

    public static interface OnImageRemovedListener {
        void onImageRemoved(LocalMedia media);
    }

    /**
     * Package-private so ImageRemoveClickListener can call it after a removal; it may stay null.
     */
    OnImageRemovedListener removeListener;

    /**
     * Read by getCount and getView, so a change shows only once the adapter is queried again, for
     * example after notifyDataSetChanged.
     */
    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }

    public void setRemoveListener(OnImageRemovedListener removeListener) {
        this.removeListener = removeListener;
    }
}
