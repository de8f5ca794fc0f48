/*
 * Shows a post's media in one of several prebuilt layouts: a single image, a pair, a four-image
 * block, a scrolling grid, an inline video player or a video cover. Callers set the content with
 * setImages, setImages1 or setVideo plus setModel and then call refresh, which picks the layout by
 * model, videoMode and imageCount. The model list and the URL list are alternative sources: the
 * show methods read images when it is non-empty and fall back to imageUrls. Clicks on the pair and
 * block images, and on grid items, go to one OnGridItemClickListener with the image's position.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.group.VideoBean;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.widget.LinearLayoutGridView;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareContentImagesView extends LinearLayout {
    private Context context;

    @BindView(R.id.image_1)
    ImageView mImage1;

    @BindView(R.id.image_2)
    ImageView mImage2;

    @BindView(R.id.scroll_grid_view)
    LinearLayoutGridView mScrollGridView;

    @BindView(R.id.two_images_layout)
    LinearLayout mTwoImagesLayout;

    @BindView(R.id.four_images_layout)
    LinearLayout mFourImagesLayout;

    @BindView(R.id.single_layout)
    RelativeLayout mSingleLayout;

    @BindView(R.id.video_player)
    JzvdStd mVideoPlayer;

    @BindView(R.id.image_41)
    ImageView mImage41;

    @BindView(R.id.image_42)
    ImageView mImage42;

    @BindView(R.id.image_43)
    ImageView mImage43;

    @BindView(R.id.image_44)
    ImageView mImage44;

    @BindView(R.id.play_icon)
    ImageView mPlayIcon;

    @BindView(R.id.single_image)
    ImageView mSingleImage;

    @BindView(R.id.video_image)
    ImageView mVideoImage;

    @BindView(R.id.vertical_layout)
    RelativeLayout mVerticalLayout;

    /**
     * Size of whichever list was set last; refresh uses it to pick the layout.
     */
    private int imageCount;
    List<MultipleImage> images;
    List<String> imageUrls;

    /**
     * Shared by the grid and by the click handlers of the two- and four-image layouts, which
     * report positions through it.
     */
    LinearLayoutGridView.OnGridItemClickListener itemClickListener;

    private VideoBean video;
    /**
     * Read by refresh only when model is 2: a value of 2 shows the cover image, and anything else
     * shows the inline player.
     */
    private int videoMode;

    /**
     * Pixels taken off the screen width before it is split between the two images of a pair.
     */
    int sideMargin = DensityUtil.dpToPx(45);

    private int model;

    public ShareContentImagesView(final Context context) {
        super(context);
        init(context);
    }

    public ShareContentImagesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareContentImagesView(final Context context, final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.vw_multiple_images, this, true);
        // Binds the annotated fields to views in the inflated layout, so they are set once any
        // constructor returns.
        ButterKnife.bind(this, this);
    }

    /**
     * Setters only store state; nothing on screen changes until this runs.
     */
    public void refresh() {
        // Model 2 takes the video path whatever image lists are set.
        if (model == 2) {
            if (videoMode == 2) {
                showVideoCover();
            } else {
                showVideoPlayer();
            }
            return;
        }

        // Returns without touching visibility when neither list has entries, so the previous
        // layout stays on screen.
        if (images == null || images.size() == 0) {
            if (imageUrls == null || imageUrls.size() == 0) {
                return;
            }
        }
        // By this point the last set list has at least one entry, so counts of 3 or of 5 and more,
        // such as 3 or 9 images, go to the scrolling grid.
        switch (imageCount) {
            case 1:
                showSingleImage();
                break;
            case 2:
                showTwoImages();
                break;
            case 4:
                showFourImages();
                break;
            default:
                showGridImages();
                break;
        }
    }

    /**
     * Only one source is kept at a time: setting this list drops the URL list. The argument must
     * not be null.
     */
    public void setImages(List<MultipleImage> images) {
        // An empty URL list is left in place; refresh treats it the same as null.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            imageUrls = null;
        }
        this.images = images;
        imageCount = images.size();
    }

    /**
     * Sets the URL list and drops the image model list. The caller's list itself is kept, not
     * a copy.
     */
    public void setImages1(List<String> images) {
        // Mirrors setImages: only a non-empty model list is cleared.
        if (this.images != null && !this.images.isEmpty()) {
            this.images = null;
        }
        imageUrls = images;
        imageCount = images.size();
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Clicks are routed to the single image only, so they fire just in the one-image layout; this
     * call does not set the view's own listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mSingleImage.setOnClickListener(listener);
    }

    /**
     * Also kept in a field, because the pair and four-image layouts forward their clicks to it by
     * position.
     */
    public void setOnItemClickListener(LinearLayoutGridView.OnGridItemClickListener listener) {
        mScrollGridView.setOnItemClickListener(listener);
        itemClickListener = listener;
    }

    /**
     * Affects the grid only; the other layouts keep their click handlers.
     */
    public void setTouchEnable(boolean enable) {
        mScrollGridView.setEnabled(enable);
    }

    private void showFourImages() {

        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(VISIBLE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);

        // Reached only when imageCount is 4, so the chosen list has entries at indexes 0 to 3.
        if (images != null && !images.isEmpty()) {
            ImageLoader.loadRoundedCorners(context, images.get(0).image, 4, mImage41, false);
            ImageLoader.loadRoundedCorners(context, images.get(1).image, 4, mImage42, false);
            ImageLoader.loadRoundedCorners(context, images.get(2).image, 4, mImage43, false);
            ImageLoader.loadRoundedCorners(context, images.get(3).image, 4, mImage44, false);
        } else {

            ImageLoader.loadRoundedCorners(context, imageUrls.get(0), 4, mImage41, false);
            ImageLoader.loadRoundedCorners(context, imageUrls.get(1), 4, mImage42, false);
            ImageLoader.loadRoundedCorners(context, imageUrls.get(2), 4, mImage43, false);
            ImageLoader.loadRoundedCorners(context, imageUrls.get(3), 4, mImage44, false);
        }

        // Positions 0 to 3 follow image_41 to image_44; null is passed as the first argument, so
        // listeners must not rely on it.
        mImage41.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 0);
            }
        });
        mImage42.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 1);
            }
        });
        mImage43.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 2);
            }
        });
        mImage44.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 3);
            }
        });
    }

    private void showSingleImage() {

        mSingleLayout.setVisibility(VISIBLE);
        mSingleImage.setVisibility(VISIBLE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);

        // Uses the first model image, or the first URL when the model list is empty.
        if (images != null && !images.isEmpty()) {
            ImageLoader.loadRoundedCorners(context, images.get(0).image, 4, mSingleImage, false);
        } else {

            ImageLoader.loadRoundedCorners(context, imageUrls.get(0), 4, mSingleImage, false);
        }
    }

    private void showTwoImages() {

        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(VISIBLE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);

        // Each image is a square half of the screen width less sideMargin, so a 1080 px screen and
        // a sideMargin of 135 give 472 px per side, with the odd pixel lost to integer division.
        int width = (DeviceUtil.getScreenSize(context).x - sideMargin) / 2;
        // One params object is shared by both images, so the two always have equal size.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        mImage1.setLayoutParams(params);
        mImage2.setLayoutParams(params);

        if (images != null && !images.isEmpty()) {
            ImageLoader.loadRoundedCorners(context, images.get(0).image, 4, mImage1, false);
            ImageLoader.loadRoundedCorners(context, images.get(1).image, 4, mImage2, false);
        } else {

            ImageLoader.loadRoundedCorners(context, imageUrls.get(0), 4, mImage1, false);
            ImageLoader.loadRoundedCorners(context, imageUrls.get(1), 4, mImage2, false);
        }
        // Pair clicks report positions 0 and 1, again with null as the first argument.
        mImage1.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 0);
            }
        });
        mImage2.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onGridItemClick(null, view, 1);
            }
        });
    }

    /**
     * The layouts switch before the null check, so with no video the cover area shows without an
     * image or a click handler.
     */
    private void showVideoCover() {
        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);

        mVerticalLayout.setVisibility(VISIBLE);
        if (video == null) {
            return;
        }
        ImageLoader.loadImage(context, video.image, mVideoImage);

        mVideoImage.setOnClickListener((view) -> {
            // The lambda reads the video field when tapped, so it plays whatever video is set at
            // that moment.
            Jzvd.startFullscreen(context, JzvdStd.class, video.url, "");
        });
    }

    private void showVideoPlayer() {
        // Inline mode reuses mSingleLayout as the container and hides the single image inside it.
        mSingleLayout.setVisibility(VISIBLE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(GONE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(VISIBLE);
        mVerticalLayout.setVisibility(GONE);
        if (video == null) {
            return;
        }
        mVideoPlayer.setUp(video.url, "", 0);
        ImageLoader.loadImage(context, video.image, mVideoPlayer.thumbImageView);
    }


    /**
     * Stores the video and mode for refresh, which ignores them unless model is 2.
     */
    public void setVideo(VideoBean video, int videoMode) {
        this.video = video;
        this.videoMode = videoMode;
    }

    private void showGridImages() {

        mSingleLayout.setVisibility(GONE);
        mSingleImage.setVisibility(GONE);
        mTwoImagesLayout.setVisibility(GONE);
        mScrollGridView.setVisibility(VISIBLE);
        mFourImagesLayout.setVisibility(GONE);
        mVideoPlayer.setVisibility(GONE);
        mVerticalLayout.setVisibility(GONE);

        // Converts the model list to URLs because the adapter takes strings; after this both
        // images and imageUrls hold data until the next setter call.
        if (images != null && !images.isEmpty()) {
            imageUrls = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add(images.get(i).image);
            }
        }
        // The adapter copies the list, so later changes to imageUrls do not reach a grid already
        // shown; a new adapter is built on every refresh.
        final GridImageAdapter adapter = new GridImageAdapter(imageUrls);
        mScrollGridView.setAdapter(adapter);
    }

    /**
     * Adapter for the scrolling grid; each cell loads its URL as a rounded-corner image.
     */
    class GridImageAdapter extends BaseAdapter {

        List<String> items = new ArrayList<>();

        public GridImageAdapter(List<String> images) {
            items.addAll(images);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            // A position past the end yields null instead of throwing.
            if (position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GridImageViewHolder holder;
            // A recycled view is reused only if its tag is this holder type; otherwise a fresh
            // cell is inflated and tagged.
            if (convertView == null || !(convertView.getTag() instanceof GridImageViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.vw_images_item, parent, false);
                holder = new GridImageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridImageViewHolder) convertView.getTag();
            }
            // Runs on every bind, including recycled cells, so a reused cell is given the new
            // image.
            ImageLoader.loadRoundedCorners(context, items.get(position), 4, holder.imageView, false);
            return convertView;
        }

        class GridImageViewHolder {
            ImageView imageView;

            public GridImageViewHolder(View convertView) {
                imageView = convertView.findViewById(R.id.image);
            }
        }
    }
}
