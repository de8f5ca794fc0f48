package com.mitezo.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.util.UtilItem;
import com.mitezo.news.ui.CollectUtilActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.Screens;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;
import com.mitezo.news.qr.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The services tab (MainActivity's tab 3) against the server stand-in: weather, hot services,
 * my services, the tiles, and managing my services in CollectUtilActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTabJobsTest extends StubTest {

    private MainActivity main;

    @Before
    public void resetStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** MainActivity as the splash starts it, on the services tab, its list loaded. */
    private ServicesFragment openServicesTab() {
        HostFragment host = Screens.openTab(3);
        main = (MainActivity) host.getActivity();
        ServicesFragment services = (ServicesFragment) host.getChildFragmentManager().getFragments().get(0);
        StubHelper.waitFor("the services list", () -> services.homeAdapter.getHotCount() > 0);
        ShadowLooper.idleMainLooper();
        return services;
    }

    /** The grid of the row with that title ("热门应用" or "我的收藏"), or null. */
    private static GridView grid(ServicesFragment services, String title) {
        RecyclerView list = services.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView rowTitle = holder.itemView.findViewById(R.id.title);
            if (rowTitle != null && title.equals(rowTitle.getText().toString())) {
                return holder.itemView.findViewById(R.id.grid);
            }
        }
        return null;
    }

    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            UtilItem item = (UtilItem) grid.getAdapter().getItem(i);
            titles.add(item == null ? "全部" : item.getTitle());
        }
        return titles;
    }

    private static List<String> storeTitles(String list, String field, String value) {
        List<String> titles = new ArrayList<>();
        for (JsonElement item : server.store.filter(list, field, value)) {
            String id = list.equals("services") ? item.getAsJsonObject().get("id").getAsString() : item.getAsJsonObject().get("sid").getAsString();
            titles.add(server.store.find("services", id).get("title").getAsString());
        }
        return titles;
    }

    private Intent tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void servicesTabShowsWeatherServicesAndOpensTiles() {
        StubHelper.login("13800000001");
        ServicesFragment services = openServicesTab();
        View weather = services.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(server.store.list("weather").get(0).getAsJsonObject().get("city_name").getAsString(),
                ((TextView) weather.findViewById(R.id.city)).getText().toString());

        GridView hot = grid(services, "热门应用");
        List<String> expected = storeTitles("services", "hot", "1");
        expected.add("全部");
        assertEquals(expected, titles(hot));
        assertEquals(storeTitles("service_collects", "user_id", "1"), titles(grid(services, "我的收藏")));

        // a page tile opens its page, the scan tile the QR screen, the politics tile the politics screen
        int page = expected.indexOf("社保查询");
        Intent opened = tap(hot, page);
        assertEquals(CusWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.store.find("services", "3").get("address").getAsString(), opened.getStringExtra("key_url"));
        assertEquals(CaptureActivity.class.getName(), tap(hot, expected.indexOf("扫一扫")).getComponent().getClassName());
        assertEquals(PoliticsHomeActivity.class.getName(), tap(hot, expected.indexOf("问政")).getComponent().getClassName());
        System.out.println("services tab: weather " + ((TextView) weather.findViewById(R.id.city)).getText() + ", hot " + titles(hot)
                + ", mine " + titles(grid(services, "我的收藏")));

        // the trailing cell opens my services, where collecting one shows on the tab after
        Intent manage = tap(hot, expected.size() - 1);
        assertEquals(CollectUtilActivity.class.getName(), manage.getComponent().getClassName());
        CollectUtilActivity collect = Robolectric.buildActivity(CollectUtilActivity.class, manage).setup().get();
        ListView categories = collect.findViewById(R.id.plate_list_view);
        ListView utils = collect.findViewById(R.id.topic_list_view);
        StubHelper.waitFor("the categories", () -> categories.getAdapter().getCount() == server.store.list("service_cates").size());
        categories.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        View row = utils.getAdapter().getView(0, null, utils);
        assertEquals("水电缴费", ((TextView) row.findViewById(R.id.title_attention)).getText().toString());
        row.findViewById(R.id.follow_btn).performClick();
        StubHelper.waitFor("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", ((TextView) utils.getAdapter().getView(0, null, utils).findViewById(R.id.follow_btn)).getText().toString());
        StubHelper.waitFor("my services on the tab", () -> titles(grid(services, "我的收藏")).contains("水电缴费"));
        assertEquals(storeTitles("service_collects", "user_id", "1"), titles(grid(services, "我的收藏")));
        System.out.println("collected 水电缴费: mine " + titles(grid(services, "我的收藏")));

        // and removing it takes it off again
        utils.getAdapter().getView(0, null, utils).findViewById(R.id.follow_btn).performClick();
        StubHelper.waitFor("the removal", () -> "取消了收藏".equals(ShadowToast.getTextOfLatestToast()));
        StubHelper.waitFor("my services on the tab", () -> !titles(grid(services, "我的收藏")).contains("水电缴费"));
        assertFalse(storeTitles("service_collects", "user_id", "1").contains("水电缴费"));
    }

    @Test
    public void loggedOutTabHasNoServicesOfMineAndAsksForALogin() {
        ServicesFragment services = openServicesTab();
        assertEquals(3, services.homeAdapter.getItemCount());
        assertNull(grid(services, "我的收藏"));
        GridView hot = grid(services, "热门应用");
        assertEquals(LoginActivity.class.getName(), tap(hot, hot.getAdapter().getCount() - 1).getComponent().getClassName());
    }
}
