/*
 * Displays a list of image URLs in one of four layouts chosen by how many URLs there are. One URL
 * gives a single image, or a thumbnail with a play icon when the video flag is set. Two URLs give
 * two square tiles, exactly four give four fixed tiles, and three or five or more give a scrolling
 * grid. Callers set the images and the video flag and then call updateLayout, which is the only
 * thing that redraws. Tile clicks reach the grid item listener, while setOnClickListener is
 * redirected to the single image.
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

import com.mitezo.news.R;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.widget.LinearLayoutGridView;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhiboContentImagesView extends LinearLayout {
  private Context context;
  /**
   * Held by reference, not copied. The grid adapter takes its own copy when it is built.
   */
  List<String> images;
  @BindView(R.id.ll_four_images)
  LinearLayout mFourImagesLayout;
  @BindView(R.id.image1)
  ImageView mImage1;
  @BindView(R.id.image2)
  ImageView mImage2;
  @BindView(R.id.image41)
  ImageView mImage41;
  @BindView(R.id.image42)
  ImageView mImage42;
  @BindView(R.id.image43)
  ImageView mImage43;
  @BindView(R.id.image44)
  ImageView mImage44;
  @BindView(R.id.iv_play)
  ImageView mPlayIcon;
  @BindView(R.id.scroll_grid_view)
  LinearLayoutGridView mScrollGridView;
  @BindView(R.id.single_image)
  ImageView mSingleImage;
  @BindView(R.id.single_image_layout)
  RelativeLayout mSingleLayout;
  @BindView(R.id.ll_two_images)
  LinearLayout mTwoImagesLayout;
  LinearLayoutGridView.OnGridItemClickListener gridListener;
  /**
   * 45 dp converted to pixels and subtracted from the screen width before that width is split
   * between the two tiles.
   */
  int padding = DensityUtil.dpToPx(45.0f);
  /**
   * Only read when there is exactly one image. True shows the play icon and uses the
   * placeholder-backed loader.
   */
  public boolean video;

  public ZhiboContentImagesView(Context context) {
    super(context);
    initViews(context);
  }

  /**
   * Reads indexes 0 to 3 directly, so it relies on updateLayout calling it only when there are
   * exactly four images.
   */
  private void showFourImages() {
    this.mSingleLayout.setVisibility(View.GONE);
    this.mTwoImagesLayout.setVisibility(View.GONE);
    this.mScrollGridView.setVisibility(View.GONE);
    this.mFourImagesLayout.setVisibility(View.VISIBLE);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(0), 4, this.mImage41, false);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(1), 4, this.mImage42, false);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(2), 4, this.mImage43, false);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(3), 4, this.mImage44, false);
    this.mImage41.setOnClickListener(new ZhiboImagesSelectListener0(this));
    this.mImage42.setOnClickListener(new ZhiboImagesSelectListener1Alt(this));
    this.mImage43.setOnClickListener(new ZhiboImagesSelectListener2(this));
    this.mImage44.setOnClickListener(new ZhiboImagesSelectListener3(this));
  }

  private void showGridImages() {
    this.mSingleLayout.setVisibility(View.GONE);
    this.mTwoImagesLayout.setVisibility(View.GONE);
    this.mScrollGridView.setVisibility(View.VISIBLE);
    this.mFourImagesLayout.setVisibility(View.GONE);
    // A new adapter is built on each call and copies the current list, so later edits to images
    // show up only after another updateLayout.
    ImageGridAdapter imageGridAdapter = new ImageGridAdapter();
    this.mScrollGridView.setAdapter(imageGridAdapter);
  }

  private void showSingleImage() {
    this.mSingleLayout.setVisibility(View.VISIBLE);
    // The play icon is hidden because showSingleVideo reuses this same single layout and turns the
    // icon on.
    this.mPlayIcon.setVisibility(View.GONE);
    this.mTwoImagesLayout.setVisibility(View.GONE);
    this.mScrollGridView.setVisibility(View.GONE);
    this.mFourImagesLayout.setVisibility(View.GONE);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(0), 4, this.mSingleImage, false);
  }

  private void showTwoImages() {
    this.mSingleLayout.setVisibility(View.GONE);
    this.mTwoImagesLayout.setVisibility(View.VISIBLE);
    this.mScrollGridView.setVisibility(View.GONE);
    this.mFourImagesLayout.setVisibility(View.GONE);
    // Tile side = (screen width − padding) / 2, using integer division. For example, a 1080 px
    // screen with a 135 px padding gives 945 / 2 = 472 px squares. Both images share one params
    // object.
    int i = (DeviceUtil.getScreenSize(this.context).x - this.padding) / 2;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
    this.mImage1.setLayoutParams(layoutParams);
    this.mImage2.setLayoutParams(layoutParams);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(0), 4, this.mImage1, false);
    ImageLoader.loadRoundedCorners(this.context, this.images.get(1), 4, this.mImage2, false);
    // The first tile goes through TwoImagesFirstClickListener, which reports position 0 to
    // gridListener.
    this.mImage1.setOnClickListener(new TwoImagesFirstClickListener(this));
    this.mImage2.setOnClickListener(new ZhiboImagesSelectListener1(this));
  }

  private void showSingleVideo() {
    this.mSingleLayout.setVisibility(View.VISIBLE);
    this.mPlayIcon.setVisibility(View.VISIBLE);
    this.mTwoImagesLayout.setVisibility(View.GONE);
    this.mScrollGridView.setVisibility(View.GONE);
    this.mFourImagesLayout.setVisibility(View.GONE);
    // Loaded with loadImageSized and the default news drawable, instead of the rounded-corner
    // loader the photo layouts use.
    ImageLoader.loadImageSized(this.context, this.images.get(0), this.mSingleImage, R.drawable.zhibo_default_news);
  }

  public void setImages(List<String> images) {
    this.images = images;
  }

  /**
   * Overrides View's method without calling super, so the listener goes only to the single image
   * and not to this layout.
   */
  @Override // android.view.View
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mSingleImage.setOnClickListener(onClickListener);
  }

  /**
   * Kept in two places: the grid uses it directly, and the two-tile first-image handler reads
   * gridListener.
   */
  public void setOnItemClickListener(LinearLayoutGridView.OnGridItemClickListener onGridItemClickListener) {
    this.mScrollGridView.setOnItemClickListener(onGridItemClickListener);
    this.gridListener = onGridItemClickListener;
  }

  /**
   * Only the grid's enabled state changes; the fixed two- and four-tile images stay clickable.
   */
  public void setTouchEnable(boolean enabled) {
    this.mScrollGridView.setEnabled(enabled);
  }

  public void setVideo(boolean video) {
    this.video = video;
  }

  /**
   * Chooses the layout by size: 1 gives a single image or video, 2 gives two tiles, 4 gives four
   * tiles, and anything else gives the grid. For example, 3 URLs fail both the == 2 and != 4 tests
   * in a way that sends them to the grid.
   */
  public void updateLayout() {
    List<String> list = this.images;
    // A null or empty list returns early and leaves whichever layout was shown last.
    if (list != null && list.size() != 0) {
      int size = this.images.size();
      if (size == 1) {
        if (!this.video) {
          showSingleImage();
        } else {
          showSingleVideo();
        }
      } else if (size == 2) {
        showTwoImages();
      } else if (size != 4) {
        showGridImages();
      } else {
        showFourImages();
      }
    }
  }

  public ZhiboContentImagesView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    initViews(context);
  }

  public ZhiboContentImagesView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initViews(context);
  }

  /**
   * Every constructor runs this, inflating into this view with attachToRoot true and binding the
   * annotated fields before any other method can use them.
   */
  private void initViews(Context context) {
    this.context = context;
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_forum_content_image, this, true));
  }

  /**
   * Adapter over a snapshot of images taken when it is constructed.
   */
  class ImageGridAdapter extends BaseAdapter {
    List<String> items = new ArrayList<>();

    public ImageGridAdapter() {
      this.items.addAll(ZhiboContentImagesView.this.images);
    }

    @Override
    public int getCount() {
      return this.items.size();
    }

    @Override
    public String getItem(int i) {
      // A position past the end returns null instead of throwing, but a negative position still
      // reaches get and throws.
      if (i < this.items.size()) {
        return this.items.get(i);
      }
      return null;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      ImageViewHolder imageViewHolder;
      // A recycled view is reused only if its tag is a holder; otherwise a new item is inflated
      // and tagged.
      if (view == null || !(view.getTag() instanceof ImageViewHolder)) {
        view = LayoutInflater.from(ZhiboContentImagesView.this.context).inflate(R.layout.zhibo_content_image_item, viewGroup, false);
        imageViewHolder = new ImageViewHolder(view);
        view.setTag(imageViewHolder);
      } else {
        imageViewHolder = (ImageViewHolder) view.getTag();
      }
      ImageLoader.loadRoundedCorners(ZhiboContentImagesView.this.context, this.items.get(i), 4, imageViewHolder.image, false);
      return view;
    }

    class ImageViewHolder {
      ImageView image;

      public ImageViewHolder(View view) {
        this.image = (ImageView) view.findViewById(R.id.item_image);
      }
    }
  }
}
