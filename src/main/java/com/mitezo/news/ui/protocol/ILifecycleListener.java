package com.mitezo.news.ui.protocol;

import android.content.Intent;

/**
 * Gets the activity results of the activity it is set on, e.g. for a third-party login or an
 * upload that returns through that activity.
 */
public interface ILifecycleListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
