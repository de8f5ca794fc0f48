/*
 * Reopens the rejected poster for editing in SendPosterActivity with its address, coordinates,
 * content and title, then closes the dialog.
 */
package com.mitezo.news.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.ui.SendPosterActivity;

class PosterRejectResendListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectResendListener(PosterRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //重新发帖
        if (TextUtils.isEmpty(dialog.poster.lat)) {
            // An empty lat or lon is written back into the poster as "0" so that Double.valueOf
            // gets parseable text.
            dialog.poster.lat = "0";
        }
        if (TextUtils.isEmpty(dialog.poster.lon)) {
            dialog.poster.lon = "0";
        }
        // Double.valueOf still throws NumberFormatException for coordinates that are not empty but
        // are not numeric.
        SendPosterActivity.startEdit(dialog.activity, dialog.poster.id, 3, -1,
                dialog.poster.address, Double.valueOf(dialog.poster.lat), Double.valueOf(dialog.poster.lon),
                dialog.poster.content, dialog.poster.title);
        dialog.dismiss();
    }
}
