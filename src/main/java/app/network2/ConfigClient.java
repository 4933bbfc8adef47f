package app.network2;

import bz.Call;
import bz.Retrofit;

import dz.GsonConverterFactory;

import ex.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model2.LevelConfig;
import app.model2.ProductConfigResponse;

import qi.FieldNamingPolicy;
import qi.GsonBuilder;

import json.MonitoringConfig;

/**
 * Singleton whose config API is built once, at class load. The base URL and date format are fixed
 * from then on.
 */
public final class ConfigClient {
    public static final ConfigClient INSTANCE;
    public static final ConfigApi configApi;

    static {
        ConfigClient configClient = new ConfigClient();
        INSTANCE = configClient;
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
        builder.c.add(RestLoggingInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The pattern has no zone, so dates are parsed without an offset.
        gsonBuilder.g = "yyyy-MM-dd'T'HH:mm:ss";
        // Maps Java field names to snake_case JSON, e.g. levelConfig to level_config.
        gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.a("https://transfer.exchange.example/");
        retrofitBuilder.d.add(GsonConverterFactory.c(gsonBuilder.a()));
        retrofitBuilder.e.add(new cz.g_2());
        retrofitBuilder.b = new OkHttpClient(builder);
        Object created = retrofitBuilder.b().create(ConfigApi.class);
        configApi = (ConfigApi) created;
    }

    public final Call<LevelConfig> getLevelConfig() {
        return configApi.getLevelConfig();
    }

    public final sr.m_2<ProductConfigResponse> getProductConfig() {
        return configApi.getProductConfig();
    }
}
