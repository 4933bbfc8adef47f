/*
 * Does the same timing as RequestTimingInterceptor: it stores the start time under "REST-" plus
 * the URL and logs the response time after proceed returns. The request is passed on unchanged.
 * ConfigClient adds it to its client.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;


public final class RestLoggingInterceptor implements Interceptor {
    public static final RestLoggingInterceptor INSTANCE = new RestLoggingInterceptor();

    // Stores the request start time under "REST-<url>" and reports the response time afterwards
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ConfigClient configClient = ConfigClient.INSTANCE;
        StringBuilder builder = new StringBuilder("REST-");
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        String key = builder.append(request.url()).toString();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // Two requests to the same URL share this key, so a later start overwrites an earlier one.
        SharedPrefUtil.putLongOrRemove(key, System.currentTimeMillis());
        Response response = realInterceptorChain.proceed(request);
        // Not reached when the call throws, so no time is logged for failed requests.
        GeneralHelper.INSTANCE.logResponseTime(key);
        return response;
    }
}
