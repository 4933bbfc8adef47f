// Stand-in for Datadog's com.datadog.android.DatadogInterceptor (dd-sdk-android; the version the
// app used is not found on Maven Central). The app adds it to every OkHttpClient with its list of
// first-party hosts. Without a Datadog SDK to report to, it measures each call to a first-party
// host and passes the request on unchanged.
package com.datadog.android;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DatadogInterceptor implements Interceptor {
    private final List<String> firstPartyHosts;

    public DatadogInterceptor(List<String> firstPartyHosts) {
        this.firstPartyHosts = firstPartyHosts == null ? new ArrayList<>() : new ArrayList<>(firstPartyHosts);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        boolean firstParty = false;
        for (String h : firstPartyHosts) {
            if (host.equals(h) || host.endsWith("." + h)) {
                firstParty = true;
                break;
            }
        }
        if (!firstParty) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        System.out.println("datadog: " + request.method() + " " + request.url() + " -> " + response.code() + " in " + tookMs + " ms");
        return response;
    }
}
