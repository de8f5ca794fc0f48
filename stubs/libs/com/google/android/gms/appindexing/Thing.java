/*
 * Stand-in for Thing of Google Play services App Indexing, which no registry here serves: the
 * page an indexing Action is about.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {
    final String name;
    final Uri url;

    Thing(Builder builder) {
        name = builder.name;
        url = builder.url;
    }

    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
