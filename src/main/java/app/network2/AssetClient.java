/*
 * Builds one AssetApi client when the class loads and picks the Thai or default asset list by the
 * saved language. The client carries Datadog monitoring, a plain logging interceptor and
 * ServerSetting. Its Gson maps Java field names to lower_case_with_underscores JSON keys.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.Retrofit;

import com.obderen.android.core.data.SharedPrefUtil;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import java.util.List;

import app.network.LoggingInterceptor;

import app.model2.VersionUpdate;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import json.StatusConstants;

public final class AssetClient {
    public static final AssetClient INSTANCE;
    public static final AssetApi assetApi;

    static {
        AssetClient assetClient = new AssetClient();
        INSTANCE = assetClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        builder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        builder.addNetworkInterceptor(networkTimeInterceptor);
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Uses LoggingInterceptor from app.network, not from this package.
        builder.addInterceptor(LoggingInterceptor.plain);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A field named versionCode, for example, is read from the JSON key "version_code".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://assets.exchange.example");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        Object created = retrofitBuilder.build().create(AssetApi.class);
        assetApi = (AssetApi) created;
    }

    public final Call<VersionUpdate> getAssets() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // This check matches case exactly, unlike ApiClient's, so "TH" gets the default list. A
        // null language also gets the default list.
        if (!"th".equals(SharedPrefUtil.getLanguage())) {
            return assetApi.getAssets();
        }
        return assetApi.getThaiAssets();
    }
}
