package com.galnetra.analytics.report.upload;

import f.C;
import f.M;

import g.h_2;
import g.o;
import g.u;

import java.io.FileNotFoundException;

/**
 * Request body that compresses the delegate's bytes with gzip while they are written.
 */
class GzipRequestBody extends M {
    final HttpClientProvider.GzipInterceptor interceptor;
    final M delegate;

    GzipRequestBody(HttpClientProvider.GzipInterceptor interceptor, M delegate) {
        this.interceptor = interceptor;
        this.delegate = delegate;
    }

    @Override
    public C contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // -1 signals an unknown length, so the body is sent without a fixed Content-Length.
        return -1; // We don't know the compressed length in advance!
    }

    @Override
    public void writeTo(h_2 sink) throws FileNotFoundException {
        h_2 gzipSink = u.a(new o(sink));
        delegate.writeTo(gzipSink);
        // Closing the gzip sink is needed to flush the compressed trailer. Without it the server
        // gets a truncated stream.
        gzipSink.close();
    }
}
