package com.mitezo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.fragment.ChannelTabFragment;
import com.mitezo.news.ui.fragment.HomeFeedFragment;
import com.mitezo.news.ui.fragment.HomeFragment;
import com.mitezo.news.ui.fragment.HostFragment;
import com.mitezo.news.ui.fragment.MainTabFragment;
import com.mitezo.news.ui.fragment.PersonalFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start as its host runs it: MyApplication from the manifest, the launcher
 * (SplanActivity), then MainActivity with its five tabs; the servers are the stand-in on
 * 127.0.0.1. It prints what it shows: mvn -B -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StubTest {

    @Test
    public void launcherGoesToMainActivityWithItsFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(MyApplication.class, app.getClass());
        System.out.println("application " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("shows " + splash.getClass().getName());

        // the stand-in's ad shows, and after its countdown the splash goes on to the main screen
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("SplanActivity started nothing", next);
        assertTrue(splash.isFinishing());
        assertSame(MainActivity.class, activityClass(next));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).create();
        MainActivity main = controller.get();
        // looked up before the pages come in, since the media tab's page has an R.id.tabs too
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.container);
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        System.out.println("shows " + main.getClass().getName());

        assertTrue(tabs.isShown());
        assertEquals(5, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 2 ? " [" + title(tabs, i) + "]" : " " + title(tabs, i));
        }
        System.out.println("tabs:" + titles);

        // the profile tab asks for a login first and stays on the news tab
        tabs.getTabAt(4).select();
        assertSame(LoginActivity.class, activityClass(shadowOf(main).getNextStartedActivity()));
        assertEquals(2, tabs.getSelectedTabPosition());
        System.out.println("tab " + title(tabs, 4) + " logged out starts LoginActivity");
        StubHelper.login("13800000001");

        Class<?>[] expected = {MainTabFragment.class, HomeFeedFragment.class, HomeFragment.class,
                HostFragment.class, PersonalFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(i, tabs.getSelectedTabPosition());
            assertSame(expected[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getUserVisibleHint() && shown.getView().isShown());
            List<String> pages = new ArrayList<>();
            for (Fragment page : shown.getChildFragmentManager().getFragments()) {
                if (page.getView() != null) {
                    pages.add(page.getClass().getSimpleName());
                }
            }
            if (shown instanceof HomeFragment) {
                assertEquals(ChannelTabFragment.class.getSimpleName(), pages.get(0));
            }
            System.out.println("tab " + title(tabs, i) + " shows " + shown.getClass().getSimpleName() + " " + pages);
        }

        // the last step of MyApplication.init: its analytics event reached the stand-in
        for (int i = 0; i < 100 && server.analytics.events().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("comeIn", new JSONObject(server.analytics.events().get(0)).getString("event"));
        System.out.println("analytics server got " + server.analytics.events().get(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<T>) Class.forName(intent.getComponent().getClassName());
    }

    private static String title(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
    }
}
