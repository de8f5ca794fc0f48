package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.SearchDetail;
import com.mitezo.news.ui.fragment.HomeFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The News tab's search bar opens SearchActivity, which lists the stand-in's items matching a
 * keyword, page by page, and opens a result by its modelid.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchJobsTest extends StubTest {

    private ActivityController<MainActivity> mainController;
    private ActivityController<SearchActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        mainController.pause().stop().destroy();
    }

    @Test
    public void keywordListsMatchingItemsPagedAndOpensThem() {
        SearchActivity search = openSearch();
        String keyword = "冰雪节";
        putMatching(keyword);
        search.searchInput.setText(keyword);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubHelper.waitFor("first page", () -> search.adapter.getItems() != null && search.adapter.getItems().size() == 20);

        // scrolling to the end loads the rest
        RecyclerView list = search.recyclerView;
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StubHelper.waitFor("second page", () -> search.adapter.getItems().size() == 25);
        assertEquals(2, search.adapter.getLoadState());

        // a video opens the video screen
        List<SearchDetail> hits = search.adapter.getItems();
        int video = 0;
        while (hits.get(video).modelid != 4) {
            video++;
        }
        int position = video;
        list.scrollToPosition(position);
        StubHelper.waitFor("result row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9025L, opened.getLongExtra("cid", 0));
    }

    /** An empty keyword shows the hint and asks the stand-in nothing. */
    @Test
    public void emptyKeywordSearchesNothing() {
        SearchActivity search = openSearch();
        search.searchInput.setText("");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(search.getString(R.string.y_text_2), ShadowToast.getTextOfLatestToast());
        assertEquals(1, search.page);
        assertEquals(0, search.adapter.getItemCount());
    }

    /** The News tab's search bar, then SearchActivity as it starts (its clear button runs after 500 ms). */
    private SearchActivity openSearch() {
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = mainController.get();
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        home.getView().findViewById(R.id.rl_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /** Puts 24 articles and a video with the keyword in their titles in the store. */
    private static void putMatching(String keyword) {
        synchronized (server.store) {
            for (int i = 1; i <= 25; i++) {
                String kind = i == 25 ? "videos" : "news";
                JsonObject item = server.store.list(kind).get(0).getAsJsonObject().deepCopy();
                item.addProperty("id", 9000 + i);
                item.addProperty("title", keyword + "第" + i + "天");
                server.store.list(kind).add(item);
            }
        }
    }
}
