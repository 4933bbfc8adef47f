// Stand-in for Datadog's com.datadog.android.tracing.TracingInterceptor (dd-sdk-android, not found
// on Maven Central). Added as a network interceptor with the traced hosts; with no tracer to send
// spans to, it adds no headers and passes each request on unchanged.
package com.datadog.android.tracing;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TracingInterceptor implements Interceptor {
    private final List<String> tracedHosts;

    public TracingInterceptor(List<String> tracedHosts) {
        this.tracedHosts = tracedHosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
