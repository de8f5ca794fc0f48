/*
 * Deletes the image on the pager's current page when the delete button is clicked. It then either
 * closes the activity or refreshes the "position/total" label that the activity shows.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

class DeleteImageClickListener implements View.OnClickListener {
    final BigImageViewDeletActivity activity;

    DeleteImageClickListener(BigImageViewDeletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int currentIndex = activity.pager.getCurrentItem();
        List imageUris = activity.imageAdapter.getItems();
        // When only one image is left, deleting it closes the activity at once. The remaining
        // list, now empty, is returned with RESULT_OK under "imageList".
        if (imageUris.size() == 1) {
            activity.imageAdapter.removeItem(currentIndex);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("imageList", activity.imageAdapter.getItems());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Removing the final page moves to the previous one. Example: 3 images at index 2
            // leave label "2/2", because imageUris.size() is read after the removal.
            if (imageUris.size() - 1 == currentIndex) {
                activity.imageAdapter.removeItem(currentIndex);
                activity.setIndexText((currentIndex) + "/" + imageUris.size());
            } else {
                // When a middle page is deleted, the next image moves into currentIndex, so the
                // 1-based label number stays the same. Example: 4 images at index 1 give "2/3".
                activity.imageAdapter.removeItem(currentIndex);
                activity.setIndexText((currentIndex + 1) + "/" + activity.imageAdapter.getItems().size());
            }
        }
    }
}
