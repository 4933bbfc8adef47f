package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import ex.Interceptor;
import ex.Request;
import ex.Response;

import java.io.IOException;

import jx.RealInterceptorChain;

/**
 * Same timing logic as RestLoggingInterceptor, using the same "REST-" key format.
 */
public final class RequestTimingInterceptor implements Interceptor {
    public static final RequestTimingInterceptor INSTANCE = new RequestTimingInterceptor();

    // Stores the request start time under "REST-<url>" and reports the response time afterwards
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        FuturesClient futuresClient = FuturesClient.INSTANCE;
        StringBuilder builder = unnamed.StringBuilders.of("REST-");
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.e;
        String key = builder.append(request.a).toString();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // Any interceptor using this key format for the same URL writes the same entry, so
        // overlapping requests overwrite the start time.
        SharedPrefUtil.putLongOrRemove(key, System.currentTimeMillis());
        Response response = realInterceptorChain.b(request);
        GeneralHelper.INSTANCE.logApiResponseTime(key);
        return response;
    }
}
