/*
 * Host activity that fills its container with one fragment chosen by the intent's integer extra
 * "type". A missing extra counts as 1 and shows MessageFragment; 2 sets a back icon and the middle
 * title, then shows AppTabsFragment; any other value leaves the container empty.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import com.mitezo.news.R;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.mitezo.news.ui.BaseActivity;

public class InformationActivity extends BaseActivity {

    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        container = findViewById(R.id.container);
        int type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new MessageFragment());
            // commit schedules the transaction, so the fragment attaches after onCreate returns.
            fragmentTransaction.commit();
        } else if (type == 2) {
            setTitleLeftIcon(R.drawable.ic_back);
            setTitleMiddleText("发现");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new AppTabsFragment());
            fragmentTransaction.commit();

        }

    }
}
