package com.mitezo.news.ui;

import static com.mitezo.news.ui.MediaTabJobsTest.next;
import static com.mitezo.news.ui.MediaTabJobsTest.openTab;
import static com.mitezo.news.ui.MediaTabJobsTest.page;
import static com.mitezo.news.ui.MediaTabJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.fragment.FollowFragment;
import com.mitezo.news.ui.fragment.HomeFeedFragment;
import com.mitezo.news.ui.fragment.PostListFragment;
import com.mitezo.news.ui.fragment.PostListFragment2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The community tab (1) against the stand-in: the circle home, plates, topics and post pages
 * (J22), a post and its moderation (J23), publishing (J24) and the people screens (J25).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class CommunityTabJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubHelper.start();
        System.setProperty("qiniu.upload.host", "127.0.0.1:" + server.port());
    }

    @Before
    public void resetStore() {
        StubHelper.start();
    }

    @Test
    public void j22CommunityTabShowsPlatesTopicsAndPostPages() {
        HomeFeedFragment feed = openTab(1);
        View view = feed.getView();
        GridView plates = view.findViewById(R.id.group_plate_grid);
        RecyclerView topics = view.findViewById(R.id.group_topic_list);
        RecyclerView hot = view.findViewById(R.id.group_hot_list);
        StubHelper.waitFor("the plates", () -> plates.getAdapter() != null && plates.getAdapter().getCount() == 3);
        assertEquals(4, ((ViewPager) view.findViewById(R.id.group_banner_pager)).getAdapter().getCount());
        assertEquals(4, topics.getAdapter().getItemCount());
        assertEquals(2, hot.getAdapter().getItemCount());
        View recommended = page(feed, PostListFragment.class).getView();
        StubHelper.waitFor("the posts", () -> shows(recommended, "江边冬钓") && shows(recommended, "地铁三号线试乘体验"));

        // the followed posts ask for a login first; then they are the posts of my topics and of the people I follow
        TabLayout tabs = view.findViewById(R.id.group_tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // logged in there, LoginActivity calls back the tab, which goes on to the page
        StubHelper.login("13800000001");
        LoginManager.getInstance(feed.getActivity()).loginCallback.onLoginSuccess(feed.getActivity());
        View followed = page(feed, PostListFragment2.class).getView();
        StubHelper.waitFor("the posts of my topics", () -> shows(followed, "江边冬钓"));
        assertFalse(shows(followed, "城南新开的暖锅店"));
        tabs.getTabAt(2).select();
        View people = page(feed, FollowFragment.class).getView();
        StubHelper.waitFor("the posts of whom I follow", () -> shows(people, "城南新开的暖锅店") && shows(people, "腊八粥哪家好喝"));
        assertFalse(shows(people, "江边冬钓"));

        // a plate's page, without the posts of the authors I blocked
        plates.performItemClick(null, 0, 0);
        View plate = next(PlateActivity.class).getWindow().getDecorView();
        StubHelper.waitFor("the plate's posts", () -> shows(plate, "江边冬钓") && shows(plate, "地铁三号线试乘体验"));
        assertFalse(shows(plate, "低价代办各种证件"));
        // a topic's page
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        View topic = next(TopicDetailActivity.class).getWindow().getDecorView();
        StubHelper.waitFor("the topic's posts", () -> shows(topic, "江边冬钓"));
        assertFalse(shows(topic, "地铁三号线试乘体验"));
        // hot posts
        view.findViewById(R.id.group_hot_more).performClick();
        View hotPosts = next(HotPosterActivity.class).getWindow().getDecorView();
        StubHelper.waitFor("the hot posts", () -> shows(hotPosts, "江边冬钓") && shows(hotPosts, "城南新开的暖锅店"));
        assertFalse(shows(hotPosts, "地铁三号线试乘体验"));
        // who posted in the plate, who liked a post
        JoinListActivity.start(feed.getActivity(), "1");
        View joined = next(JoinListActivity.class).getWindow().getDecorView();
        StubHelper.waitFor("the plate's people", () -> shows(joined, "江边钓鱼人") && shows(joined, "湖畔阿兰"));
        PraiseListActivity.start(feed.getActivity(), "29001");
        View likers = next(PraiseListActivity.class).getWindow().getDecorView();
        StubHelper.waitFor("the likers", () -> shows(likers, "湖畔阿兰") && shows(likers, "城南小厨"));

        // join a topic from the interest picker the followed posts open
        ChooseActivity.start(feed.getActivity(), "选择感兴趣的话题");
        ChooseActivity choose = next(ChooseActivity.class);
        ListView topicList = choose.findViewById(R.id.topic_list_view);
        StubHelper.waitFor("the plate's topics", () -> topicList.getAdapter() != null && topicList.getAdapter().getCount() == 2);
        topicList.getAdapter().getView(1, null, topicList).findViewById(R.id.follow_btn).performClick();
        StubHelper.waitFor("the membership", () -> member("2", "1"));
    }

    @Test
    public void j23PostPageLikesBlocksItsAuthorAndUnblocks() {
        StubHelper.login("13800000001");
        HomeFeedFragment feed = openTab(1);
        RecyclerView hot = feed.getView().findViewById(R.id.group_hot_list);
        StubHelper.waitFor("the hot posts", () -> hot.getAdapter().getItemCount() == 2);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        PosterDetailActivity detail = next(PosterDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        StubHelper.waitFor("the post with its comments", () -> shows(page, "今天江边风不大，钓了三条鲫鱼。")
                && shows(page, "鲫鱼个头不小啊") && shows(page, "明天我也去试试"));

        detail.findViewById(R.id.image_like).performClick();
        StubHelper.waitFor("the like", () -> liked("29001", "1"));

        // not my post: "more" offers report and block; block its author
        detail.findViewById(R.id.image_more).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.report_option_one).performClick();
        Intent complain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), complain.getComponent().getClassName());
        assertTrue(complain.getExtras().toString().contains("posts_id=29001"));
        detail.findViewById(R.id.image_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_option_two).performClick();
        StubHelper.waitFor("the block", () -> blocked("1", "29004"));
        View recommended = page(openTab(1), PostListFragment.class).getView();
        StubHelper.waitFor("the posts", () -> shows(recommended, "城南新开的暖锅店"));
        assertFalse(shows(recommended, "江边冬钓"));

        // the block list, where I unblock him
        FilterListActivity blocks = Robolectric.buildActivity(FilterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterListActivity.class)).setup().get();
        ListView list = blocks.findViewById(R.id.listview);
        StubHelper.waitFor("the blocked users", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3
                && shows(list.getAdapter().getView(0, null, list), "江边钓鱼人"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.block_button).performClick();
        StubHelper.waitFor("the unblock", () -> !blocked("1", "29004"));
    }

    // rules the jobs rest on

    @Test
    public void ownPostIsDeletedByItsPosterAndLeavesTheLists() {
        StubHelper.login("13800000002");
        PosterDetailActivity.start(RuntimeEnvironment.getApplication(), "29003", true);
        PosterDetailActivity detail = next(PosterDetailActivity.class);
        StubHelper.waitFor("my post", () -> shows(detail.getWindow().getDecorView(), "车厢很宽敞，换乘指示清楚。"));
        detail.findViewById(R.id.image_more).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubHelper.waitFor("the deletion", () -> {
            synchronized (server.store) {
                return server.store.find("posts", "29003") == null;
            }
        });
        View recommended = page(openTab(1), PostListFragment.class).getView();
        StubHelper.waitFor("the posts", () -> shows(recommended, "江边冬钓"));
        assertFalse(shows(recommended, "地铁三号线试乘体验"));
    }

    /** Whether the user liked the post in the stand-in's store. */
    static boolean liked(String postId, String userId) {
        synchronized (server.store) {
            for (JsonElement like : server.store.filter("post_likes", "post_id", postId)) {
                if (like.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Whether the user blocked the other in the stand-in's store. */
    static boolean blocked(String userId, String otherId) {
        synchronized (server.store) {
            for (JsonElement block : server.store.filter("blocks", "user_id", userId)) {
                if (block.getAsJsonObject().get("block_uid").getAsString().equals(otherId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Whether the user joined the topic in the stand-in's store. */
    static boolean member(String topicId, String userId) {
        synchronized (server.store) {
            for (JsonElement member : server.store.filter("topic_members", "topic_id", topicId)) {
                if (member.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    return true;
                }
            }
            return false;
        }
    }
}
