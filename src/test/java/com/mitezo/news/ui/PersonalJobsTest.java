package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.fragment.InformationActivity;
import com.mitezo.news.ui.view.SettingFontSeekbar;
import com.mitezo.news.ui.widget.SettingSwitch;
import com.mitezo.news.util.PreferenceStore;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab's jobs (MainActivity's tab 4, logged in as seed user 1) against the server stand-in:
 * each starts from the tab's own rows and checks what the screen shows and what the store holds;
 * then the rules they rest on (a taken nickname, invitation codes once, the notices' read state).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends StubTest {

    private MainActivity main;
    /** MainActivity's tab bar (the media tab's page has an R.id.tabs too). */
    private TabLayout tabs;

    /** MainActivity as the launcher starts it, logged in, on the Me tab. */
    MainActivity meTab() {
        StubHelper.login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create();
        main = controller.get();
        tabs = main.findViewById(R.id.tabs);
        controller.start().postCreate(null).resume().visible();
        tabs.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    <T extends Activity> T tapRow(int id) throws Exception {
        main.findViewById(id).performClick();
        return open(main);
    }

    /** My page from the Me tab's header, with 编辑资料 tapped. */
    PersonalHomePageActivity myPageEditing() throws Exception {
        meTab();
        PersonalHomePageActivity mine = tapRow(R.id.personal_header);
        StubHelper.waitFor("my page", () -> mine.user != null);
        mine.findViewById(R.id.mEdit).performClick();
        return mine;
    }

    /** Opens the screen the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first view under root showing that text, or null. */
    static TextView textView(View root, String text) {
        return Screens.find(root, TextView.class).stream()
                .filter(view -> view.isShown() && text.equals(view.getText().toString())).findFirst().orElse(null);
    }

    static boolean shows(Activity activity, String text) {
        return textView(activity.getWindow().getDecorView(), text) != null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    JsonObject user(String id) {
        synchronized (server.store) {
            return server.store.find("users", id);
        }
    }

    // my page from the header, another user's page with a follow, a media account's page
    @Test
    public void personalPagesShowProfilePostsAndFollow() throws Exception {
        meTab();
        PersonalHomePageActivity mine = tapRow(R.id.personal_header);
        StubHelper.waitFor("my posts", () -> shows(mine, "周末去江边看日落") && shows(mine, "小区门口新开了早餐店"));
        assertEquals(user("1").get("nickname").getAsString(), text(mine, R.id.user_name));
        assertEquals(2, ((TabLayout) mine.findViewById(R.id.mTab)).getTabCount());
        assertTrue(mine.findViewById(R.id.mEdit).isShown());

        PersonalHomePageActivity.start(mine, 2, "32001");
        PersonalHomePageActivity author = open(mine);
        StubHelper.waitFor("the author's articles", () -> shows(author, "老街东段石板路完工"));
        assertEquals(3, ((TabLayout) author.findViewById(R.id.mTab)).getTabCount());
        assertEquals("已关注", text(author, R.id.mAttention));

        PersonalHomePageActivity.start(mine, 2, "2");
        PersonalHomePageActivity other = open(mine);
        StubHelper.waitFor("user 2", () -> "湖畔阿兰".equals(text(other, R.id.user_name)));
        assertEquals("+关注", text(other, R.id.mAttention));
        other.findViewById(R.id.mAttention).performClick();
        StubHelper.waitFor("followed", () -> "已关注".equals(text(other, R.id.mAttention)));
        synchronized (server.store) {
            assertNotNull(follow("1", "2"));
        }
        // the confirm button of the unfollow dialog unfollows
        other.findViewById(R.id.mAttention1).performClick();
        MaterialDialog unfollow = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", unfollow.getActionButton(DialogAction.POSITIVE).getText().toString());
        unfollow.getActionButton(DialogAction.POSITIVE).performClick();
        StubHelper.waitFor("unfollowed", () -> "+关注".equals(text(other, R.id.mAttention1)));
        synchronized (server.store) {
            assertNull(follow("1", "2"));
        }

        PersonalHomePageActivity.start(mine, 2, "32002");
        PersonalHomePageActivity media = open(mine);
        StubHelper.waitFor("the media account's page", media::isFinishing);
        assertEquals(SubHomeActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
    }

    // from my page to EditInfoActivity: a new nickname, the gender, a new avatar through UpdataPhotoActivity
    @Test
    public void editInfoChangesNicknameGenderAndAvatar() throws Exception {
        PersonalHomePageActivity mine = myPageEditing();
        EditInfoActivity edit = open(mine);

        edit.findViewById(R.id.name_row).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) textInput(nameDialog.getWindow().getDecorView())).setText("江城大明");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubHelper.waitFor("the new nickname", () -> "江城大明".equals(user("1").get("nickname").getAsString()));
        StubHelper.waitFor("my page's nickname", () -> "江城大明".equals(text(mine, R.id.user_name)));
        assertEquals("江城大明", text(edit, R.id.tv_user_name));

        edit.findViewById(R.id.gender_row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubHelper.waitFor("the gender", () -> "f".equals(user("1").get("gender").getAsString()));
        StubHelper.waitFor("the gender shown", () -> "女".equals(text(edit, R.id.tv_gender)));

        // the picker's answer: a picture of the gallery
        File picture = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.photo_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture.getPath(), "image/png"));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        UpdataPhotoActivity upload = open(edit);
        upload.findViewById(R.id.upload_button).performClick();
        StubHelper.waitFor("the upload", upload::isFinishing);
        String avatar = user("1").get("image").getAsString();
        assertTrue(avatar, avatar.startsWith(server.store.host + "/files/"));
        StubHelper.waitFor("the new avatar kept", () -> avatar.equals(LoginManager.getInstance(edit).getUser().image));
        assertEquals(avatar, mine.user.image);
    }

    // my follows and my fans from the Me tab's counts; unfollow from the list
    @Test
    public void peopleListShowsFollowsAndFansAndUnfollows() throws Exception {
        meTab();
        StubHelper.waitFor("my counts", () -> "关注 3".equals(text(main, R.id.personal_follow_count)));
        assertEquals("粉丝 2", text(main, R.id.personal_fans_count));
        PeopleListActivity follows = tapRow(R.id.personal_follow_count);
        StubHelper.waitFor("my follows", () -> shows(follows, "老街记者"));
        textView(follows.getWindow().getDecorView(), "相互关注").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubHelper.waitFor("unfollowed", () -> shows(follows, "+关注"));
        synchronized (server.store) {
            assertNull(follow("1", "32001"));
        }

        PeopleListActivity fans = tapRow(R.id.personal_fans_count);
        assertEquals(1, ((ViewPager) fans.findViewById(R.id.view_pager)).getCurrentItem());
        StubHelper.waitFor("my fans", () -> shows(fans, "湖畔阿兰"));
    }

    // the message centre from the Me tab: unread rows, a list and its item's content, swipe
    // to mark read and to delete, an author's notices read from the author's page; then the Me
    // tab's badge is gone
    @Test
    public void messageCentreReadsNoticesAndClearsTheBadge() throws Exception {
        // new notices beside the seed's unread comment: a like, a headline, an author's article
        for (String id : new String[]{"32002", "32004", "32008"}) {
            notice(id).addProperty("is_read", 0);
        }
        meTab();
        View badge = tabs.getTabAt(4).getCustomView().findViewById(R.id.iv_red_dot);
        StubHelper.waitFor("the Me tab's badge", () -> badge.getVisibility() == View.VISIBLE);
        StubHelper.waitFor("the message row's dot", () -> main.findViewById(R.id.personal_message_dot).getVisibility() == View.VISIBLE);
        InformationActivity centre = tapRow(R.id.personal_message);
        StubHelper.waitFor("the categories", () -> row(centre, "评论通知") != null && row(centre, "系统通知") != null);
        assertEquals(View.VISIBLE, row(centre, "评论通知").findViewById(R.id.dot).getVisibility());
        assertEquals(View.GONE, row(centre, "系统通知").findViewById(R.id.dot).getVisibility());

        row(centre, "评论通知").findViewById(R.id.container).performClick();
        NoticeCommentActivity comments = open(centre);
        StubHelper.waitFor("the comments", () -> containing(comments.getWindow().getDecorView(), "傍晚的江边风很大") != null);
        containing(comments.getWindow().getDecorView(), "傍晚的江边风很大").performClick();
        assertEquals(PosterDetailActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        row(centre, "城市头条").findViewById(R.id.mark_as_read).performClick();
        StubHelper.waitFor("the city row read", () -> row(centre, "城市头条").findViewById(R.id.dot).getVisibility() == View.GONE);
        row(centre, "点赞通知").findViewById(R.id.remove).performClick();
        StubHelper.waitFor("the like row gone", () -> row(centre, "点赞通知") == null);

        row(centre, "我的订阅").findViewById(R.id.container).performClick();
        NoticeUserActivity subscriptions = open(centre);
        StubHelper.waitFor("the subscriptions", () -> listView(subscriptions).getAdapter().getCount() >= 2);
        ListView list = listView(subscriptions);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PersonalHomePageActivity author = open(subscriptions);
        StubHelper.waitFor("the author's notices read", () -> notice("32008").get("is_read").getAsInt() == 1);
        assertEquals(Activity.RESULT_OK, shadowOf(author).getResultCode());
        for (String id : new String[]{"1", "32002", "32004", "32008"}) {
            assertEquals(id, 1, notice(id).get("is_read").getAsInt());
        }

        tabs.getTabAt(2).select();
        StubHelper.waitFor("the Me tab's badge gone", () -> badge.getVisibility() == View.GONE);
    }

    // settings from the Me tab: clear the cache, the Wi-Fi-only images switch, the user
    // agreement and the about page with the stand-in's version
    @Test
    public void settingsClearCacheKeepSwitchAndOpenPages() throws Exception {
        meTab();
        File cached = new File(main.getCacheDir(), "pages/page1.cache");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[40 * 1024]);
        SettingActivity settings = tapRow(R.id.personal_setting);
        assertNotEquals(settings.getString(R.string.clear_cache_size_text_last), text(settings, R.id.setting_cache_size));
        settings.findViewById(R.id.setting_clear_cache).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubHelper.waitFor("the cache cleared", () -> !cached.exists());
        StubHelper.waitFor("the size shown", () -> settings.getString(R.string.clear_cache_size_text_last)
                .equals(text(settings, R.id.setting_cache_size)));

        SettingSwitch wifi = settings.findViewById(R.id.setting_wifi);
        assertFalse(wifi.getSwithchView().isChecked());
        wifi.getSwithchView().performClick();
        // the font row keeps the size the article pages read
        settings.findViewById(R.id.setting_font).performClick();
        ((SettingFontSeekbar) ShadowDialog.getLatestDialog().findViewById(R.id.new_page_setting_font_seek_bar)).setProgress(1);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, PreferenceStore.getInstance().getInt("page_setting_font", 3));
        settings.finish();
        SettingActivity again = tapRow(R.id.personal_setting);
        assertTrue(((SettingSwitch) again.findViewById(R.id.setting_wifi)).getSwithchView().isChecked());

        again.findViewById(R.id.setting_agreement).performClick();
        StubHelper.waitFor("the agreement page", () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), page.getComponent().getClassName());
        synchronized (server.store) {
            assertEquals(server.store.object("agreement").get("user_protocol_url").getAsString(), page.getStringExtra("key_url"));
        }

        again.findViewById(R.id.setting_about).performClick();
        AboutUsActivity about = open(again);
        String version;
        synchronized (server.store) {
            version = server.store.object("version").get("version").getAsString();
        }
        StubHelper.waitFor("the version", () -> text(about, R.id.about_app_name).endsWith(" V" + version));
    }

    // feedback from the Me tab: the stand-in's hint, an empty text refused, the feedback kept
    @Test
    public void feedbackShowsHintRefusesEmptyAndSends() throws Exception {
        meTab();
        FeedBackActivity feedback = tapRow(R.id.personal_feedback);
        String hint;
        synchronized (server.store) {
            hint = server.store.object("feedback").get("hint").getAsString();
        }
        StubHelper.waitFor("the hint", () -> hint.equals(String.valueOf(feedback.adviseInput.getHint())));
        feedback.phoneInput.setText("13800000001");
        feedback.submitButton.performClick();
        assertEquals("请输入您反馈的内容", ShadowToast.getTextOfLatestToast());

        feedback.adviseInput.setText("希望增加夜间模式");
        feedback.submitButton.performClick();
        StubHelper.waitFor("the feedback kept", () -> feedback.isFinishing());
        synchronized (server.store) {
            assertEquals(1, server.store.list("feedbacks").size());
            JsonObject kept = server.store.list("feedbacks").get(0).getAsJsonObject();
            assertEquals("希望增加夜间模式", kept.get("advise").getAsString());
            assertEquals("13800000001", kept.get("phone").getAsString());
            assertEquals(1, kept.get("user_id").getAsInt());
        }
    }

    // browse history from the Me tab, newest first, the article read just now on top; a row
    // opens its content; delete one
    @Test
    public void browseRecordListsNewestFirstAndDeletes() throws Exception {
        meTab();
        JsonObject news = server.store.find("news", "4");
        NewsPageActivity.start(main, 4, news.get("url").getAsString(), news.get("title").getAsString());
        NewsPageActivity read = open(main);
        StubHelper.waitFor("the article", () -> read.newsDetail != null);
        BrowseRecordActivity history = tapRow(R.id.personal_history);
        StubHelper.waitFor("the history", () -> history.recordAdapter.getCount() == 4);
        assertEquals(news.get("title").getAsString(), history.recordAdapter.getItem(0).title);
        assertEquals("老街修缮进展", history.recordAdapter.getItem(1).title);
        assertEquals("老街东段石板路完工", history.recordAdapter.getItem(2).title);
        assertEquals("老街非遗手艺人展", history.recordAdapter.getItem(3).title);

        View third = history.listView.getChildAt(2);
        third.findViewById(R.id.content_layout).performClick();
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(32101L, page.getLongExtra("key_news_cid", 0));

        third.findViewById(R.id.swipe_action_layout).performClick();
        StubHelper.waitFor("the row deleted", () -> history.recordAdapter.getCount() == 3);
        assertEquals("老街非遗手艺人展", history.recordAdapter.getItem(2).title);
        synchronized (server.store) {
            assertEquals(3, server.store.filter("visits", "user_id", "1").size());
            assertNull(server.store.find("visits", "cid", "32101"));
        }
    }

    // notice settings from the settings row: the types on and off; switching one off stays off
    @Test
    public void noticeSettingSwitchesATypeOff() throws Exception {
        meTab();
        SettingActivity settings = tapRow(R.id.personal_setting);
        settings.findViewById(R.id.setting_notice).performClick();
        NoticeSettingActivity types = open(settings);
        StubHelper.waitFor("the types", () -> types.startAdapter.getCount() == 7 && types.endAdapter.getCount() == 1);
        assertEquals("我的订阅", types.endAdapter.getItems().get(0).name);
        GridView on = types.findViewById(R.id.startGrid);
        int comments = -1;
        for (int i = 0; i < types.startAdapter.getCount(); i++) {
            if (types.startAdapter.getItems().get(i).id == 5) {
                comments = i;
            }
        }
        on.performItemClick(on.getAdapter().getView(comments, null, on), comments, comments);
        NoticeSettingDetailActivity detail = open(types);
        assertEquals("已启用", text(detail, R.id.statusView));
        detail.findViewById(R.id.toggleButton).performClick();
        StubHelper.waitFor("switched off", () -> "未启用".equals(text(detail, R.id.statusView)));
        synchronized (server.store) {
            JsonObject setting = server.store.filter("notice_switches", "type_id", "5").get(0).getAsJsonObject();
            assertEquals("1", setting.get("user_id").getAsString());
            assertEquals(0, setting.get("is_enabled").getAsInt());
        }
        settings.findViewById(R.id.setting_notice).performClick();
        NoticeSettingActivity again = open(settings);
        StubHelper.waitFor("the type off", () -> again.endAdapter.getCount() == 2);
    }

    // my votes and my activities from the Me tab's rows; a vote opens its page
    @Test
    public void voteAndActivityListMine() throws Exception {
        meTab();
        VoteAndActivity votes = tapRow(R.id.personal_vote);
        StubHelper.waitFor("my votes", () -> votes.adapter.getCount() == 2);
        assertEquals("最美老街评选", votes.adapter.getItems().get(0).title);
        assertEquals("年度十大民生实事", votes.adapter.getItems().get(1).title);
        votes.listView.performItemClick(votes.listView.getChildAt(0), 0, 0);
        Intent page = shadowOf(votes).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("key_url").endsWith("vote?id=1"));

        VoteAndActivity activities = tapRow(R.id.personal_activity);
        StubHelper.waitFor("my activities", () -> activities.adapter.getCount() == 2);
        assertEquals("江边健步走", activities.adapter.getItems().get(0).title);
        assertEquals("非遗剪纸体验课", activities.adapter.getItems().get(1).title);

        // a row's delete leaves the activity, and the list asked again agrees
        activities.listView.getChildAt(0).findViewById(R.id.trash).performClick();
        StubHelper.waitFor("the row gone", () -> activities.adapter.getCount() == 1);
        synchronized (server.store) {
            assertFalse(server.store.find("votes", "4").getAsJsonArray("user_ids").toString().contains("\"1\""));
        }
        VoteAndActivity again = tapRow(R.id.personal_activity);
        StubHelper.waitFor("my activities again", () -> again.adapter.getCount() == 1);
        assertEquals("非遗剪纸体验课", again.adapter.getItems().get(0).title);
    }

    // invite from the Me tab: my code, the rules page, a friend's code typed and accepted
    @Test
    public void inviteShowsMyCodeAndTakesAFriendsCode() throws Exception {
        meTab();
        InviteActivity invite = tapRow(R.id.personal_invite);
        StubHelper.waitFor("my code", () -> user("1").get("invite_code").getAsString().equals(invite.invitationCodeText.getText().toString()));
        invite.rulesButton.performClick();
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), rules.getComponent().getClassName());
        synchronized (server.store) {
            assertEquals(server.store.object("invite").get("regulation_url").getAsString(), rules.getStringExtra("key_url"));
        }

        enterCode(invite, "MX0002");
        StubHelper.waitFor("the code accepted", () -> invite.inviteCodeInput.getVisibility() == View.GONE);
        synchronized (server.store) {
            assertEquals("2", server.store.find("invites", "user_id", "1").get("inviter_id").getAsString());
        }
        assertEquals(50, user("2").get("score").getAsInt());

        // then the company's code on the same screen: the friend's code goes again, unchanged;
        // the input area goes, my own code and the rules stay
        invite.companyCodeInput.setText("QY1001");
        invite.submitButton.performClick();
        StubHelper.waitFor("both codes set", () -> invite.containerLayout.getVisibility() == View.GONE);
        assertEquals("QY1001", user("1").get("company_invitation_code").getAsString());
        assertEquals(50, user("2").get("score").getAsInt());
        assertTrue(invite.invitationCodeText.isShown() && invite.rulesButton.isShown());
    }

    /** Types the code and taps submit, without the keyboard's Done. */
    static void enterCode(InviteActivity invite, String code) {
        invite.inviteCodeInput.setText(code);
        invite.submitButton.performClick();
    }

    // the rules the jobs rest on: a taken nickname, invitation codes, the read state of notices
    @Test
    public void takenNicknameIsRefused() throws Exception {
        PersonalHomePageActivity mine = myPageEditing();
        EditInfoActivity edit = open(mine);
        edit.findViewById(R.id.name_row).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String nickname = user("1").get("nickname").getAsString();
        ((EditText) textInput(nameDialog.getWindow().getDecorView())).setText(user("2").get("nickname").getAsString());
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubHelper.waitFor("the refusal", () -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(nickname, user("1").get("nickname").getAsString());
        assertEquals(nickname, text(edit, R.id.tv_user_name));
    }

    @Test
    public void invitationCodesAreCheckedAndTakenOnce() throws Exception {
        meTab();
        InviteActivity invite = tapRow(R.id.personal_invite);
        InviteActivity stale = tapRow(R.id.personal_invite);
        StubHelper.waitFor("my code", () -> invite.inviteBean != null && stale.inviteBean != null);
        enterCode(invite, " ");
        assertEquals("请至少填写一种邀请码", ShadowToast.getTextOfLatestToast());
        enterCode(invite, "MX3201");
        StubHelper.waitFor("accepted", () -> invite.inviteCodeInput.getVisibility() == View.GONE);
        enterCode(stale, "MX0002");
        StubHelper.waitFor("a second code refused", () -> "已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            assertEquals("32001", server.store.find("invites", "user_id", "1").get("inviter_id").getAsString());
        }
        InviteActivity again = tapRow(R.id.personal_invite);
        StubHelper.waitFor("the friend's code kept", () -> again.inviteBean != null);
        assertEquals("MX3201", again.inviteBean.pid_invitation_code);
        assertEquals(View.GONE, again.inviteCodeInput.getVisibility());
    }

    // the message centre's other lists: each opens from its row and its items open their content;
    // a list that was read stays read when the centre comes back
    @Test
    public void noticeListsOpenTheirItems() throws Exception {
        meTab();
        InformationActivity centre = tapRow(R.id.personal_message);
        StubHelper.waitFor("the categories", () -> row(centre, "会议通知") != null);

        row(centre, "城市头条").findViewById(R.id.container).performClick();
        NoticeCityHeadActivity city = open(centre);
        StubHelper.waitFor("the headlines", () -> listView(city).getChildCount() >= 2);
        listView(city).getChildAt(0).findViewById(R.id.nc_layout).performClick();
        Intent news = shadowOf(city).getNextStartedActivity();
        assertEquals(NewsPageActivity.class.getName(), news.getComponent().getClassName());

        row(centre, "系统通知").findViewById(R.id.container).performClick();
        NoticeSystemActivity system = open(centre);
        StubHelper.waitFor("the system notices", () -> listView(system).getChildCount() >= 2);
        listView(system).performItemClick(listView(system).getChildAt(0), 0, 0);
        NoticeSysSecondActivity one = open(system);
        StubHelper.waitFor("the notice", () -> "今晚零点起维护一小时".equals(text(one, R.id.content_text)));

        row(centre, "会议通知").findViewById(R.id.container).performClick();
        NoticeMeetingActivity meetings = open(centre);
        StubHelper.waitFor("the meetings", () -> listView(meetings).getChildCount() >= 2);
        listView(meetings).performItemClick(listView(meetings).getChildAt(0), 0, 0);
        assertEquals(MeetingWebViewActivity.class.getName(), shadowOf(meetings).getNextStartedActivity().getComponent().getClassName());

        row(centre, "问政通知").findViewById(R.id.container).performClick();
        NoticePoliticsActivity politics = open(centre);
        StubHelper.waitFor("the politics notices", () -> listView(politics).getChildCount() >= 2);
        listView(politics).performItemClick(listView(politics).getChildAt(0), 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(centre, "钱包通知").findViewById(R.id.container).performClick();
        NoticeMoneyActivity money = open(centre);
        StubHelper.waitFor("the points", () -> shows(money, "+5"));

        row(centre, "我的粉丝").findViewById(R.id.container).performClick();
        NoticeMyFansActivity fans = open(centre);
        StubHelper.waitFor("the fans", () -> shows(fans, "湖畔阿兰") && shows(fans, "老街记者"));

        row(centre, "点赞通知").findViewById(R.id.container).performClick();
        NoticeLoveActivity loves = open(centre);
        StubHelper.waitFor("the likes", () -> shows(loves, "湖畔阿兰") && shows(loves, "老街记者"));

        InformationActivity later = tapRow(R.id.personal_message);
        StubHelper.waitFor("the categories", () -> row(later, "点赞通知") != null);
        for (String read : new String[]{"城市头条", "点赞通知"}) {
            assertEquals(read, View.GONE, row(later, read).findViewById(R.id.dot).getVisibility());
        }
        assertEquals(View.VISIBLE, row(later, "评论通知").findViewById(R.id.dot).getVisibility());
    }

    JsonObject notice(String id) {
        synchronized (server.store) {
            return server.store.find("notices", id);
        }
    }

    /** The row of the screen's list that shows the text, scrolled to; null when none does. */
    static View row(Activity activity, String text) {
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; list != null && i <= list.getAdapter().getItemCount(); i++) {
            View view = textView(list, text);
            if (view != null) {
                while (view.getParent() != list) {
                    view = (View) view.getParent();
                }
                return view;
            }
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    static ListView listView(Activity activity) {
        return (ListView) find(activity.getWindow().getDecorView(), ListView.class);
    }

    static View find(View root, Class<? extends View> type) {
        return Screens.find(root, type).stream().filter(View::isShown).findFirst().orElse(null);
    }

    /** The first shown text view whose text contains the part, or null. */
    static TextView containing(View root, String part) {
        return Screens.find(root, TextView.class).stream()
                .filter(view -> view.isShown() && view.getText().toString().contains(part)).findFirst().orElse(null);
    }

    static View textInput(View root) {
        return Screens.find(root, EditText.class).get(0);
    }

    JsonObject follow(String userId, String otherId) {
        for (JsonElement follow : server.store.filter("follows", "user_id", userId)) {
            if (follow.getAsJsonObject().get("follow_id").getAsString().equals(otherId)) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }
}
