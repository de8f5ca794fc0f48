package com.mitezo.news.ui;

import android.os.Bundle;

import com.mitezo.news.R;
import com.mitezo.news.ui.fragment.FollowListFragment;

/**
 * 我的关注：承载关注列表FollowListFragment
 */
public class MyAttentionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("我的关注");
        setDividerHeight(R.dimen.one_dp);

        // ChooseActivity reloads its topics when this page returns RESULT_OK, since follows may
        // have changed here.
        setResult(RESULT_OK);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new FollowListFragment())
                .commit();
    }
}
