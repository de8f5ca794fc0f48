/*
 * Host screen for PoliticsFragment. It sizes a status-bar spacer to the device's status bar height
 * and places a new fragment in the container. initImmersionBar is overridden so this screen sets
 * up ImmersionBar with the library's default settings.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.mitezo.news.R;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.politics.fragment.PoliticsFragment;
import com.mitezo.news.util.DensityUtil;
import com.gyf.barlibrary.ImmersionBar;

public class PoliticsHomeActivity extends BaseActivity {

    FrameLayout container;

    /**
     * The only extra written is "type"; the value given here is read back in onCreate with a
     * default of 1.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PoliticsHomeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mitezo.news.R.layout.politics_activity_home);
        container = findViewById(R.id.container);
        statusBarView = findViewById(com.mitezo.news.R.id.statusBarView);
        // The spacer's height is the status bar height. LinearLayout params are used, so the
        // spacer's parent in the layout is expected to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        statusBarView.setLayoutParams(params);

        getIntent().getIntExtra("type", 1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        PoliticsFragment fragment = new PoliticsFragment();
        // replace removes whatever fragment the container holds before adding the new one.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
