/*
 * Shows a list of image URLs as a vertical list in a RecyclerView backed by NewPostAdapter.
 * setImages copies the URLs into a list owned by this view. refresh builds a new adapter over that
 * list on each call, so the rows on screen change only when refresh runs.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.ui.politics.adpter.NewPostAdapter;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;
import java.util.List;

public class ShareContentImagesView1 extends LinearLayout {
    private Context context;

    @BindView(R.id.expand_list)
    RecyclerView mExpandView;

    List<String> imageUrls;

    private boolean expandImage;
    private int model;

    LinearLayoutGridView.OnGridItemClickListener itemClickListener;

    public ShareContentImagesView1(final Context context) {
        super(context);
        init(context);
    }

    public ShareContentImagesView1(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareContentImagesView1(final Context context, final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.vw_multiple_images1, this, true);
        ButterKnife.bind(this, this);
        // Created here so setImages can clear and refill it without a null check; the caller's
        // list is never kept.
        imageUrls = new ArrayList<>();
    }

    public void refresh() {
        setupAdapter();
    }

    public void setImages(List<String> images) {
        imageUrls.clear();
        // Passing null throws from addAll after the old entries have already been cleared.
        imageUrls.addAll(images);
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setOnItemClickListener(LinearLayoutGridView.OnGridItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setExpandImage(boolean expandImage) {
        this.expandImage = expandImage;
    }

    /**
     * Each call builds and installs a fresh adapter and layout manager instead of updating the old
     * ones.
     */
    private void setupAdapter() {
        NewPostAdapter adapter = new NewPostAdapter(getContext());
        mExpandView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new ShareImageItemClickListener(this));
        // Turns off nested scrolling, focus and the enabled flag, leaving scrolling to whatever
        // contains this view.
        mExpandView.setNestedScrollingEnabled(false);
        mExpandView.setHasFixedSize(true);
        mExpandView.setFocusable(false);
        mExpandView.setEnabled(false);
        mExpandView.setAdapter(adapter);

        // Data is handed over after the adapter is attached, using this view's own list instead of
        // the caller's.
        adapter.setData(imageUrls);

    }


}
