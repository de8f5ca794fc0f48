package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Deletes the shown image; removing the last one returns the now-empty list and closes.
 */
class DeleteImageClickListener implements View.OnClickListener {
    final BigImageViewDeletActivity activity;

    DeleteImageClickListener(BigImageViewDeletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int currentIndex = activity.viewPager.getCurrentItem();
        List imageUris = activity.pagerHolder.getImages();
        // With one image left, the result is sent and the screen closes instead of showing an
        // empty pager.
        if (imageUris.size() == 1) {
            activity.pagerHolder.removeAt(currentIndex);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("imageList", activity.pagerHolder.getImages());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Removing the final page moves to the previous one. Example: 3 images at index 2
            // leave label "2/3", because imageUris.size() is read after the removal.
            if (imageUris.size() - 1 == currentIndex) {
                activity.pagerHolder.removeAt(currentIndex);
                activity.setIndexLabel((currentIndex) + "/" + imageUris.size());
            } else {
                activity.pagerHolder.removeAt(currentIndex);
                // Otherwise the next image slides into the same index, so the label is index + 1
                // over the new size.
                activity.setIndexLabel((currentIndex + 1) + "/" + activity.pagerHolder.getImages().size());
            }
        }
    }
}
