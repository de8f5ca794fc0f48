/*
 * Stand-in for AppIndexApi of Google Play services App Indexing, which no registry here serves:
 * tells the index that a user action has started or ended.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
