package com.mitezo.news.ui;

import static com.mitezo.news.ui.Screens.find;
import static com.mitezo.news.ui.Screens.next;
import static com.mitezo.news.ui.Screens.openTab;
import static com.mitezo.news.ui.Screens.page;
import static com.mitezo.news.ui.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.ui.fragment.ColumnFragment;
import com.mitezo.news.ui.fragment.MainTabFragment;
import com.mitezo.news.ui.fragment.SubscribeFragment;
import com.mitezo.news.ui.widget.NoScrollGridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The media tab (0) against the stand-in: the publisher accounts and subscriptions and the
 * WeChat/Weibo matrix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MediaTabJobsTest extends StubTest {

    @Test
    public void mediaTabListsAccountsFollowsThemAndOpensAnAccountPage() {
        StubHelper.login("13800000001");
        SubscribeFragment subscribe = page(openTab(0), SubscribeFragment.class);
        View list = subscribe.getView();
        StubHelper.waitFor("the accounts", () -> shows(list, "江城交警"));
        List<NoScrollGridView> grids = find(list, NoScrollGridView.class);
        // the followed account in my subscriptions, the recommended ones and "all" below
        assertEquals(1, grids.get(0).getAdapter().getCount());
        assertEquals(3, grids.get(1).getAdapter().getCount());
        // 订阅号申请 opens the apply page below the portal's address
        list.findViewById(R.id.item_subscribe_apply_label).performClick();
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://app.portal.example/page/pages/29001", apply.getStringExtra("key_url"));

        // "all" lists every account by category; subscribe to one there
        grids.get(1).performItemClick(null, 2, 2);
        SubscribeActivity all = next(SubscribeActivity.class);
        ListView categories = all.findViewById(R.id.sub_left_listview);
        ListView accounts = all.findViewById(R.id.sub_right_listview);
        StubHelper.waitFor("the categories", () -> categories.getAdapter().getCount() == 2);
        assertTrue(shows(accounts.getAdapter().getView(1, null, accounts), "江城交警"));
        accounts.getAdapter().getView(1, null, accounts).findViewById(R.id.attention_button).performClick();
        StubHelper.waitFor("the subscription", () -> follows("1", "29002"));
        StubHelper.waitFor("the button", () -> shows(accounts.getAdapter().getView(1, null, accounts), "已订阅"));

        // an account of my subscriptions opens its page: articles, intro; unsubscribe; leave a message
        grids.get(0).performItemClick(null, 0, 0);
        next(PersonalHomePageActivity.class);
        StubHelper.waitFor("the account's page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SubHomeActivity home = next(SubHomeActivity.class);
        View page = home.getWindow().getDecorView();
        StubHelper.waitFor("the articles", () -> shows(page, "江城地铁三号线年底通车") && shows(page, "市政府召开冬季保供会议"));
        assertFalse(shows(page, "周末江滨路临时交通管制"));
        ViewPager pages = home.findViewById(R.id.subhome_vpager);
        pages.setCurrentItem(1);
        StubHelper.waitFor("the intro", () -> shows(page, "江城市人民政府新闻办公室官方发布号"));
        home.findViewById(R.id.attention_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubHelper.waitFor("the unsubscription", () -> !follows("1", "29001"));
        StubHelper.waitFor("the button", () -> shows(page, "+订阅"));

        pages.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ((EditText) home.findViewById(R.id.content_et)).setText("建议公布地铁票价");
        ((EditText) home.findViewById(R.id.head_et)).setText("13800000001");
        ((EditText) home.findViewById(R.id.name_edit)).setText("小明");
        home.findViewById(R.id.submit_text).performClick();
        StubHelper.waitFor("the message", () -> {
            synchronized (server.store) {
                JsonObject message = server.store.list("media_messages").get(0).getAsJsonObject();
                return message.get("content").getAsString().equals("建议公布地铁票价")
                        && message.get("to_userid").getAsString().equals("29001")
                        && message.get("from_uid").getAsString().equals("1");
            }
        });
    }

    @Test
    public void matrixListsWechatAndWeiboAccountsAndOpensThem() {
        MainTabFragment media = openTab(0);
        ((ViewPager) media.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ColumnFragment matrix = page(media, ColumnFragment.class);
        ListView columns = matrix.getView().findViewById(R.id.list_column);
        ListView accounts = matrix.getView().findViewById(R.id.list_items);
        StubHelper.waitFor("the WeChat accounts", () -> columns.getAdapter().getCount() == 2
                && accounts.getAdapter().getCount() >= 2 && shows(accounts.getAdapter().getView(1, null, accounts), "江城文旅"));
        assertTrue(shows(accounts.getAdapter().getView(0, null, accounts), "江城发布"));

        // a WeChat account opens its articles
        accounts.performItemClick(null, 0, 0);
        WeixinListActivity articles = next(WeixinListActivity.class);
        ListView list = articles.findViewById(R.id.lv_weixin);
        StubHelper.waitFor("the account's articles", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2
                && shows(list.getAdapter().getView(0, null, list), "江城发布：今冬供暖提前启动"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "江城发布：新建两所公办幼儿园"));

        // the Weibo column lists its accounts; one opens its page
        columns.performItemClick(null, 1, 1);
        StubHelper.waitFor("the Weibo accounts", () -> accounts.getAdapter().getCount() >= 2
                && shows(accounts.getAdapter().getView(0, null, accounts), "@江城发布")
                && shows(accounts.getAdapter().getView(1, null, accounts), "@江城交警"));
        accounts.performItemClick(null, 1, 1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString().contains(server.store.host + "/page/weibo_accounts/2"));
    }

    /** Whether the user follows the other in the stand-in's store. */
    static boolean follows(String userId, String otherId) {
        synchronized (server.store) {
            for (JsonElement follow : server.store.filter("follows", "user_id", userId)) {
                if (follow.getAsJsonObject().get("follow_id").getAsString().equals(otherId)) {
                    return true;
                }
            }
            return false;
        }
    }

}
