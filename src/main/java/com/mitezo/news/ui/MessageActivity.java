/*
 * Shows a screen with a toolbar that has a back icon and a list filled by a MessageAdapter.
 * onCreate sets the layout and binds the views first, because setupList uses mListView, and then
 * configures the toolbar and attaches the adapter.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.MessageAdapter;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.list)
    ListView mListView;

    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message);
        ButterKnife.bind(this);
        setupToolbar();
        setupList();
    }

    private void setupToolbar() {
        setNavigationIcon(R.drawable.ic_back);
        setToolbarTitle(getString(R.string.title_activity_message));
    }

    private void setupList() {
        adapter = new MessageAdapter(this);
        mListView.setAdapter(adapter);
    }
}
