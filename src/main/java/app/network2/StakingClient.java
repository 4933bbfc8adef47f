package app.network2;

import bz.Retrofit;

import dz.GsonConverterFactory;

import ex.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.AuthInterceptor;

import qi.FieldNamingPolicy;
import qi.GsonBuilder;

import json.MonitoringConfig;

/**
 * Singleton whose staging API and HTTP client are built once, at class load.
 */
public final class StakingClient {
    public static final StakingClient INSTANCE;
    public static final StakingApi stakingApi;

    static {
        StakingClient stakingClient = new StakingClient();
        INSTANCE = stakingClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.d(20L);
        builder.b(20L);
        MonitoringConfig monitoringConfig = MonitoringConfig.INSTANCE;
        List<String> list = MonitoringConfig.monitoredUrls;
        p7.e_2 okHttpMonitoringInterceptor = new p7.e_2(list);
        builder.c.add(okHttpMonitoringInterceptor);
        m9.e_2 networkTimeInterceptor = new m9.e_2(list);
        builder.d.add(networkTimeInterceptor);
        builder.e = new p7.c_2.a_2();
        // AuthInterceptor here is the one from app.network, not AuthHeaderInterceptor.
        builder.c.add(AuthInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.g = "yyyy-MM-dd'T'HH:mm:ss";
        // JSON names are snake_case, and dates use a pattern without a zone.
        gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL has no path, so endpoint paths resolve from the host root.
        retrofitBuilder.a("https://gateway.exchange.example");
        retrofitBuilder.d.add(GsonConverterFactory.c(gsonBuilder.a()));
        retrofitBuilder.e.add(new cz.g_2());
        retrofitBuilder.b = new OkHttpClient(builder);
        Object created = retrofitBuilder.b().create(StakingApi.class);
        stakingApi = (StakingApi) created;
    }
}
