/*
 * Routes taps on a grid of items to screens. The cell one past the end of the owner's hot list
 * opens the collection screen when logged in and the login screen otherwise. Other cells start the
 * capture screen, the politics home screen or an in-app web page, depending on the item's title
 * and address. It reads the owner adapter's context, content and fragment and the grid adapter's
 * items, so both must be set up before the first tap.
 */
package com.mitezo.news.ui.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.CollectUtilActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;

class PlateItemClickListener implements AdapterView.OnItemClickListener {
    final HomeAdapter.GridAdapter holder;
    final HomeAdapter owner;

    PlateItemClickListener(HomeAdapter owner, HomeAdapter.GridAdapter holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid shows one more cell than hot has entries. With three hot items, position 3 is
        // that extra cell. It is tested first because hot.get(3) would be out of range.
        if (position == owner.content.hot.size()) {
            if (LoginManager.getInstance(owner.context).isLoggedIn()) {
                Intent intent = new Intent(owner.context, CollectUtilActivity.class);
                owner.context.startActivity(intent);
            } else {
                LoginActivity.start(owner.context);
            }
            return;
        }
        if (("扫一扫").equals(owner.content.hot.get(position).getTitle())) {
            // API 23 and up grant the camera at run time. When it is not yet granted, the request
            // goes through the fragment with request code 2 and this tap ends without starting the
            // capture screen.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                            2);
                } else {
                    CaptureActivity.start(owner.context);
                }
            } else {
                CaptureActivity.start(owner.context);
            }
        } else {
            // A non-numeric or null address makes Integer.valueOf throw NumberFormatException. The
            // empty catch absorbs it, so the item falls through to the web page below; only the
            // values 14 and 15 return early.
            try {
                if (Integer.valueOf(holder.getItem(position).getAddress()) == 14) {
                    if (Build.VERSION.SDK_INT > 22) {
                        if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    2);
                        } else {
                            CaptureActivity.start(owner.context);
                        }
                    } else {
                        CaptureActivity.start(owner.context);
                    }
                    return;
                } else if (Integer.valueOf(holder.getItem(position).getAddress()) == 15) {
                    PoliticsHomeActivity.start(owner.context, 1);
                    return;
                }
            } catch (Exception e) {

            }
            CusWebViewActivity.openPage(owner.context, holder.getItem(position).getAddress(),
                    holder.getItem(position).getTitle());
        }
    }
}
