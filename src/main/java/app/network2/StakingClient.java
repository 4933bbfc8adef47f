/*
 * Builds one StakingApi client when the class loads and exposes it as stakingApi; the class has no
 * other methods. The client has 20 s read and connect timeouts, Datadog monitoring,
 * AuthInterceptor.withToken and ServerSetting. Its Gson reads snake_case keys and zone-less
 * yyyy-MM-dd'T'HH:mm:ss dates.
 */
package app.network2;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.AuthInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import json.StatusConstants;

public final class StakingClient {
    public static final StakingClient INSTANCE;
    public static final StakingApi stakingApi;

    static {
        StakingClient stakingClient = new StakingClient();
        INSTANCE = stakingClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(20L, timeUnit);
        builder.connectTimeout(20L, timeUnit);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        builder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        builder.addNetworkInterceptor(networkTimeInterceptor);
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Uses app.network's AuthInterceptor, not this package's AuthHeaderInterceptor.
        builder.addInterceptor(AuthInterceptor.withToken);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL has no path, which Retrofit accepts without a trailing slash. Endpoint
        // paths resolve from the host root.
        retrofitBuilder.baseUrl("https://gateway.exchange.example");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create());
        // Adding to interceptors() directly works the same as addInterceptor. ServerSetting still
        // runs last among the application interceptors.
        builder.interceptors().add(app.network2.ServerSetting.INSTANCE);
        retrofitBuilder.client(builder.build());
        Object created = retrofitBuilder.build().create(StakingApi.class);
        stakingApi = (StakingApi) created;
    }
}
