package com.galnetra.analytics.report.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

/**
 * Request body that compresses the delegate's bytes with gzip while they are written.
 */
class GzipRequestBody extends RequestBody {
    final HttpClientProvider.GzipInterceptor interceptor;
    final RequestBody delegate;

    GzipRequestBody(HttpClientProvider.GzipInterceptor interceptor, RequestBody delegate) {
        this.interceptor = interceptor;
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // -1 signals an unknown length, so the body is sent without a fixed Content-Length.
        return -1; // We don't know the compressed length in advance!
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        // Closing the gzip sink is needed to flush the compressed trailer. Without it the server
        // gets a truncated stream.
        gzipSink.close();
    }
}
