/*
 * Stand-in for CloudSearch of the AMap cloud search SDK, which no registry here serves. No cloud
 * map service is reached, so an asynchronous search answers on the main looper, through the
 * listener, with an empty result for its query and code 1000, the code of a search that found
 * nothing to return.
 */
package com.amap.api.services.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CloudSearch {
    /** Result code of a search that went through; its result may be empty. */
    private static final int CODE_SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloudSearchListener listener;

    public CloudSearch(Context context) {
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    public void searchCloudAsyn(Query query) {
        final CloudResult result = new CloudResult(query, new ArrayList<CloudItem>());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCloudSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    public static class Query {
        private final String tableId;
        private final String keyword;
        private final SearchBound bound;
        private final Map<String, String> filters = new LinkedHashMap<String, String>();
        private int pageNum;
        private int pageSize = 20;

        public Query(String tableId, String keyword, SearchBound bound) {
            this.tableId = tableId;
            this.keyword = keyword;
            this.bound = bound;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Keeps only records whose field matches the value (or lies in a "[from,to]" range).
         */
        public void addFilterString(String field, String value) {
            filters.put(field, value);
        }
    }

    /**
     * A circle of the radius, in metres, around the centre.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);
    }
}
