/*
 * Handles a tap on a plate in PlateChooseActivity. The activity's type decides whether the plate
 * is returned to the caller or opened.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.group.Plate;

class PlateChooseItemClickListener implements AdapterView.OnItemClickListener {
    final PlateChooseActivity activity;

    PlateChooseItemClickListener(PlateChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is used without a null check, so position must refer to an existing plate.
        Plate plate = activity.adapter.getItem(position);
        // type 1: hand the chosen plate back to the caller
        if (activity.type == 1) {
            Intent intent = new Intent();
            // The caller reads the plate_id and plate_title keys from the result intent.
            intent.putExtra("plate_id", plate.getId());
            intent.putExtra("plate_title", plate.getTitle());

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Any type other than 1 opens PlateActivity instead. Both branches finish the chooser.
            PlateActivity.start(activity, plate.getId(), plate.getTitle());
            activity.finish();
        }
    }
}
