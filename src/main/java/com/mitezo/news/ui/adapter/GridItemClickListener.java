/*
 * Handles taps on the home grid of shortcut items. An item titled "扫一扫" goes through a camera
 * permission check and then Dexter, which starts the capture screen on grant. Any other item is
 * routed by its address: numeric 14 opens the capture screen after a camera check, and 15 opens
 * PoliticsHomeActivity. Every other address, numeric or not, opens as a web page.
 */
package com.mitezo.news.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.karumi.dexter.Dexter;

/**
 * 扫一扫
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final HomeAdapter owner;
    final HomeAdapter.GridAdapter gridAdapter;

    GridItemClickListener(HomeAdapter homeAdapter, HomeAdapter.GridAdapter gridAdapter) {
        this.owner = homeAdapter;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The title is read from owner.content.collect but the address from gridAdapter, so both
        // lists must share the same order for index i.
        if (!"扫一扫".equals(this.owner.content.collect.get(i).getTitle())) {
            try {
                if (Integer.valueOf(this.gridAdapter.getItem(i).getAddress()).intValue() == 14) {
                    // Above API 22 runtime permissions apply; without the camera grant the
                    // fragment asks for it with request code 2, and this path then returns without
                    // opening anything.
                    if (Build.VERSION.SDK_INT > 22) {
                        if (ContextCompat.checkSelfPermission(this.owner.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            this.owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    2);
                        } else {
                            CaptureActivity.start(this.owner.context);
                        }
                    } else {
                        CaptureActivity.start(this.owner.context);
                    }
                    return;
                } else if (Integer.valueOf(this.gridAdapter.getItem(i).getAddress()).intValue() == 15) {
                    PoliticsHomeActivity.start(this.owner.context, 1);
                    return;
                }
            } catch (Exception e) {
                // the address is not a number; open it as a web page
            }
            CusWebViewActivity.openPage(this.owner.context, this.gridAdapter.getItem(i).getAddress(),
                    this.gridAdapter.getItem(i).getTitle());
        } else if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this.owner.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                this.owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                // With the camera already granted, Dexter reports a grant and
                // CameraPermissionListener starts the capture screen.
                Dexter.withActivity((Activity) this.owner.context).withPermission(
                        Manifest.permission.CAMERA).withListener(new CameraPermissionListener(this)).withErrorListener(
                        new SampleErrorListener()).onSameThread().check();
            }
        } else {
            Dexter.withActivity((Activity) this.owner.context).withPermission(
                    Manifest.permission.CAMERA).withListener(new LegacyCameraPermissionListener(this)).withErrorListener(
                    new SampleErrorListener()).onSameThread().check();
        }
    }
}
