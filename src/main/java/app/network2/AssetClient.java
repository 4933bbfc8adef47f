package app.network2;

import bz.Call;
import bz.Retrofit;

import com.obderen.android.core.data.SharedPrefUtil;

import dz.GsonConverterFactory;

import ex.OkHttpClient;

import java.util.List;

import app.network.AssetRequestInterceptor;

import app.model2.AssetsResponse;

import qi.FieldNamingPolicy;
import qi.GsonBuilder;

import json.MonitoringConfig;

public final class AssetClient {
    public static final AssetClient INSTANCE;
    public static final AssetApi assetApi;

    static {
        AssetClient assetClient = new AssetClient();
        INSTANCE = assetClient;
        // No timeouts are set on this builder, so the client library defaults apply.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        MonitoringConfig monitoringConfig = MonitoringConfig.INSTANCE;
        List<String> list = MonitoringConfig.monitoredUrls;
        p7.e_2 okHttpMonitoringInterceptor = new p7.e_2(list);
        builder.c.add(okHttpMonitoringInterceptor);
        m9.e_2 networkTimeInterceptor = new m9.e_2(list);
        builder.d.add(networkTimeInterceptor);
        builder.e = new p7.c_2.a_2();
        builder.c.add(AssetRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // JSON names are snake_case, and no date format is set.
        gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.a("https://assets.exchange.example");
        retrofitBuilder.d.add(GsonConverterFactory.c(gsonBuilder.a()));
        retrofitBuilder.e.add(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create());
        retrofitBuilder.b = new OkHttpClient(builder);
        Object created = retrofitBuilder.b().create(AssetApi.class);
        assetApi = (AssetApi) created;
    }

    public final Call<AssetsResponse> getAssets() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // Only an exact "th" selects the Thai asset list. Any other value, null included, uses the
        // default list.
        if (!"th".equals(SharedPrefUtil.getLanguage())) {
            return assetApi.getAssets();
        }
        return assetApi.getThaiAssets();
    }
}
