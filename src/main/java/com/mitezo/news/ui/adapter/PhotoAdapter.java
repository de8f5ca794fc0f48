/*
 * Lists a user's photos as date-titled rows, each holding a grid of image thumbnails, with one
 * load-more footer after the last row. The outer adapter picks a row or the footer by position. On
 * each bind, it creates a PhotoGridAdapter for that row's image addresses and a click listener
 * tied to that Photo. Thumbnail size is computed once from the screen width so that four square
 * cells fit in a row. setPhotos replaces the rows, addPhotos appends a page, and loadState
 * switches the footer between its loading and no-more texts.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.personal.Photo;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private int itemWidth;
    /**
     * 1 shows the loading text in the footer; 2 hides loading_layout and shows the no-more text.
     */
    private int loadState = 1;
    private List<Photo> photos = null;
    Context context;

    public PhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Screen width minus 35dp, split four ways with integer division; for example, a width of
        // 1080 px with 35dp equal to 105 px gives (1080 - 105) / 4 = 243 px.
        itemWidth = (DeviceUtil.getScreenSize(context).x - DensityUtil.dpToPx(35.0F)) / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_photo, parent, false);
            return new PhotoViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.listview_load_more, parent, false);
            return new PhotoFooterViewHolder(view);
        }
        // Not reached, since getItemViewType only returns 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            Photo photo = photos.get(position);

            // A fresh grid adapter on each bind, so a recycled row never keeps the previous row's
            // images.
            PhotoGridAdapter adapter = new PhotoGridAdapter();
            photoHolder.grid.setAdapter(adapter);

            photoHolder.grid.setOnItemClickListener(new PhotoItemClickListener(this, photo));

            // Only the first row's divider is recolored here.
            if (position == 0) {
                photoHolder.divider.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            photoHolder.title.setText(photo.create_time);

            // Filling the adapter after it is attached lets its notifyDataSetChanged redraw the
            // grid.
            adapter.setImages(photo.image);

        } else if (holder instanceof PhotoFooterViewHolder) {
            PhotoFooterViewHolder vh = (PhotoFooterViewHolder) holder;
            if (loadState == 1) {
                vh.tipText.setText("正在加载更多数据");
            } else if (loadState == 2) {
                vh.loadingLayout.setVisibility(View.GONE);
                vh.tipText.setText("没有更多数据了");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer; with no list, there is no footer either.
        if (photos != null) {
            return photos.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 photos the count is 6, so position 5 is the footer.
        if (position + 1 == getItemCount()) {       // last item
            return 2;
        }
        return 1;
    }

    public void addPhotos(List<Photo> photosParam) {
        if (photosParam == null) {
            return;
        }

        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.addAll(photosParam);
        notifyDataSetChanged();
    }

    public void setPhotos(List<Photo> photosParam) {

        // A repeated list or a null argument leaves the rows unchanged.
        if (photos == photosParam) {
            return;
        }

        if (photos == null) {
            photos = new ArrayList<>();
        }

        if (photosParam == null) {
            return;
        }

        if (photos.size() > 0) {
            photos.clear();
        }
        photos.addAll(photosParam);
        notifyDataSetChanged();
    }

    /**
     * The number of photo rows, without the footer.
     */
    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    public static class PhotoFooterViewHolder extends RecyclerView.ViewHolder {
        private View loadingLayout;
        private TextView tipText;

        public PhotoFooterViewHolder(View footer) {
            super(footer);
            loadingLayout = footer.findViewById(R.id.loading_layout);
            tipText = (TextView) footer.findViewById(R.id.load_more_info);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        NoScrollGridView grid;
        TextView title;
        View divider;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.time);
            grid = (NoScrollGridView) itemView.findViewById(R.id.photo_gallery);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    class PhotoGridAdapter extends BaseAdapter {

        /**
         * Stays null until setImages receives a list; getCount reports 0 meanwhile.
         */
        private List<String> images;

        public void setImages(List<String> imagesParam) {
            if (images == imagesParam) {
                return;
            }

            if (images == null) {
                images = new ArrayList<>();
            }

            if (imagesParam == null) {
                return;
            }

            if (images.size() > 0) {
                images.clear();
            }
            images.addAll(imagesParam);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public String getItem(int position) {
            // A position past the end gives null, which getView then passes on as the address to
            // load.
            if (position < images.size()) {
                return images.get(position);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            GridImageHolder holder;
            // A recycled view is reused only if its tag is a GridImageHolder; otherwise a new cell
            // is inflated.
            if (convertView == null || !(convertView.getTag() instanceof GridImageHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_content, container, false);
                holder = new GridImageHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridImageHolder) convertView.getTag();
            }

            // Every cell is resized on each call to an itemWidth square with a 2dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            layoutParams.setMargins(0, 0, DensityUtil.dpToPx(2.0F), 0);
            holder.image.setLayoutParams(layoutParams);
            String uri = getItem(position);
            ImageLoader.loadImage(context, uri, holder.image);
            return convertView;
        }

        class GridImageHolder {
            ImageView image;

            public GridImageHolder(View convertView) {
                image = (ImageView) convertView.findViewById(R.id.image);
            }
        }
    }
}
