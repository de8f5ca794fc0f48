/*
 * Stand-in for PoiSearch of the AMap search SDK, which no registry here serves. No search service
 * is reached: the places known are those of the system property "amap.pois", entries
 * "name,lat,lng,address" separated by ";" (unset: none). An asynchronous search answers on the
 * main looper, through the listener, with code 1000 and the page of its query of those places
 * inside its bound (nearest first when the bound asks), empty when none is there.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** Result code of a search that went through; its result may be empty. */
    private static final int CODE_SUCCESS = 1000;
    /** System property that gives the places. */
    private static final String POIS_PROPERTY = "amap.pois";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final List<PoiItem> found = new ArrayList<>();
        String places = System.getProperty(POIS_PROPERTY, "");
        for (String entry : places.split(";")) {
            String[] parts = entry.split(",", 4);
            if (parts.length < 3) {
                continue;
            }
            try {
                LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
                if (bound == null || distance(bound.center, point) <= bound.radius) {
                    found.add(new PoiItem(String.valueOf(found.size() + 1), point, parts[0].trim(), parts.length > 3 ? parts[3].trim() : ""));
                }
            } catch (NumberFormatException e) {
                // an unreadable entry is no place
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(bound.center, a.getLatLonPoint()), distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && i < (query.pageNum + 1) * query.pageSize; i++) {
            page.add(found.get(i));
        }
        final PoiResult result = new PoiResult(query, page, new ArrayList<SuggestionCity>());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    /** Metres between two points, on a sphere of the earth's mean radius. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * A circle of the radius, in metres, around the centre; results sorted by distance when asked.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
