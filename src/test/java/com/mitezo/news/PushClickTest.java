package com.mitezo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push click as the push SDK hands it to the handler MyApplication registers: with no screen
 * open it starts the main screen with the push's content, with one open it opens the content.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest extends StubTest {

    @Test
    public void clickOnAPushOpensItsContent() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        UHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        assertTrue(handler instanceof ClickHandler);
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"after_open\":\"go_custom\",\"title\":\"早间新闻\",\"text\":\"今日要闻\",\"custom\":\"\"},"
                + "\"extra\":{\"id\":\"3\",\"type\":\"1\",\"title\":\"早间新闻\",\"url\":\"\"}}"));
        // a click, not a dismissal, as the SDK's notification receiver marks it
        message.clickOrDismiss = true;

        handler.handleMessage(app, message);
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3L, main.getLongExtra("key_schema_cid", -1));

        MainActivity open = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        handler.handleMessage(open, message);
        ShadowLooper.idleMainLooper();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsPageActivity.class.getName(), article.getComponent().getClassName());
    }
}
