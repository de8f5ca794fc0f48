package com.mitezo.news.ui;

import static com.mitezo.news.ui.Screens.clickText;
import static com.mitezo.news.ui.Screens.find;
import static com.mitezo.news.ui.Screens.next;
import static com.mitezo.news.ui.Screens.openTab;
import static com.mitezo.news.ui.Screens.page;
import static com.mitezo.news.ui.Screens.rowShows;
import static com.mitezo.news.ui.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.fragment.FollowFragment;
import com.mitezo.news.ui.fragment.HomeFeedFragment;
import com.mitezo.news.ui.fragment.PostListFragment;
import com.mitezo.news.ui.fragment.FollowedPostListFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The community tab (1) against the stand-in: the circle home, plates, topics and post pages, a
 * post and its moderation, publishing and the people screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CommunityTabJobsTest extends StubTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("qiniu.upload.host", "127.0.0.1:" + server.port());
        System.setProperty("amap.location", "30.2500,120.1650,浙江省,江城市,江滨区,330100,0571,江滨路1号");
    }

    @AfterClass
    public static void clearSettings() {
        System.clearProperty("qiniu.upload.host");
        System.clearProperty("amap.location");
    }

    @Test
    public void communityTabShowsPlatesTopicsAndPostPages() {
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
        StubHelper.waitFor("the posts", () -> shows(recommended, "江边冬钓") && shows(recommended, "低价代办各种证件"));

        // the followed posts ask for a login first; then they are the posts of my topics and of the people I follow
        TabLayout tabs = view.findViewById(R.id.group_tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // logged in there, LoginActivity calls back the tab, which goes on to the page
        StubHelper.login("13800000001");
        LoginManager.getInstance(feed.getActivity()).loginCallback.onLoginSuccess(feed.getActivity());
        View followed = page(feed, FollowedPostListFragment.class).getView();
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
        StubHelper.waitFor("the topics laid out", () -> topics.findViewHolderForAdapterPosition(0) != null);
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

        // in no topic, the followed posts are empty and open the interest picker; a topic joined
        // there, they show its post
        synchronized (server.store) {
            server.store.remove("topic_members", server.store.find("topic_members", "1"));
        }
        tabs.getTabAt(1).select();
        StubHelper.waitFor("the interest picker", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChooseActivity choose = next(ChooseActivity.class);
        ListView topicList = choose.findViewById(R.id.topic_list_view);
        StubHelper.waitFor("the plate's topics", () -> topicList.getAdapter() != null && topicList.getAdapter().getCount() == 2);
        topicList.getAdapter().getView(1, null, topicList).findViewById(R.id.follow_btn).performClick();
        StubHelper.waitFor("the topic joined", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member("2", "1"));
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        View list = followed.findViewById(R.id.recyclerView);
        StubHelper.waitFor("the joined topic's post", () -> list.isShown() && shows(followed, "地铁三号线试乘体验"));
    }

    @Test
    public void postPageLikesBlocksItsAuthorAndUnblocks() {
        // logged out, following the author asks for a login; logged in there, the button follows him
        PosterDetailActivity.start(RuntimeEnvironment.getApplication(), "29001", true);
        PosterDetailActivity guest = next(PosterDetailActivity.class);
        StubHelper.waitFor("the post", () -> shows(guest.getWindow().getDecorView(), "+关注"));
        View follow = guest.findViewById(R.id.follow_text);
        follow.performClick();
        LoginActivity login = next(LoginActivity.class);
        StubHelper.login("13800000001");
        LoginManager.getInstance(guest).loginCallback.onLoginSuccess(login);
        assertTrue(follow.isClickable());
        follow.performClick();
        StubHelper.waitFor("the follow", () -> follows("1", "29004"));

        HomeFeedFragment feed = openTab(1);
        RecyclerView hot = feed.getView().findViewById(R.id.group_hot_list);
        StubHelper.waitFor("the hot posts", () -> rowShows(hot, 0, "江边冬钓"));
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        PosterDetailActivity detail = next(PosterDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        StubHelper.waitFor("the post with its comments", () -> shows(page, "今天江边风不大，钓了三条鲫鱼。")
                && shows(page, "鲫鱼个头不小啊") && shows(page, "明天我也去试试"));

        detail.findViewById(R.id.image_like).performClick();
        StubHelper.waitFor("the like", () -> liked("29001", "1"));

        // a comment on the post (replyId 0: no comment it replies to)
        detail.findViewById(R.id.text_reply).performClick();
        InteractionJobsTest.send("我也想去钓鱼");
        StubHelper.waitFor("the comment", () -> shows(page, "我也想去钓鱼"));
        synchronized (server.store) {
            JsonObject comment = server.store.list("comments").get(0).getAsJsonObject();
            assertEquals("29001", comment.get("cid").getAsString());
            assertEquals("0", comment.get("pid").getAsString());
        }
        // a reply to 湖畔阿兰's comment: shown with the times and its "@name：" preview
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        StubHelper.waitFor("her comment", () -> rowShows(comments, 2, "鲫鱼个头不小啊"));
        comments.findViewHolderForAdapterPosition(2).itemView.performClick();
        InteractionJobsTest.send("用的什么饵");
        StubHelper.waitFor("the reply", () -> shows(page, "@湖畔阿兰：鲫鱼个头不小啊") && shows(page, "2026-12-13 17:10"));
        synchronized (server.store) {
            assertEquals("29001", server.store.list("comments").get(0).getAsJsonObject().get("pid").getAsString());
        }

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

    @Test
    public void publishFromAPlatePageWithTopicImageAndPlace() throws Exception {
        StubHelper.login("13800000001");
        HomeFeedFragment feed = openTab(1);
        GridView plates = feed.getView().findViewById(R.id.group_plate_grid);
        StubHelper.waitFor("the plates", () -> plates.getAdapter() != null && plates.getAdapter().getCount() == 3);
        plates.performItemClick(null, 0, 0);
        PlateActivity plate = next(PlateActivity.class);
        StubHelper.waitFor("the plate's posts", () -> shows(plate.getWindow().getDecorView(), "江边冬钓"));
        plate.findViewById(R.id.btn_post).performClick();
        SendPosterActivity send = openComposer();

        // a topic of the plate, a text, a picture from the gallery, the place picker
        ViewGroup tags = send.findViewById(R.id.topic_flow_layout);
        StubHelper.waitFor("the plate's topics", () -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        ((EditText) send.findViewById(R.id.inputTitle)).setText("江滨晨跑");
        ((EditText) send.findViewById(R.id.inputContent)).setText("早上六点的江边空气很好。");
        pickPicture(send);
        send.findViewById(R.id.locate).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(PoiAroundSearchActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(30.25, picker.getDoubleExtra("lat", 0), 1e-6);

        clickText(send, "发布");
        StubHelper.waitFor("the new post", () -> {
            synchronized (server.store) {
                return server.store.list("posts").get(0).getAsJsonObject().get("title").getAsString().equals("江滨晨跑");
            }
        });
        JsonObject post;
        synchronized (server.store) {
            post = server.store.list("posts").get(0).getAsJsonObject().deepCopy();
        }
        assertEquals("早上六点的江边空气很好。", post.get("content").getAsString());
        assertEquals(1, post.get("plate_id").getAsInt());
        assertEquals(1, post.get("create_uid").getAsInt());
        assertEquals("江滨风光", post.getAsJsonArray("topic").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("30.25", post.get("lat").getAsString());
        String image = post.getAsJsonArray("image").get(0).getAsJsonObject().get("image").getAsString();
        assertTrue(image.startsWith(server.store.host + "/files/"));
        StubHelper.waitFor("the composer to close", send::isFinishing);
        StubHelper.waitFor("the post in the plate", () -> shows(plate.getWindow().getDecorView(), "江滨晨跑"));
    }

    /** The composer the app started, with the storage, camera and location permissions granted. */
    static SendPosterActivity openComposer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        return next(SendPosterActivity.class);
    }

    /** The add cell, "from the gallery", and a picture made on the device handed back through the picker. */
    static void pickPicture(SendPosterActivity send) throws Exception {
        GridView grid = send.findViewById(R.id.imageGridview);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "river.png");
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        pick(send, Uri.fromFile(file));
    }

    /** Answers the picker the composer started with the file, as the gallery or camera would. */
    static void pick(SendPosterActivity send, Uri file) {
        Intent pickerIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(send).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A 1x1 PNG picture. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void rankingsFollowAndNearbyPeopleByDistance() {
        StubHelper.login("13800000001");
        Activity main = openTab(1).getActivity();

        // experts by their posts, with the likes their posts got today; follow one
        JsonObject like = new JsonObject();
        like.addProperty("post_id", "29001");
        like.addProperty("user_id", "2");
        like.addProperty("create_time", LocalDate.now() + " 08:00");
        synchronized (server.store) {
            server.store.add("post_likes", like);
        }
        main.startActivity(new Intent(main, ExpertRankingActivity.class));
        ExpertRankingActivity ranking = next(ExpertRankingActivity.class);
        RecyclerView experts = ranking.findViewById(R.id.expert_follow_list);
        StubHelper.waitFor("the experts", () -> rowShows(experts, 2, "城南小厨") && rowShows(experts, 4, "江边钓鱼人"));
        assertTrue(rowShows(experts, 4, "今日被赞了1次") && rowShows(experts, 2, "今日被赞了0次"));
        View fisher = experts.findViewHolderForAdapterPosition(4).itemView;
        fisher.findViewById(R.id.follow_button).performClick();
        StubHelper.waitFor("the follow", () -> follows("1", "29004"));
        // the wealth ranking by score
        ((ViewPager) ranking.findViewById(R.id.view_pager)).setCurrentItem(1);
        StubHelper.waitFor("the wealth ranking", () -> find(ranking.getWindow().getDecorView(), RecyclerView.class).stream()
                .anyMatch(list -> rowShows(list, 0, "江边钓鱼人") && rowShows(list, 1, "城南小厨")));

        // nearby people, nearest first; my place is kept, and clearing it takes me off the others' lists
        main.startActivity(new Intent(main, NearbyActivity.class));
        NearbyActivity nearby = next(NearbyActivity.class);
        RecyclerView people = nearby.findViewById(R.id.recycler_view);
        StubHelper.waitFor("the people nearby", () -> rowShows(people, 0, "江边钓鱼人") && rowShows(people, 1, "城南小厨")
                && rowShows(people, 2, "湖畔阿兰"));
        assertTrue(placed("1"));
        nearby.onRightClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_nearby_04).performClick();
        StubHelper.waitFor("my place cleared", () -> !placed("1") && nearby.isFinishing());
        StubHelper.login("13800000002");
        main.startActivity(new Intent(main, NearbyActivity.class));
        RecyclerView others = next(NearbyActivity.class).findViewById(R.id.recycler_view);
        StubHelper.waitFor("the people near the other user", () -> rowShows(others, 0, "江边钓鱼人"));
        assertFalse(shows(others, "江城小明"));
    }

    static boolean follows(String userId, String otherId) {
        synchronized (server.store) {
            return server.store.filter("follows", "user_id", userId).toString().contains("\"follow_id\":\"" + otherId + "\"");
        }
    }

    static boolean placed(String userId) {
        synchronized (server.store) {
            return server.store.find("user_locations", "user_id", userId) != null;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cityTopicsLoadTheNextPageAtTheEnd() {
        synchronized (server.store) {
            for (int id = 100; id < 120; id++) {
                JsonObject topic = server.store.find("topics", "1").deepCopy();
                topic.addProperty("id", id);
                server.store.add("topics", topic);
            }
        }
        CityTopicListActivity topics = Robolectric.buildActivity(CityTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityTopicListActivity.class)).setup().get();
        StubHelper.waitFor("the first page", () -> topics.cityTopicAdapter.getItems() != null
                && topics.cityTopicAdapter.getItems().size() == 20);
        topics.listView.setSelection(20);
        ShadowLooper.idleMainLooper();
        topics.onScrollStateChanged(topics.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StubHelper.waitFor("the next page", () -> topics.cityTopicAdapter.getItems().size() == 24);
    }

    // rules the jobs rest on

    @Test
    public void aPlatePostsLikeAsksForALoginAgainAfterOneIsLeft() {
        PlateActivity.start(RuntimeEnvironment.getApplication(), 1, "江滨风光");
        PlateActivity plate = next(PlateActivity.class);
        StubHelper.waitFor("the plate's posts", () -> shows(plate.getWindow().getDecorView(), "江边冬钓"));
        View like = plate.findViewById(R.id.share_area);
        like.performClick();
        next(LoginActivity.class).onBackPressed();
        like.performClick();
        next(LoginActivity.class);
    }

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
        StubHelper.waitFor("the posts", () -> shows(recommended, "江边冬钓") && shows(recommended, "低价代办各种证件"));
        assertFalse(shows(recommended, "地铁三号线试乘体验"));
    }

    @Test
    public void composerRefusesEmptyAndTooLongText() {
        StubHelper.login("13800000001");
        SendPosterActivity.startPlate(openTab(1).getActivity(), 1, 1, "城事杂谈");
        SendPosterActivity send = openComposer();
        int before = postCount();
        ((EditText) send.findViewById(R.id.inputTitle)).setText("江滨晨跑");
        clickText(send, "发布");
        assertEquals(send.getString(R.string.empty_content), ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 141; i++) {
            text.append("江");
        }
        ((EditText) send.findViewById(R.id.inputContent)).setText(text);
        clickText(send, "发布");
        assertEquals(send.getString(R.string.desc_too_long), ShadowToast.getTextOfLatestToast());
        assertEquals(before, postCount());
    }

    @Test
    public void aVideoPostGoesThroughQiniu() throws Exception {
        StubHelper.login("13800000001");
        SendPosterActivity.startPlate(openTab(1).getActivity(), 1, 2, "美食探店");
        SendPosterActivity send = openComposer();
        ((EditText) send.findViewById(R.id.inputTitle)).setText("暖锅店探店视频");
        ((EditText) send.findViewById(R.id.inputContent)).setText("看锅底翻滚。");
        GridView grid = send.findViewById(R.id.imageGridview);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_record_video).performClick();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hotpot.mp4");
        Files.write(file.toPath(), "a recorded clip".getBytes("UTF-8"));
        pick(send, Uri.fromFile(file));
        clickText(send, "发布");
        StubHelper.waitFor("the video post", () -> {
            synchronized (server.store) {
                return server.store.list("posts").get(0).getAsJsonObject().get("title").getAsString().equals("暖锅店探店视频");
            }
        });
        synchronized (server.store) {
            JsonObject post = server.store.list("posts").get(0).getAsJsonObject();
            assertEquals(2, post.get("model").getAsInt());
            assertEquals(2, post.get("plate_id").getAsInt());
            String url = post.getAsJsonObject("video").get("url").getAsString();
            assertTrue(url.startsWith(server.store.host + "/files/"));
            assertEquals(1, server.store.list("qiniu_files").size());
        }
    }

    static int postCount() {
        synchronized (server.store) {
            return server.store.list("posts").size();
        }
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
