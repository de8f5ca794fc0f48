/*
 * Click handler for a button in the photo-choosing dialog. It clears the activity's
 * pending-selection flag and closes the dialog. It opens the photo chooser right away only when
 * the storage permission request returns true; otherwise choosePhoto is not called here.
 */
package com.mitezo.news.ui;

import android.app.Dialog;
import android.view.View;

import com.mitezo.news.util.PermissionHelper;

class BaseChooseDialogListener
    implements android.view.View.OnClickListener
{
    final BaseChooseActivity activity;
    final Dialog dialog;

    BaseChooseDialogListener(BaseChooseActivity activity, Dialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        activity.selectionPending = false;
        dialog.dismiss();
        if (PermissionHelper.getInstance(activity).requestStoragePermission(activity.photoPermissionListener))
        {
            activity.choosePhoto();
        }
    }
}
