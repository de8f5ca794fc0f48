package com.mitezo.news.ui.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.City;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.view.PoliticsSuccessDialog;
import com.mitezo.news.ui.politics.fragment.PoliticsChildFragment;
import com.mitezo.news.ui.politics.fragment.PoliticsHallFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The politics jobs (问政) against the server stand-in, from PoliticsHomeActivity as the news tab's
 * politics button opens it: browse and support, ask a question, comment and rate, departments.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticsJobsTest extends StubTest {

    @Test
    public void browseTheHallAndTabsOpenAQuestionWithItsReplyAndCommentsAndSupportIt() {
        StubHelper.login("13800000001");
        Activity home = openHome();
        // 大厅: the newest public question first; 已处理 and 待处理: the questions of that status
        RecyclerView hall = list(home, PoliticsHallFragment.class, 0);
        waitFor("hall rows", () -> texts(hall, R.id.tv_content).size() > 0);
        assertEquals("东湖路的路灯已经坏了一周，晚上走路很不安全。", texts(hall, R.id.tv_content).get(0));
        RecyclerView handled = list(home, PoliticsChildFragment.class, 2);
        RecyclerView pending = list(home, PoliticsChildFragment.class, 1);
        // a tab loads when it is swiped to
        ViewPager tabs = home.findViewById(R.id.pager_politics);
        tabs.setCurrentItem(1);
        waitFor("handled rows", () -> texts(handled, R.id.tv_content).size() == 3);
        tabs.setCurrentItem(2);
        waitFor("pending rows", () -> texts(pending, R.id.tv_content).size() == 2);
        assertEquals(Arrays.asList("实验小学门口早上接送孩子的车辆太多，能否安排人员疏导？",
                "建设路公交站台的雨棚坏了，下雨天候车的人都淋湿了，希望尽快修理。",
                "想咨询一下法律援助的申请条件和办理地点。"), texts(handled, R.id.tv_content));
        assertEquals(Arrays.asList("东湖路的路灯已经坏了一周，晚上走路很不安全。",
                "小区附近夜里经常有摩托车飙车，噪音很大，请求整治。"), texts(pending, R.id.tv_content));

        // a handled question: its page shows it, the department's reply and the comments
        JsonObject question = server.store.find("politics", "content", texts(handled, R.id.tv_content).get(1));
        tap(handled.findViewHolderForAdapterPosition(1).itemView);
        PoliticsDetailActivity detail = (PoliticsDetailActivity) open(next(home));
        RecyclerView page = detail.findViewById(R.id.recycler_politics);
        waitFor("the question's page", () -> texts(page, R.id.tv_content).size() > 1);
        String reply = server.store.filter("politics_replies", "poli_id", question.get("id").getAsString())
                .get(0).getAsJsonObject().get("answer").getAsString();
        assertEquals(question.get("content").getAsString(), texts(page, R.id.tv_content).get(0));
        assertEquals(reply, texts(page, R.id.officialReply1).get(0));
        JsonObject comment = server.store.find("politics_comments", "poli_id", question.get("id").getAsString());
        assertTrue(texts(page, R.id.tv_content).contains(comment.get("content").getAsString()));

        int supports = supports(question);
        tap(detail.findViewById(R.id.supportView));
        waitFor("the support stored", () -> supports(question) == supports + 1);
        JsonObject support = server.store.list("politics_supports").get(0).getAsJsonObject();
        assertEquals("1", support.get("user_id").getAsString());
        assertEquals(question.get("id").getAsString(), support.get("poli_id").getAsString());
    }

    @Test
    public void askAQuestionOfADepartmentWithPicturesAPlaceAndCodesThenItIsPendingThere() throws Exception {
        StubHelper.login("13800000001");
        Activity home = openHome();
        RecyclerView hall = list(home, PoliticsHallFragment.class, 0);
        waitFor("hall header", () -> hall.findViewById(R.id.government_sector) != null);
        tap(hall.findViewById(R.id.government_sector));
        DepartListActivity departs = (DepartListActivity) open(next(home));
        waitFor("departments", () -> departs.departAdapter.getCount() > 0);
        JsonObject depart = server.store.find("departs", String.valueOf(departs.departAdapter.getItem(0).id));
        click(departs.findViewById(R.id.grid_view), 0);
        DepartmentDetailActivity detail = (DepartmentDetailActivity) open(next(departs));
        tap(detail.findViewById(R.id.login_view));
        PoliticsFirstActivity first = (PoliticsFirstActivity) open(next(detail));

        // three pictures from the picker, then the text
        AdapterView<?> grid = first.findViewById(R.id.girdView);
        click(grid, grid.getAdapter().getCount() - 1);
        Intent picker = next(first);
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = File.createTempFile("politics", ".png");
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            pictures.add(new LocalMedia(file.getPath(), "image/png"));
        }
        shadowOf(first).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, pictures));
        ((EditText) first.findViewById(R.id.etWords)).setText("东门菜市场门口的下水道堵了，污水漫到路上。");
        tap(first.findViewById(R.id.btnSubmit));
        PoliticsSecondActivity second = (PoliticsSecondActivity) open(next(first));

        // signed with the nickname, public, at a place from the place picker
        waitFor("the names and the picture code", () -> second.user != null && second.cookie != null);
        second.rbNickname.setChecked(true);
        second.rbPublic.setChecked(true);
        // the place: the address field opens the place picker near the located city
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        second.city = new City();
        second.city.lat = 30.27;
        second.city.lng = 120.15;
        tap(second.etWords);
        shadowOf(second).receiveResult(next(second), Activity.RESULT_OK, new Intent().putExtra("title", "东门菜市场")
                .putExtra("position", 2).putExtra("lat", 30.27).putExtra("lon", 120.15));
        assertEquals("东门菜市场", second.etWords.getText().toString());
        second.etPhone.setText("13800000001");
        second.etNum.setText(server.store.code(photoKey(second.cookie)));
        tap(second.tvGetNum);
        waitFor("the SMS code", () -> server.store.code("politics sms 13800000001") != null);
        second.etSms.setText(server.store.code("politics sms 13800000001"));
        int before = server.store.list("politics").size();
        tap(second.findViewById(R.id.tv_submit));
        waitFor("the question stored", () -> server.store.list("politics").size() == before + 1);
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof PoliticsSuccessDialog);

        JsonObject asked = server.store.list("politics").get(0).getAsJsonObject();
        assertEquals("东门菜市场门口的下水道堵了，污水漫到路上。", asked.get("content").getAsString());
        assertEquals(depart.get("id").getAsInt(), asked.get("depart_id").getAsInt());
        assertEquals(1, asked.get("status").getAsInt());
        assertEquals("江城小明", asked.get("nickname").getAsString());
        assertEquals(0, asked.get("is_private").getAsInt());
        assertEquals("东门菜市场", asked.get("address").getAsString());
        assertEquals(3, asked.getAsJsonArray("images").size());

        // the department's pending list shows it first
        DepartmentDetailActivity again = (DepartmentDetailActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                DepartmentDetailActivity.class).putExtra("depart_id", depart.get("id").getAsInt()));
        waitFor("the department", () -> depart.get("tel").getAsString().contentEquals(again.departmentPhone.getText()));
        assertEquals("2", again.tvWaitProcess.getText().toString());
        tap(again.tvWaitProcess);
        Activity pendingHere = open(next(again));
        RecyclerView pending = list(pendingHere, PoliticsChildFragment.class, 1);
        waitFor("the department's pending questions", () -> texts(pending, R.id.tv_content).size() > 0);
        assertEquals(asked.get("content").getAsString(), texts(pending, R.id.tv_content).get(0));
    }

    @Test
    public void commentOnAQuestionAndRateItsReplyThenItsPageShowsThem() {
        StubHelper.login("13800000001");
        // the user's own handled question, its reply not rated yet
        JsonObject question = server.store.find("politics", "id", "2");
        PoliticsDetailActivity detail = openQuestion(question);
        tap(detail.findViewById(R.id.etComment));
        PoliticsCommentActivity comment = (PoliticsCommentActivity) open(next(detail));
        waitFor("the names and the picture code", () -> comment.user != null && comment.cookie != null);
        comment.rbNickname.setChecked(true);
        comment.etComment.setText("感谢答复，这几天早上好多了。");
        comment.etNum.setText(server.store.code(photoKey(comment.cookie)));
        tap(comment.tvSubmit);
        waitFor("the comment sent", comment::isFinishing);
        JsonObject stored = server.store.list("politics_comments").get(0).getAsJsonObject();
        assertEquals("感谢答复，这几天早上好多了。", stored.get("content").getAsString());
        assertEquals("江城小明", stored.get("nickname").getAsString());
        RecyclerView page = detail.findViewById(R.id.recycler_politics);
        waitFor("the page shows the comment", () -> texts(page, R.id.tv_content).contains("感谢答复，这几天早上好多了。"));

        JsonObject reply = server.store.filter("politics_replies", "poli_id", "2").get(0).getAsJsonObject();
        tap(page.findViewById(R.id.tvAppraise1));
        PlayScoreActivity score = (PlayScoreActivity) open(next(detail));
        ((RatingBar) score.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) score.findViewById(R.id.et_comment)).setText("处理得很快");
        tap(score.findViewById(R.id.tv_submit));
        waitFor("the rating sent", score::isFinishing);
        assertEquals(4, reply.get("score").getAsInt());
        assertEquals("处理得很快", reply.get("comment").getAsString());

        PoliticsDetailActivity reopened = openQuestion(question);
        RecyclerView shown = reopened.findViewById(R.id.recycler_politics);
        waitFor("the page shows the rating", () -> texts(shown, R.id.tvScoreNum1).contains("4"));
        assertEquals("处理得很快", texts(shown, R.id.userAppraise1).get(0));
        assertFalse(shown.findViewById(R.id.tvAppraise1).isShown());
    }

    @Test
    public void departmentsByClassADepartmentsFiguresAndFilesAFileAndTheRanking() {
        Activity home = openHome();
        RecyclerView hall = list(home, PoliticsHallFragment.class, 0);
        waitFor("hall header", () -> hall.findViewById(R.id.government_sector) != null);
        tap(hall.findViewById(R.id.government_sector));
        DepartListActivity departs = (DepartListActivity) open(next(home));
        waitFor("classes", () -> departs.classifyAdapter.getCount() == server.store.list("depart_classes").size());
        // the second class shows its departments
        JsonObject second = server.store.list("depart_classes").get(1).getAsJsonObject();
        click(departs.findViewById(R.id.list_view), 1);
        JsonArray ofSecond = server.store.filter("departs", "cid", second.get("id").getAsString());
        assertEquals(ofSecond.size(), departs.departAdapter.getCount());
        JsonObject depart = ofSecond.get(ofSecond.size() - 1).getAsJsonObject();
        assertEquals(depart.get("name").getAsString(), departs.departAdapter.getItem(ofSecond.size() - 1).name);

        click(departs.findViewById(R.id.grid_view), ofSecond.size() - 1);
        DepartmentDetailActivity detail = (DepartmentDetailActivity) open(next(departs));
        waitFor("the department", () -> depart.get("tel").getAsString().contentEquals(detail.departmentPhone.getText()));
        assertEquals("1", detail.tvProcessed.getText().toString());
        assertEquals("1", detail.tvWaitProcess.getText().toString());
        JsonObject newestFile = server.store.find("depart_files", "title", detail.politicsNotice.getText().toString());
        assertEquals(depart.get("id").getAsString(), newestFile.get("depart_id").getAsString());

        tap(detail.findViewById(R.id.department_file_text));
        Activity files = open(next(detail));
        RecyclerView fileList = files.findViewById(R.id.recycler_file);
        waitFor("the files", () -> texts(fileList, R.id.title).size()
                == server.store.filter("depart_files", "depart_id", depart.get("id").getAsString()).size());
        assertEquals(newestFile.get("title").getAsString(), texts(fileList, R.id.title).get(0));

        tap(detail.politicsNotice);
        FileDetailActivity file = (FileDetailActivity) open(next(detail));
        waitFor("the file", () -> newestFile.get("title").getAsString().contentEquals(file.tvTitle.getText()));
        assertEquals(newestFile.get("create_time").getAsString(), file.createTime.getText().toString());

        // the ranking: most handled first
        tap(hall.findViewById(R.id.politics_rank));
        Activity rank = open(next(home));
        RecyclerView ranks = rank.findViewById(R.id.recycler_politics_rank);
        waitFor("the ranking", () -> texts(ranks, R.id.departmentName).size() == server.store.list("departs").size());
        assertEquals("1", texts(ranks, R.id.tvProcessed).get(0));
        assertEquals("市公安局", texts(ranks, R.id.departmentName).get(3));
        assertEquals("0", texts(ranks, R.id.tvProcessed).get(3));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void wrongPictureAndSmsCodesAreRefusedWithTheStandInsMessage() {
        StubHelper.login("13800000001");
        PoliticsSecondActivity second = (PoliticsSecondActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                PoliticsSecondActivity.class).putExtra("content", "路面有坑").putExtra("depart_id", 4));
        waitFor("the picture code", () -> second.cookie != null);
        String good = server.store.code(photoKey(second.cookie));
        second.etPhone.setText("13800000001");
        second.etNum.setText(good.equals("0000") ? "1111" : "0000");
        tap(second.tvGetNum);
        waitFor("the refusal", () -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, server.store.code("politics sms 13800000001"));

        second.etNum.setText(good);
        tap(second.tvGetNum);
        waitFor("the SMS code", () -> server.store.code("politics sms 13800000001") != null);
        String sms = server.store.code("politics sms 13800000001");
        second.etSms.setText(sms.equals("000000") ? "111111" : "000000");
        int before = server.store.list("politics").size();
        tap(second.findViewById(R.id.tv_submit));
        waitFor("the refusal", () -> "短信验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, server.store.list("politics").size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PoliticsSuccessDialog);
    }

    @Test
    public void supportIsOncePerUser() {
        StubHelper.login("13800000001");
        JsonObject question = server.store.find("politics", "id", "3");
        int supports = supports(question);
        PoliticsDetailActivity detail = openQuestion(question);
        tap(detail.findViewById(R.id.supportView));
        assertEquals("你已经支持过了", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(supports, supports(question));
    }

    @Test
    public void askingAndCommentingNeedALogin() {
        Activity home = openHome();
        tap(home.findViewById(R.id.action));
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        PoliticsDetailActivity detail = openQuestion(server.store.find("politics", "id", "1"));
        tap(detail.findViewById(R.id.etComment));
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void aCommentWithAWrongPictureCodeIsRefused() {
        StubHelper.login("13800000002");
        PoliticsCommentActivity comment = (PoliticsCommentActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                PoliticsCommentActivity.class).putExtra("politics_id", 1).putExtra("comment_id", 0));
        waitFor("the picture code", () -> comment.cookie != null && comment.user != null);
        String cookie = comment.cookie;
        String good = server.store.code(photoKey(cookie));
        comment.etComment.setText("支持");
        comment.etNum.setText(good.equals("0000") ? "1111" : "0000");
        int before = server.store.list("politics_comments").size();
        tap(comment.tvSubmit);
        waitFor("the refusal", () -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, server.store.list("politics_comments").size());
        assertFalse(comment.isFinishing());
    }

    // ---- helpers ----

    private static Activity openHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PoliticsHomeActivity.start(caller, 1);
        return open(next(caller));
    }

    private static PoliticsDetailActivity openQuestion(JsonObject question) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PoliticsDetailActivity.start(caller, question.get("id").getAsInt(), "详情");
        PoliticsDetailActivity detail = (PoliticsDetailActivity) open(next(caller));
        waitFor("the question", () -> detail.detail != null);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        assertNotNull("nothing started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        StubHelper.waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The key the stand-in keeps a picture code under: the value of the cookie photoCheck set. */
    private static String photoKey(String setCookie) {
        return "politics photo " + setCookie.substring(setCookie.indexOf('=') + 1).split(";")[0];
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        StubHelper.waitFor(what, condition);
    }

    /** The list of the activity's page of that class (a question list: of that status). */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> type, int status) {
        List<Fragment> found = new ArrayList<>();
        collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type, found);
        for (Fragment fragment : found) {
            if (type == PoliticsHallFragment.class || fragment.getArguments().getInt("status") == status) {
                return fragment.getView().findViewById(R.id.recycler_politics);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + status);
    }

    private static void collect(List<Fragment> fragments, Class<? extends Fragment> type, List<Fragment> found) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == type) {
                found.add(fragment);
            }
            collect(fragment.getChildFragmentManager().getFragments(), type, found);
        }
    }

    /** The texts of the views with that id in the list's rows, laid out tall enough for every row. */
    private static List<String> texts(View root, int id) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        gather(root, id, out);
        return out;
    }

    private static void gather(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                gather(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** A tap once ButterKnife's debounce of the last tap is over (it comes back on through the main looper). */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static int supports(JsonObject question) {
        return server.store.filter("politics_supports", "poli_id", question.get("id").getAsString()).size();
    }
}
