/*
 * Abstract base for upload helpers, holding the owning activity, a WeakHandler instance and a list
 * of UploadImageItem entries for subclasses to use.
 */
package com.mitezo.news.upload;

import com.mitezo.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadBase {

    protected BaseActivity activity;

    private com.badoo.mobile.util.WeakHandler uploadSession = new com.badoo.mobile.util.WeakHandler();

    protected List<UploadImageItem> items = new ArrayList<>();

    public UploadBase(BaseActivity activity) {
        this.activity = activity;
    }

}
