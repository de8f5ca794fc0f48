package com.galnetra.analytics.report.upload;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.galnetra.analytics.util.Logger;

/**
 * One shared HTTP client for both the key and submit calls, with a 5 s timeout and two 10 s
 * timeouts.
 */
class HttpClientProvider {

    private static final String LOG_TAG = "SHWReport";

    private static class SingletonHolder {
        private static HttpClientProvider instance = new HttpClientProvider();
    }

    static HttpClientProvider getInstance() {
        return SingletonHolder.instance;
    }

    OkHttpClient getClient() {
        return client;
    }

    private OkHttpClient client;

    private HttpClientProvider() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);

        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000,TimeUnit.MILLISECONDS);

        // The gzip interceptor is added before the logging one, so logging sees the request after
        // compression headers are added.
        builder.addInterceptor(new GzipInterceptor());

        builder.addInterceptor(new LoggingInterceptor());

        client = builder.build();
    }


    /**
     * Logs the request URL and headers, then the response URL, headers and elapsed time in ms.
     */
    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Logger.debug(LOG_TAG,
                    String.format("****** Request: %s\n%s", request.url(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Nanoseconds are divided by 1e6 to give milliseconds, so 2,500,000 ns prints as
            // 2.5ms.
            Logger.debug(LOG_TAG,
                    String.format("****** Response: %s in %.1fms\n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }

    static final class GzipInterceptor implements Interceptor {

        private GzipInterceptor() {
        }

        private RequestBody wrapWithGzip(RequestBody body) {//压缩
            return new GzipRequestBody(this, body);
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Requests without a body, or that already carry a Content-Encoding, pass through
            // unchanged so they are never compressed twice.
            if (originalRequest.body() == null
                    || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest);
            }

            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), wrapWithGzip(originalRequest.body()));
            return chain.proceed(requestBuilder.build());
        }
    }
}
