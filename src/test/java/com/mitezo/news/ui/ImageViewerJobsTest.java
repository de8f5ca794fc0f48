package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The image viewer shows a page's pictures (on the stand-in) and saves one to storage; the
 * picked-images preview deletes one and hands the rest back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerJobsTest extends StubTest {

    @Before
    public void resetStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void viewerShowsThePicturesAndSavesOne() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(server.store.host + "/img/bus-route1.png",
                server.store.host + "/img/bus-route2.png"));
        BigImageViewActivity.launch(RuntimeEnvironment.getApplication(), pictures, 1, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BigImageViewActivity viewer = Robolectric.buildActivity(BigImageViewActivity.class, intent).setup().get();
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/2", viewer.indexText.getText().toString());

        File saved = new File(FileUtil.getDir(8), "bus-route2.png");
        saved.delete();
        viewer.saveLayout.performClick();
        Intent permission = shadowOf(viewer).getNextStartedActivity();
        if (permission != null) {
            // Dexter asks through its own screen, which finds the permission granted
            Robolectric.buildActivity(classOf(permission), permission).setup();
        }
        StubHelper.waitFor("the save", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        System.out.println("saved " + saved + " (" + saved.length() + " bytes)");
    }

    @Test
    public void previewDeletesAPickedImageAndHandsBackTheRest() {
        ArrayList<LocalMedia> picked = new ArrayList<>(Arrays.asList(new LocalMedia("/sdcard/DCIM/a.jpg", "image/jpeg"),
                new LocalMedia("/sdcard/DCIM/b.jpg", "image/jpeg")));
        // as the post screen opens it, on the second image
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageViewDeletActivity.class);
        intent.putParcelableArrayListExtra("imageList", picked);
        intent.putExtra("imageArrayIndex", 1);
        BigImageViewDeletActivity preview = Robolectric.buildActivity(BigImageViewDeletActivity.class, intent).setup().get();
        assertEquals("2/2", preview.pageIndexView.getText().toString());
        preview.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, preview.imageAdapter.getCount());
        preview.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        ArrayList<LocalMedia> left = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("imageList");
        assertEquals(1, left.size());
        assertEquals("/sdcard/DCIM/a.jpg", left.get(0).getPath());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
