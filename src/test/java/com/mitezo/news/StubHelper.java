package com.mitezo.news;

import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.VolleyManager;

import com.mitezo.news.util.PreferenceStore;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The tests' one helper: the server stand-in, started once in-process, with the settings that
 * point the app at it (set before MyApplication starts: StubTest calls start() before the class); a
 * login through the app's LoginManager with a session the stand-in issued; and a wait on the
 * main looper while Volley answers on its own threads.
 */
public final class StubHelper {

    private static StubServer server;
    private static RequestQueue lastQueue;

    private StubHelper() {
    }

    /**
     * The stand-in, started on first use, with its store back at the seed. Within a test it also
     * undoes what outlives Robolectric's application of the test before in the one JVM: the app's
     * preference, login and location singletons (a location is kept for an hour), that test's
     * requests (those under way finish first) and event-bus subscribers, ButterKnife's click
     * debounce and Glide's application.
     */
    public static synchronized StubServer start() {
        try {
            if (server == null) {
                server = new StubServer(0);
                System.setProperty("mitezo.api.host", server.store.host);
                System.setProperty("analytics.host", "127.0.0.1:" + server.port());
            }
            boolean inTest = MyApplication.gContext != null && RuntimeEnvironment.getApplication() == MyApplication.gContext;
            // the test before's requests answer nothing into this one: cancelled, and those on
            // their way finish (their dispatchers wait for the next) before the store's reset ends
            // their session (a 1001 would log this test's user out); the queue lives on in Glide
            if (inTest && lastQueue != null && lastQueue != VolleyManager.getRequestQueue()) {
                lastQueue.cancelAll(request -> true);
                Field dispatchers = RequestQueue.class.getDeclaredField("mDispatchers");
                dispatchers.setAccessible(true);
                long end = System.currentTimeMillis() + 5000;
                for (Thread dispatcher : (Thread[]) dispatchers.get(lastQueue)) {
                    while (dispatcher != null && dispatcher.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
                        Thread.sleep(5);
                    }
                }
            }
            server.store.reset();
            if (inTest) {
                for (Class<?> type : new Class<?>[] {PreferenceStore.class, LoginManager.class, LocateManager.class}) {
                    Field instance = type.getDeclaredField("instance");
                    instance.setAccessible(true);
                    instance.set(null, null);
                }
                PreferenceStore.getInstance().init(MyApplication.gContext);
                lastQueue = VolleyManager.getRequestQueue();
                // the screens of the test before hear no events of this one
                EventBus bus = EventBus.getDefault();
                Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
                subscribers.setAccessible(true);
                for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                    bus.unregister(subscriber);
                }
                // ButterKnife turns its debounced clicks back on through the main looper; a test that
                // ended before that ran would leave them off for the next
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                // Glide lives on for the whole run, on this test's application
                Field glide = Glide.class.getDeclaredField("glide");
                glide.setAccessible(true);
                if (glide.get(null) != null) {
                    Field base = ContextWrapper.class.getDeclaredField("mBase");
                    base.setAccessible(true);
                    base.set(((Glide) glide.get(null)).getContext(), MyApplication.gContext.getBaseContext());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Logs the seed user with that phone in: a new session on the stand-in, kept by LoginManager. */
    public static User login(String phone) {
        JsonObject stored;
        String session;
        synchronized (server.store) {
            stored = server.store.find("users", "phone", phone);
            session = server.store.newSession(stored.get("id").getAsString());
        }
        User user = new Gson().fromJson(stored, User.class);
        user.userid = user.id;
        user.sessionid = session;
        LoginInfo info = new LoginInfo();
        info.user = user;
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(info);
        return user;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs a full garbage collection, as one can come between a post and the looper's turn. */
    public static void collectGarbage() {
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
    }
}
