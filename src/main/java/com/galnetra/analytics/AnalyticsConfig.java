package com.galnetra.analytics;

/**
 * Settings given to LocationReporter.init. The endpoint prefixes are set from the host when the
 * SDK is initialized; the query string is appended to them directly.
 */
public final class AnalyticsConfig {

    private static final String KEY_FETCH_PATH = "/ubd/key?";
    private static final String SUBMIT_PATH = "/ubd/submit?";

    /**
     * 取密钥接口
     */
    public static String KEY_FETCH_API;
    /**
     * 上报接口
     */
    public static String SUBMIT_API;

    final String host;
    final boolean enabled;

    private AnalyticsConfig(Builder builder) {
        host = builder.host;
        enabled = builder.enabled;
    }

    /**
     * Points both endpoints at the configured host.
     */
    void applyHost() {
        KEY_FETCH_API = "http://" + host + KEY_FETCH_PATH;
        SUBMIT_API = "http://" + host + SUBMIT_PATH;
    }

    public static class Builder {
        private String host;
        private boolean enabled;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * When false, init and every record call do nothing.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AnalyticsConfig build() {
            return new AnalyticsConfig(this);
        }
    }
}
