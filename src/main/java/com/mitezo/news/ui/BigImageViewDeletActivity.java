/*
 * Full-screen pager for previewing a list of LocalMedia images, opened for result with request
 * code 211 from an activity or a fragment. start and startFromFragment put the list and a start
 * index into the extras, and onCreate finishes at once if either is absent. The adapter works on
 * its own copy of the list and rebuilds its pages whenever that copy changes. onBackPressed
 * returns the copy under "imageList" with RESULT_OK, so the caller receives the images that
 * remain.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.util.SpanUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class BigImageViewDeletActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Zero-based page shown first; readIntentExtras leaves it at -1 when the extra is missing, and
     * that counts as a failed read.
     */
    private int currentIndex;
    /**
     * List from the intent; it is only copied into the adapter, so removals in the adapter never
     * change it.
     */
    private ArrayList<LocalMedia> imageList;

    DeletePagerHolder imageAdapter;

    ViewPager pager;
    TextView pageIndexView;
    TextView confirmButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.delet_photo_preview);
        pager = (ViewPager) findViewById(R.id.viewPager);
        pageIndexView = (TextView) findViewById(R.id.page_index);
        confirmButton = (TextView) findViewById(R.id.btnOk);

        if (!readIntentExtras()) {
            finish();

        } else {
            setupPager();
        }
    }

    private void setupPager() {
        imageAdapter = new DeletePagerHolder();
        imageAdapter.setItems(imageList);
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(currentIndex);
        pager.setOnPageChangeListener(this);
        // An offscreen limit of size minus one keeps every page alive whatever page is current, so
        // swiping back does not re-inflate and reload an image; with 5 images the limit is 4.
        pager.setOffscreenPageLimit(imageList.size() - 1);
        pageIndexView.setTextColor(getResources().getColor(R.color.white));

        // Pages are counted from one in the label: currentIndex 2 with 5 images shows "3/5".
        setIndexText((currentIndex + 1) + "/" + imageList.size());
        confirmButton.setOnClickListener(new DeleteImageClickListener(this));
    }

    private boolean readIntentExtras() {

        // 读取外部传过来的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;

        }
        imageList = bundle.getParcelableArrayList("imageList");
        if (imageList == null || imageList.size() == 0) {
            return false;

        }

        // 当前图片索引
        currentIndex = bundle.getInt("imageArrayIndex", -1);

        return currentIndex != -1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the adapter's count rather than imageList, because the adapter's list is the one
        // that shrinks when an item is removed.
        setIndexText((position + 1) + "/" + imageAdapter.getItems().size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 设置图片计数文本
     * @param text
     */
    void setIndexText(String text) {
        // Splits the label at the slash: for "3/5" the part before it, "3", gets size 14 through
        // SpanUtil and "/5" gets 10 dip, so the current number stands out.
        int separate = text.indexOf('/');
        SpannableString str = SpanUtil.setAbsoluteSize(text, 0, separate, 14);
        str.setSpan(new AbsoluteSizeSpan(10, true), separate, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pageIndexView.setText(str);
    }

    /**
     * Adapter
     */
    class DeletePagerHolder extends PagerAdapter {
        final BigImageViewDeletActivity activity = BigImageViewDeletActivity.this;


        /**
         * Private copy filled by setItems, which clears it first and adds nothing for a null list,
         * leaving it empty.
         */
        private ArrayList<LocalMedia> items = new ArrayList<LocalMedia>();

        public void setItems(List<LocalMedia> images) {
            items.clear();
            if (images != null)
                items.addAll(images);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View instantiateItem(ViewGroup view, int position) {
            View imageLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.photo_list_item2, view, false);

            if (position < 0 || position >= items.size())
                return imageLayout;

            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            imageView.setOnViewTapListener(new BigImageTapListener(this));

            if (position < items.size()) {
                LocalMedia media = items.get(position);
                String path = "";
                // Picks the file to show: a crop-only item uses the cut path, any compressed item
                // uses the compressed path whether or not it was cut, and anything else uses the
                // original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                ImageLoader.loadImage(BigImageViewDeletActivity.this, path, imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_preview_01);
            }

            // The spinner is hidden as soon as loading starts, not when the image arrives.
            spinner.setVisibility(View.GONE);
            view.addView(imageLayout, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return imageLayout;
        }

        public void removeItem(int position) {
            // Removal is by index, so the position must be in range; notifyDataSetChanged together
            // with POSITION_NONE makes the pager drop and rebuild its pages.
            items.remove(position);
            notifyDataSetChanged();
        }

        public ArrayList<LocalMedia> getItems() {
            return items;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces ViewPager to recreate all pages after a data
            // change, which is what lets a removed image disappear.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // Returns the adapter's remaining list, not the original extras, so the caller sees every
        // removal.
        i.putParcelableArrayListExtra("imageList", imageAdapter.getItems());
        setResult(RESULT_OK, i);
        finish();

    }

    /**
     * The context must be a BaseActivity, since it is cast to one to start this screen for result
     * with request code 211.
     */
    public static void start(Context context, ArrayList<LocalMedia> result, int index) {
        // 启动预览
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageList", result);
        bundle.putInt("imageArrayIndex", index);

        Intent intent = new Intent(context, BigImageViewDeletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        ((BaseActivity)context).startActivityForResult(intent, 211);
    }

    /**
     * context only builds the intent. The fragment receives the result under request code 211.
     */
    public static void startFromFragment(Context context,BaseFragment fragment, ArrayList<LocalMedia> result, int index) {
        // 启动预览
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageList", result);
        bundle.putInt("imageArrayIndex", index);

        Intent intent = new Intent(context, BigImageViewDeletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 211);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.statusbar_text_red).init();
    }

}
