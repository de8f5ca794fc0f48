package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests do on screen: open MainActivity on a tab as the launcher
 * does, find a tab's page, build the activity the app started, read and tap texts.
 */
public final class Screens {

    private Screens() {
    }

    /** The views of that class under the view, in layout order. */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** MainActivity as the launcher starts it, on the tab of that index; answers the tab's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openTab(int index) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create();
        // looked up before the pages come in, since the media tab's page has an R.id.tabs too
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        ViewPager pager = controller.get().findViewById(R.id.container);
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(index).select();
        ShadowLooper.idleMainLooper();
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The page of that class inside a tab's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment page : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return (T) page;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** The activity the app started last, built and shown with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Whether a TextView under the view shows the text. */
    static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /** The texts of every TextView under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether the row at that position of the list is laid out and shows the text. */
    static boolean rowShows(RecyclerView list, int position, String text) {
        RecyclerView.ViewHolder row = list.getAdapter() == null ? null : list.findViewHolderForAdapterPosition(position);
        return row != null && shows(row.itemView, text);
    }

    /** Taps the TextView that shows the text, such as a title bar button. */
    static void clickText(Activity activity, String text) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
