/*
 * Stand-in for Api of Google Play services (play-services-basement), which no registry here
 * serves: names an API a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
