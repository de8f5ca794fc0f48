package com.mitezo.news.ui.protocol;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.mitezo.news.util.Logger;

/**
 * Dexter权限请求出错时只记录日志
 */
public class SampleErrorListener implements PermissionRequestErrorListener {

    @Override
    public void onError(DexterError error) {
        Logger.logError("SampleErrorListener", "Dexter error: " + error);
    }
}
