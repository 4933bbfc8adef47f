/*
 * Times each REST call under "REST-" plus the URL. The logging instance (type 0) also broadcasts
 * an ApDownEvent on RxBus when proceeding throws, then rethrows; the plain instance, like any
 * other type, only records timing and sends the request unchanged.
 */
package app.network;

import app.client.RxBus;
import app.event.ApDownEvent;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;



public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptor logging = new LoggingInterceptor(0);
    public static final LoggingInterceptor plain = new LoggingInterceptor(1);
    public final int type;

    public LoggingInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        if (type == 0) {
            String traceName = "REST-" + realChain.request().url();
            SharedPrefUtil.putLongOrRemove(traceName, System.currentTimeMillis());
            // Rebuild an unchanged copy of the request before proceeding.
            Request request = realChain.request();
            Request copy = request.newBuilder().build();
            f0Response:
            ;
            Response response;
            // Catching Exception covers IOException and runtime errors alike; a null message
            // becomes an empty string, and the event's flag is always false here.
            try {
                response = realChain.proceed(copy);
            } catch (Exception exception) {
                // Failed calls are broadcast before the error is passed on.
                String localizedMessage = exception.getLocalizedMessage();
                RxBus.subject.onNext(new ApDownEvent(localizedMessage != null ? localizedMessage : "", false));
                throw exception;
            }
            // Only successful calls reach this, so a failed call never gets logResponseTime.
            GeneralHelper.INSTANCE.logResponseTime(traceName);
            return response;
        }
        String traceName2 = "REST-" + realChain.request().url();
        SharedPrefUtil.putLongOrRemove(traceName2, System.currentTimeMillis());
        Response response2 = realChain.proceed(realChain.request());
        GeneralHelper.INSTANCE.logResponseTime(traceName2);
        return response2;
    }
}
