/*
 * Feeds a ViewPager carousel of focus images that loops endlessly. With two or more images,
 * getCount reports Integer.MAX_VALUE and getItem folds any page position back into the list by
 * modulo, so swiping never reaches an end. Each page is a freshly inflated ImageView whose picture
 * is loaded by Glide for gif addresses and by ImageLoader otherwise, with a click listener bound
 * to that page's image. setImages refills the list in place, and because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after the change.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.news.R;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图adapter
 */
class FocusImagePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once in the constructor and refilled in place by setImages, so it stays non-null
     * afterwards.
     */
    List<FocusImage> images;
    FocusImageClickListener listener;

    public FocusImagePagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        images = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (images == null || images.size() <= 0) {
            return 0;
        } else if (images.size() == 1) {
            return 1;
        } else {
            // 让位置无限增加，达到水平方向无限轮播的效果
            return Integer.MAX_VALUE;
        }
    }

    public FocusImage getItem(int position) {
        if (images != null && images.size() > 0) {
            // 策略理解：对集合内的长度取余数，得到的值作为集合的下标
            // 从数学的角度理解就是取循环节，例如：
            // 假设数组的长度size = 5
            // 0 1 2 3 4 5 6 7 8 9
            // 0 1 2 3 4
            // 因为5的余数为0 1 2 3 4
            // 所以我们可以用position%size转换为循环节0~size则循环*n次
            return images.get(position % images.size());
        }

        // Reached only with an empty list; instantiateItem then shows the inflated view with
        // nothing loaded into it.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = (ImageView) inflater.inflate(R.layout.item_image_focus, container, false);

        final FocusImage focusImage = getItem(position);

        if (focusImage != null) {
            // The suffix check is case-sensitive, so an address ending in GIF goes through
            // ImageLoader.
            if (focusImage.image != null && focusImage.image.endsWith("gif")) {
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.news_default_new_image)
                        .error(R.drawable.news_default_new_image);
                Glide.with(context).load(focusImage.image).apply(options).into(iv);
            } else {
                ImageLoader.loadImage(context, focusImage.image, iv);
            }
        }

        // Bound even when no image was found for this position.
        iv.setOnClickListener(new FocusImageItemClickListener(this, focusImage));

        container.addView(iv);

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and re-instantiate every page on
        // notifyDataSetChanged, which is how images passed to setImages appear.
        return POSITION_NONE;
    }

    public void setImages(List<FocusImage> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    /**
     * The real number of images, unlike getCount, which reports Integer.MAX_VALUE for two or more.
     */
    public int getImageCount() {
        return images.size();
    }

    public void setListener(FocusImageClickListener listener) {
        this.listener = listener;
    }

    public interface FocusImageClickListener {
        void onItemClick(FocusImage image);
    }
}
