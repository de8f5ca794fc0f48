package com.galnetra.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.galnetra.analytics.ReportQueue.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The SDK as MyApplication starts it, against the analytics server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploadTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        setAppKey("test-app-key");
        server = new StubServer(0);
    }

    @After
    public void tearDown() throws Exception {
        awaitUploads();
        server.stop();
    }

    @Test
    public void recordedEventsReachTheServerDecrypted() throws Exception {
        start();
        LocationReporter.onEvent("comeIn", params("userid", "42", "ip", "10.0.0.2"), true);
        LocationReporter.onEvent("praise", params("targetID", "7"), true);
        LocationReporter.onEvent("leave", new ArrayMap<String, String>(), true);
        awaitUploads();

        List<String> events = server.analytics.events();
        assertEquals(3, events.size());
        JSONObject comeIn = new JSONObject(events.get(0));
        assertEquals("comeIn", comeIn.getString("event"));
        assertEquals("42", comeIn.getJSONObject("params").getString("userid"));
        assertEquals("10.0.0.2", comeIn.getJSONObject("params").getString("ip"));
        assertEquals("7", new JSONObject(events.get(1)).getJSONObject("params").getString("targetID"));
        JSONObject leave = new JSONObject(events.get(2));
        assertEquals("leave", leave.getString("event"));
        assertEquals(0, leave.getJSONObject("params").length());
        assertEquals(0, queued());
    }

    // --- upload rules ---

    @Test
    public void noUploadOnceTheServerSaysTheQuotaIsUsedUp() throws Exception {
        server.analytics.setLimit(1);
        start();
        LocationReporter.onEvent("praise", params("targetID", "1"), true);
        awaitUploads();
        LocationReporter.onEvent("praise", params("targetID", "2"), true);
        awaitUploads();

        assertEquals(1, server.analytics.events().size());
        assertEquals(1, queued());
    }

    @Test
    public void reportRefusedWith503IsSentWithTheNextUpload() throws Exception {
        start();
        LocationReporter.onEvent("praise", params("targetID", "1"), true);
        awaitUploads();
        server.analytics.setAvailable(false);
        LocationReporter.onEvent("praise", params("targetID", "2"), true);
        awaitUploads();
        assertEquals(1, server.analytics.events().size());
        assertEquals(1, queued());

        server.analytics.setAvailable(true);
        LocationReporter.onEvent("praise", params("targetID", "3"), true);
        awaitUploads();
        assertEquals(List.of("1", "2", "3"), targetIds(server.analytics.events()));
        assertEquals(0, queued());
    }

    @Test
    public void withoutAppKeyNothingIsSentAndReportsWait() throws Exception {
        setAppKey(null);
        start();
        LocationReporter.onEvent("praise", params("targetID", "1"), true);
        awaitUploads();
        assertEquals(0, server.analytics.events().size());
        assertEquals(1, queued());

        setAppKey("test-app-key");
        LocationReporter.onEvent("praise", params("targetID", "2"), true);
        awaitUploads();
        assertEquals(List.of("1", "2"), targetIds(server.analytics.events()));
    }

    private void start() {
        // 初始化埋点统计sdk, as MyApplication.init does, with the local server as host
        AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
        builder.setHost("127.0.0.1:" + server.port());
        builder.setEnabled(true);
        LocationReporter.init(app, builder.build());
    }

    /**
     * The manifest meta-data SHWANALYTICS_APPKEY; null removes it.
     */
    private void setAppKey(String appKey) {
        Bundle metaData = new Bundle();
        if (appKey != null) {
            metaData.putString("SHWANALYTICS_APPKEY", appKey);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private static void awaitUploads() throws Exception {
        LocationReporter.worker.submit(() -> { }).get(30, TimeUnit.SECONDS);
    }

    private static int queued() {
        return ReportQueue.getBatches().get(Priority.PRIORITIZED).getFiles().size();
    }

    private static ArrayMap<String, String> params(String... keysAndValues) {
        ArrayMap<String, String> map = new ArrayMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<String> targetIds(List<String> events) throws Exception {
        List<String> ids = new ArrayList<>();
        for (String event : events) {
            ids.add(new JSONObject(event).getJSONObject("params").getString("targetID"));
        }
        return ids;
    }
}
