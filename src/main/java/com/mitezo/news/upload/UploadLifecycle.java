/*
 * Joins UploadBase with the activity lifecycle listener interface; its onActivityResult has an
 * empty body, so activity results are ignored here.
 */
package com.mitezo.news.upload;

import android.content.Intent;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.ILifecycleListener;

public class UploadLifecycle extends UploadBase implements ILifecycleListener {

    public UploadLifecycle(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
