/*
 * Holds one Extra, which carries an id, a type, a title and a url.
 */
package com.mitezo.news.data.model;

public class PushMessage {
    public Extra extra;

    public static class Extra {
        public long id;
        public int type;
        public String title;
        public String url;
    }
}
