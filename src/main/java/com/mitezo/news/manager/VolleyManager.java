/*
 * Holds the app-wide Volley request queue. init must run before any getRequestQueue call, or that
 * call throws IllegalStateException, and calling init again replaces the queue. The queue uses the
 * OkHttp stack on Gingerbread and later, and the Apache HTTP client stack before that.
 */
package com.mitezo.news.manager;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;
import com.mitezo.news.network.volley.OkHttpStack;
import com.squareup.okhttp.OkHttpClient;

public class VolleyManager {

  private VolleyManager() {
    VolleyLog.DEBUG = false;
  }

  private static RequestQueue sRequestQueue;

  public static RequestQueue getRequestQueue() {
    if (sRequestQueue == null) {
      throw new IllegalStateException("RequestQueue not initialized");
    }
    return sRequestQueue;
  }

  public static void init(Context context) {
    HttpStack httpStack;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      OkHttpClient client = new OkHttpClient();
      httpStack = new OkHttpStack(client);
    } else {
      httpStack = new HttpClientStack(AndroidHttpClient.newInstance("volley"));
    }
    // The queue is bound to the application context, so it does not keep a short-lived activity
    // alive.
    sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), httpStack);
  }
}
