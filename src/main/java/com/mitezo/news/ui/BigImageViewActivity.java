/*
 * Full-screen pager of images given by URL, with a "current/total" label and an optional save
 * button. launch packs the URL list, start index and save flag into intent extras; onCreate binds
 * the views, parseIntent reads those extras back and finishes the activity when there is nothing
 * to show, and setupPager fills PhotoPagerAdapter and draws the first label. Each page change
 * rewrites the label through onPageSelected, and saveCurrentImage asks for storage permission
 * before handing the current index to BigImagePermissionListener.
 */
package com.mitezo.news.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitezo.news.R;
import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class BigImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;

    /**
     * Read from the imageArray extra; never empty once onCreate gets past parseIntent, which the
     * label and save code rely on.
     */
    ArrayList<CharSequence> imageUrls;
    TextView indexText;
    private PhotoPagerAdapter pagerAdapter;

    private int startIndex;
    private boolean saveEnabled;
    LinearLayout saveLayout;
    ImageView saveIcon;

    private void setIndexLabel(String label) {
        // Char code 47 is '/', so the label splits into the current number and the "/total" tail;
        // e.g. "3/12" gives "3" at size 14 and "/12" at 10 dip.
        int indexOf = label.indexOf(47);
        SpannableString absoluteSize = SpanUtil.setAbsoluteSize(label, 0, indexOf, 14);
        absoluteSize.setSpan(new AbsoluteSizeSpan(10, true), indexOf, label.length(), 33);
        this.indexText.setText(absoluteSize);
    }

    private void setupPager() {
        // The save row is shown and wired only when the intent asked for it; otherwise its layout
        // visibility is left as inflated.
        if (saveEnabled) {
            saveLayout.setVisibility(View.VISIBLE);
            saveIcon.setColorFilter(Color.parseColor("#999999"));

            saveLayout.setOnClickListener(new BigImageClickListener(this));
        }
        // Created empty and filled through setImages, which copies the list and notifies the
        // pager.
        this.pagerAdapter = new PhotoPagerAdapter(null);
        List arrayList = new ArrayList();
        int size = imageUrls.size();
        for (int i = 0; i < size; i++) {
            // Turns each CharSequence extra into a String for the adapter.
            arrayList.add("" + String.valueOf(this.imageUrls.get(i)));
        }
        this.pagerAdapter.setImages(arrayList);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.startIndex);
        this.viewPager.setOnPageChangeListener(this);
        // Keeps every page within reach of the current one alive; e.g. 5 images give a limit of 4,
        // so pages loaded once are not torn down while swiping.
        this.viewPager.setOffscreenPageLimit(size - 1);
        this.indexText.setTextColor(getResources().getColor(R.color.bright));
        // The label is 1-based: startIndex 0 with 5 images shows "1/5".
        CharSequence stringBuilder = (this.startIndex + 1) + "/" + this.imageUrls.size();
        setIndexLabel(stringBuilder.toString());
    }

    private boolean parseIntent() {
        Bundle extras = getIntent().getExtras();
        // Missing extras or an empty list make onCreate finish the activity instead of building an
        // empty pager.
        if (extras == null) {
            return false;
        }
        this.imageUrls = extras.getCharSequenceArrayList("imageArray");
        if (this.imageUrls == null || this.imageUrls.size() == 0) {
            return false;
        }
        // Defaults start on the first image with saving disabled.
        this.startIndex = extras.getInt("imageArrayIndex", 0);
        this.saveEnabled = extras.getBoolean("save", false);
        return true;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bigimageview_layout);
        this.viewPager = findViewById(R.id.vp_image);
        this.indexText = findViewById(R.id.tv_image_index);
        saveIcon = findViewById(R.id.iv_save);
        saveLayout = findViewById(R.id.ll_save);
        if (!parseIntent()) {
            finish();
        } else {
            setupPager();
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Pager positions are 0-based, so selecting position 2 of 5 shows "3/5".
        CharSequence stringBuilder = (i + 1) + "/" + this.imageUrls.size();
        setIndexLabel(stringBuilder.toString());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void saveCurrentImage() {
        int currentItem = this.viewPager.getCurrentItem();
        // An empty URL at the current page shows the failure toast without asking for permission;
        // otherwise Dexter checks WRITE_EXTERNAL_STORAGE and the listener receives the page index,
        // not the URL.
        if (!TextUtils.isEmpty(imageUrls.get(currentItem))) {
            Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new BigImagePermissionListener(this, currentItem)).withErrorListener(new SampleErrorListener()).check();
        } else {
            showToast("保存失败");
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        final BigImageViewActivity activity = BigImageViewActivity.this;

        /**
         * The adapter's own copy; setImages clears it before adding, so a null list leaves the
         * pager empty.
         */
        private List<String> images = new ArrayList();

        PhotoPagerAdapter(ArrayList<String> list) {
            setImages(list);
        }

        public void setImages(List<String> list) {
            this.images.clear();
            if (list != null) {
                this.images.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_preview, viewGroup, false);
            // A position outside the list gets a bare inflated view that is never added to the
            // container.
            if (i < 0 || i >= this.images.size()) {
                return inflate;
            }
            PhotoView photoView = inflate.findViewById(R.id.photoView);
            ProgressBar progressBar = inflate.findViewById(R.id.loading);
            progressBar.setVisibility(View.VISIBLE);
            photoView.setOnViewTapListener(new ImageTapListener(this));
            if (i < this.images.size()) {
                // The spinner is made visible before loading and handed to ImageLoadListener
                // together with the PhotoView.
                Glide.with(BigImageViewActivity.this).load(this.images.get(i)).apply(ImageLoader.defaultOptions()).listener(new ImageLoadListener(this, progressBar, photoView)).into(photoView);
            } else {
                photoView.setImageResource(R.drawable.ic_loadingerror_big);
            }
            // -1, -1 are MATCH_PARENT for both sides; adding the view here pairs with removeView
            // in destroyItem.
            viewGroup.addView(inflate, -1, -1);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Holds because instantiateItem returns the page view itself as the key object.
            return view == obj;
        }
    }

    public static void launch(Context context, ArrayList<String> imageUrls, int startIndex) {
        launch(context, imageUrls, startIndex, false);
    }

    /**
     * The extra keys must match those parseIntent reads. NEW_TASK lets a non-Activity context
     * start it, and REORDER_TO_FRONT brings an existing instance forward instead of stacking
     * another.
     */
    public static void launch(Context context, ArrayList<String> imageUrls, int startIndex, boolean saveEnabled) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageArray", imageUrls);
        bundle.putInt("imageArrayIndex", startIndex);
        bundle.putBoolean("save", saveEnabled);
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
