package com.mitezo.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.MainMapEnterActivity;
import com.mitezo.news.ui.PoiAroundSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The map shows the point it is given; the place picker lists the places the AMap stand-in
 * finds near the location of the amap.location setting, and hands the pick back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest extends StubTest {

    @After
    public void clearSettings() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.pois");
    }

    @Test
    public void mapShowsThePointItIsGiven() {
        Position place = new Position();
        place.setLat(30.2741);
        place.setLon(120.1551);
        place.setName("市民中心站");
        place.setAddress("江城市民中心东门");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MainMapEnterActivity.Builder(caller, 0).setPosition(place).start();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainMapEnterActivity screen = Robolectric.buildActivity(MainMapEnterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        PoiMapFragment map = (PoiMapFragment) screen.getSupportFragmentManager().getFragments().get(0);
        StubHelper.waitFor("the map at the point", () -> map.map.getCameraPosition().zoom == 15);
        LatLng target = map.map.getCameraPosition().target;
        assertEquals(30.2741, target.latitude, 1e-9);
        assertEquals(120.1551, target.longitude, 1e-9);
        assertEquals(View.VISIBLE, map.bottomBar.getVisibility());
        System.out.println("map at " + target.latitude + "," + target.longitude + " zoom " + map.map.getCameraPosition().zoom);
    }

    /** The picker as its callers open it: at the located city's point. */
    private static PoiAroundSearchActivity openPicker() {
        LocateManager.getInstance().locate();
        StubHelper.waitFor("the location", () -> LocateManager.isValidCity(LocateManager.getInstance().getCity()));
        double lat = LocateManager.getInstance().getCity().lat;
        double lng = LocateManager.getInstance().getCity().lng;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PoiAroundSearchActivity.start(caller, lat, lng);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PoiAroundSearchActivity picker = Robolectric.buildActivity(PoiAroundSearchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    @Test
    public void pickerListsPlacesNearTheLocationAndReturnsThePick() {
        System.setProperty("amap.location", "30.2741,120.1551,浙江省,江城市,上城区,330102,0571,市民中心");
        System.setProperty("amap.pois", "市民中心,30.2745,120.1560,市民中心东门");
        PoiAroundSearchActivity picker = openPicker();
        ListView list = picker.findViewById(R.id.lv_results);
        StubHelper.waitFor("the places", () -> list.getAdapter().getCount() >= 2);
        // the "no place" row first, then the places found
        assertEquals("不显示位置", title(list, 0));
        assertEquals("市民中心", title(list, 1));
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent pick = shadowOf(picker).getResultIntent();
        assertEquals(1, pick.getIntExtra("position", -1));
        assertEquals("市民中心", pick.getStringExtra("title"));
        assertEquals(30.2745, pick.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.1560, pick.getDoubleExtra("lon", 0), 1e-9);
        System.out.println("picked " + pick.getExtras());
    }

    @Test
    public void pickerWithNoPlacesNearShowsNone() {
        System.setProperty("amap.location", "30.2741,120.1551");
        PoiAroundSearchActivity picker = openPicker();
        ShadowLooper.idleMainLooper();
        ListView list = picker.findViewById(R.id.lv_results);
        assertEquals(picker.getString(R.string.sorry_no_search_results), ShadowToast.getTextOfLatestToast());
        assertTrue(list.getAdapter().isEmpty() || list.getAdapter().getItem(0) == null);
        assertNotNull(list);
    }

    private static String title(ListView list, int position) {
        return ((com.mitezo.news.data.model.group.PoiAddress) list.getAdapter().getItem(position)).title;
    }
}
