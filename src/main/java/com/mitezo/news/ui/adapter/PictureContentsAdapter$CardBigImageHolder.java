/*
 * Holder for one picture card: the outer row is kept as itemView, the card layout is inflated into
 * its item_container as content, and the views are then bound against the outer row.
 * applyDeleteMode reads the adapter's deleteMode to show or hide the delete view and shift the
 * content.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

class PictureContentsAdapter$CardBigImageHolder {
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.imgDivider)
    View imgDivider;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.cardImage)
    ImageView cardImage;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.deleteImageView)
    View deleteImageView;
    View itemView;
    View content;
    final PictureContentsAdapter adapter;

    PictureContentsAdapter$CardBigImageHolder(PictureContentsAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.item_container);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        content = adapter.inflater.inflate(2130903141, container, false);
        container.addView(content);

        ButterKnife.bind(this, itemView);
    }

    public void applyDeleteMode() {
        // The cast holds because content was inflated with the RelativeLayout container as parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        if (adapter.deleteMode) {
            deleteImageView.setVisibility(View.VISIBLE);
            // A 58dp left margin with an equal negative right margin moves the content sideways by
            // that amount without changing its width.
            params.setMargins(DensityUtil.dp(58.0F), 0, DensityUtil.dp(-58.0F), 0);
        } else {
            deleteImageView.setVisibility(View.GONE);
            // Zero margins put the content back in place when leaving delete mode or on a recycled
            // row.
            params.setMargins(0, 0, 0, 0);
        }
    }

}
