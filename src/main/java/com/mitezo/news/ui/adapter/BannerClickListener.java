package com.mitezo.news.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;

class BannerClickListener implements FocusImagePagerAdapter.FocusImageClickListener {
    final NewsContentAdapter adapter;

    BannerClickListener(NewsContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(FocusImage focusImage) {
        // focustype 为 4 时，url 中的编号决定打开扫码还是问政页面
        if (focusImage.focustype == 4) {
            try {
                // url must parse as an integer; a parse failure is caught below and the click does
                // nothing. 14 opens the scanner and 15 opens the politics page.
                if (Integer.valueOf(focusImage.url) == 14) {
                    // Above API 22 the camera permission is checked at runtime and, if missing,
                    // requested with request code 2 instead of opening the scanner.
                    if (Build.VERSION.SDK_INT > 22) {
                        int checkSelfPermission = ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.CAMERA);
                        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                            adapter.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                        } else {
                            CaptureActivity.start(adapter.context);
                        }
                    } else {
                        CaptureActivity.start(adapter.context);
                    }
                } else if (Integer.valueOf(focusImage.url) == 15) {
                    PoliticsHomeActivity.start(adapter.context, 1);
                }
            } catch (Exception e) {
                // ignore
            }
        } else {
            // Type 13 targets open by album_id; all other types open by cid cast to int.
            if (focusImage.type != 13) {
                CardNavigator.openTarget(focusImage.type, (Activity) adapter.context, (int) focusImage.cid, focusImage.share_url, focusImage.title, focusImage.url);
            } else {
                CardNavigator.openTarget(focusImage.type, (Activity) adapter.context, focusImage.album_id, focusImage.share_url, focusImage.title, focusImage.url);
            }
        }
    }
}
