/*
 * Screen with two paged comment lists, the user's own comments and replies to the user, under a
 * title bar whose right-hand label toggles edit mode. onCreate inflates the layout, binds views,
 * then builds the title and the pager. The two fragments are kept in fields so that toggleEditMode
 * can pass the flag to both and redraw the label; editMode starts false, matching the Edit label
 * set by initTitle.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.TitledFragmentAdapter;
import com.mitezo.news.ui.fragment.MyCommentFragment;
import com.mitezo.news.ui.fragment.ReplyMeFragment;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;

public class UserCommentsActivity extends BaseActivity {

    @Bind(R.id.view_pager) ViewPager mViewPager;
    @Bind(R.id.pager_tab) SlidingPageIndicator mPagerTab;

    private boolean editMode = false;
    private ReplyMeFragment replyMeFragment;
    private MyCommentFragment myCommentFragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comments);
        // Binding must follow setContentView, and initPager must follow binding because it uses
        // mViewPager and mPagerTab.
        ButterKnife.bind(this);
        initTitle();
        initPager();
    }

    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are added in the same order, my comments first and replies second,
        // so each page gets its matching title; the assignments also keep both instances for
        // toggleEditMode.
        fragments.add(myCommentFragment = new MyCommentFragment());
        fragments.add(replyMeFragment = new ReplyMeFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.comment_my_comments));
        titles.add(getString(R.string.comment_reply_me));
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);

        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of one keeps the page that is not shown alive too, so both
        // fragments stay created while the user swipes between them.
        mViewPager.setOffscreenPageLimit(1);

        mPagerTab.setBackgroundColor(getResources().getColor(R.color.c14));
        mPagerTab.setViewPager(mViewPager);
    }

    private void initTitle() {
        setTitleLeftIcon(R.drawable.general_ic_back);
        setTitleText(getString(R.string.comment_info_center));
        TextView txt = new TextView(this);
        txt.setText(R.string.comment_edit);
        txt.setTextColor(getResources().getColor(R.color.c15));
        txt.setGravity(Gravity.CENTER);
        setTitleRight(txt);
    }

    private void updateTitleRight() {
        if (editMode) {
            TextView txt = new TextView(this);
            txt.setText(R.string.general_cancel);
            txt.setTextColor(getResources().getColor(R.color.c07));
            txt.setGravity(Gravity.CENTER);
            setTitleRight(txt);
        } else {
            TextView txt = new TextView(this);
            txt.setText(R.string.comment_edit);
            txt.setTextColor(getResources().getColor(R.color.c07));
            txt.setGravity(Gravity.CENTER);
            setTitleRight(txt);
        }
    }

    // Switches both comment lists between normal and edit mode.
    @Override public void toggleEditMode() {
        // The flag is flipped first and the new value is then handed on, so both fragments and the
        // label agree; this relies on initPager having run, or the fragment fields are still null.
        editMode = !editMode;
        replyMeFragment.setFooterVisible(editMode);
        myCommentFragment.setLoadingFooter(editMode);
        updateTitleRight();
    }
}
