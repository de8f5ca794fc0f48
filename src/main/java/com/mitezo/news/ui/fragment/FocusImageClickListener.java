/*
 * Opens the target of a tapped focus image in the home feed pager, trying one route at a time in
 * order. First comes a card target when share_url is non-empty and cid is non-zero, then poster
 * detail when post_id is non-zero, then a web page when url is non-empty. If none of these
 * applies, the tap does nothing.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.PosterDetailActivity;

 class FocusImageClickListener implements View.OnClickListener {
    FocusImageClickListener(HomeFeedFragment.FocusPagerAdapter focusPageradapter, FocusImage paramFocusImage) {
      holder=focusPageradapter ;
      focusImage=paramFocusImage;
    }

    @Override
    public void onClick(View paramView) {
      if ((!TextUtils.isEmpty(this.focusImage.share_url)) && (this.focusImage.cid != 0L)) {
        CardNavigator.openTarget(this.focusImage.type, holder.fragment.getActivity(), (int)this.focusImage.cid, this.focusImage.share_url, this.focusImage.title, "");
        return;
      }
      if (this.focusImage.post_id != 0L) {
        PosterDetailActivity.start(holder.fragment.getActivity(), "" + this.focusImage.post_id, true);
        return;
      }
      if (!TextUtils.isEmpty(this.focusImage.url)) {
          CusWebViewActivity.openPage(holder.fragment.getActivity(), this.focusImage.url, this.focusImage.title);

      }
    }

    final HomeFeedFragment.FocusPagerAdapter holder;
    final FocusImage focusImage;
  }
