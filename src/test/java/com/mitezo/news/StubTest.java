package com.mitezo.news;

import com.mitezo.news.manager.VolleyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import stubserver.StubServer;

/**
 * A test against the stand-in: started before the class, so before MyApplication (which
 * Robolectric starts for each test) reads its settings, and back at the seed before each test.
 */
public abstract class StubTest {

    protected static StubServer server;

    @BeforeClass
    public static void startStandIn() {
        server = StubHelper.start();
    }

    @Before
    public void resetStandIn() {
        StubHelper.start();
    }

    /**
     * A request of this test that answers after it is dropped, not delivered to the screens of
     * this test while the next one's application starts.
     */
    @After
    public void cancelRequests() {
        VolleyManager.getRequestQueue().cancelAll(request -> true);
    }
}
