/*
 * Builds one ConfigApi client when the class loads, used for level and product configuration. The
 * client has 20 s read and connect timeouts, Datadog monitoring, RestLoggingInterceptor timing and
 * ServerSetting. Its Gson reads snake_case keys and dates in the pattern yyyy-MM-dd'T'HH:mm:ss.
 * ApiClient.getConfig also goes through this client.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model2.LevelConfig;
import app.model2.ProductConfigResponse;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import json.StatusConstants;

public final class ConfigClient {
    public static final ConfigClient INSTANCE;
    public static final ConfigApi configApi;

    static {
        ConfigClient configClient = new ConfigClient();
        INSTANCE = configClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        builder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        builder.addNetworkInterceptor(networkTimeInterceptor);
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Adds the request start-time and response-time logging from RestLoggingInterceptor.
        builder.addInterceptor(RestLoggingInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The pattern has no time zone, so parsed dates use the device's default zone.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://transfer.exchange.example/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        Object created = retrofitBuilder.build().create(ConfigApi.class);
        configApi = (ConfigApi) created;
    }

    public final Call<LevelConfig> getLevelConfig() {
        // Each call returns a new Retrofit Call, which can be executed only once.
        return configApi.getLevelConfig();
    }

    /** The level config (fees and level thresholds), as the trade screens fetch it. */
    public static Call<LevelConfig> fetchSettings() {
        // Makes the same request as getLevelConfig but through a static entry point.
        return configApi.getLevelConfig();
    }

    public final io.reactivex.rxjava3.core.Observable<ProductConfigResponse> getProductConfig() {
        // Returns an Observable, unlike the two Call-returning methods above.
        return configApi.getProductConfig();
    }
}
