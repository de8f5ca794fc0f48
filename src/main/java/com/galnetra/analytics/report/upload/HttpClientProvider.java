package com.galnetra.analytics.report.upload;

import f.B;
import f.F;
import f.I;
import f.M;
import f.N;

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

    F getClient() {
        return client;
    }

    private F client;

    private HttpClientProvider() {
        F.a_2 builder = new F.a_2();

        builder.b(5000, TimeUnit.MILLISECONDS);

        builder.c(10000, TimeUnit.MILLISECONDS);
        builder.a(10000,TimeUnit.MILLISECONDS);

        // The gzip interceptor is added before the logging one, so logging sees the request after
        // compression headers are added.
        builder.a(new GzipInterceptor());

        builder.a(new LoggingInterceptor());

        client = builder.a();
    }


    /**
     * Logs the request URL and headers, then the response URL, headers and elapsed time in ms.
     */
    private static class LoggingInterceptor implements B {
        @Override
        public N intercept(B.a_2 chain) throws IOException {
            I request = chain.request();

            long t1 = System.nanoTime();
            Logger.debug(LOG_TAG,
                    String.format("****** Request: %s\n%s", request.h(), request.c()));

            N response = chain.a(request);

            long t2 = System.nanoTime();
            // Nanoseconds are divided by 1e6 to give milliseconds, so 2,500,000 ns prints as
            // 2.5ms.
            Logger.debug(LOG_TAG,
                    String.format("****** Response: %s in %.1fms\n%s", response.w().h(), (t2 - t1) / 1e6d, response.e()));

            return response;
        }
    }

    static final class GzipInterceptor implements B {

        private GzipInterceptor() {
        }

        private M wrapWithGzip(M body) {//压缩
            return new GzipRequestBody(this, body);
        }

        @Override
        public N intercept(B.a_2 chain) throws IOException {
            I originalRequest = chain.request();
            // Requests without a body, or that already carry a Content-Encoding, pass through
            // unchanged so they are never compressed twice.
            if (originalRequest.a() == null
                    || originalRequest.a("Content-Encoding") != null) {
                return chain.a(originalRequest);
            }

            I.a_2 requestBuilder = originalRequest.f();
            requestBuilder
                    .b("Content-Encoding", "gzip")
                    .a(originalRequest.e(), wrapWithGzip(originalRequest.a()));
            return chain.a(requestBuilder.a());
        }
    }
}
