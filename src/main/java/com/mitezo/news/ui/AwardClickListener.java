/*
 * Handles the reward button on an image set shown by ImagePageActivity. If the detail is already
 * marked rewarded, it only shows a toast. Otherwise it lazily creates one AwardDialog kept on the
 * activity, fills it with the set id and the author's id, nickname and image, and shows it. A
 * completed award marks the detail rewarded and swaps hideView for showView.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.ui.view.AwardDialog;

class AwardClickListener implements View.OnClickListener {
    final ImagePageActivity.ImagePagerAdapter owner;
    final View hideView;
    final View showView;

    AwardClickListener(ImagePageActivity.ImagePagerAdapter owner, View hideView, View showView) {
        this.owner = owner;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onClick(View view) {
        if (owner.detail.is_reward == 1) {
            owner.activity.showToast("您已经打赏了该图集");
        } else {
            if (owner.activity.awardDialog == null) {
                // The dialog is created once and reused by later clicks, so setup runs on every
                // click to replace the previous target and callback.
                owner.activity.awardDialog = AwardDialog.create(owner.activity);
            }
            // The user id string goes through Integer.valueOf, which throws NumberFormatException
            // if the id is not numeric.
            owner.activity.awardDialog.setup((int) owner.detail.id,
                    Integer.valueOf(owner.detail.user.id), owner.detail.user.nickname,
                    owner.detail.user.image, 8, new AwardDialog.OnAwardListener() {
                        @Override
                        public void onAwarded() {
                            // Setting the flag locally sends the next click down the toast branch
                            // without asking the server.
                            owner.detail.is_reward = 1;
                            AwardClickListener.this.hideView.setVisibility(View.GONE);
                            AwardClickListener.this.showView.setVisibility(View.VISIBLE);
                        }
                    });
            owner.activity.awardDialog.show();
        }
    }
}
