/*
 * Is an OkHttp interceptor that times each request without changing it. It stores the start time
 * in SharedPrefUtil under "REST-" plus the full URL, then calls GeneralHelper.logResponseTime with
 * that key once a response arrives.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;


public final class RequestTimingInterceptor implements Interceptor {
    public static final RequestTimingInterceptor INSTANCE = new RequestTimingInterceptor();

    // Stores the request start time under "REST-<url>" and reports the response time afterwards
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        FuturesClient futuresClient = FuturesClient.instance;
        StringBuilder builder = new StringBuilder("REST-");
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        String key = builder.append(request.url()).toString();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putLongOrRemove(key, System.currentTimeMillis());
        // The request goes on unchanged, with no headers added.
        Response response = realInterceptorChain.proceed(request);
        // Skipped when proceed throws, which leaves the start time stored.
        GeneralHelper.INSTANCE.logResponseTime(key);
        return response;
    }
}
