package com.mitezo.news.upload;

import com.mitezo.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the host activity and the pending image list shared by upload helpers built on it.
 */
public abstract class UploadBase {

    protected BaseActivity activity;

    private core.util.handler.delay.DelayHandler uploadSession = new core.util.handler.delay.DelayHandler();

    protected List<UploadImageItem> items = new ArrayList<>();

    public UploadBase(BaseActivity activity) {
        this.activity = activity;
    }

}
