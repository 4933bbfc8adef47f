/*
 * Builds one Retrofit SessionService when the class loads and exposes it as sessionService. Its
 * OkHttp client has 20-second timeouts, Datadog tracing, SessionHeaderInterceptor to add the
 * session token and time each call, and ServerSetting, with a fixed base URL, Gson conversion and
 * RxJava3 call adapters.
 */
package app.network2;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;
import json.StatusConstants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SessionClient {
    public static final SessionClient instance = new SessionClient();

    public static final SessionService sessionService;

    static {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.readTimeout(20L, unit);
        okHttpClientBuilder.connectTimeout(20L, unit);

        StatusConstants constants = StatusConstants.instance;
        List<String> domains = StatusConstants.domains;
        okHttpClientBuilder.addInterceptor(new com.datadog.android.DatadogInterceptor(domains));
        okHttpClientBuilder.addNetworkInterceptor(new com.datadog.android.tracing.TracingInterceptor(domains));
        okHttpClientBuilder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Runs before ServerSetting, which is added at build time, so ServerSetting already sees
        // the token header.
        okHttpClientBuilder.addInterceptor(SessionHeaderInterceptor.instance);

        Excluder excluder = Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api-session.tradeplatform.example/");
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClientBuilder.addInterceptor(ServerSetting.INSTANCE).build());
        Retrofit restAdapter = retrofitBuilder.build();

        Object create = restAdapter.create(SessionService.class);
        // Assigned once, so every user of SessionClient shares this single service and its client.
        sessionService = (SessionService) create;
    }
}
