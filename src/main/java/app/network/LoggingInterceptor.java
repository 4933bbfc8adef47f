package app.network;

import app.client.RxBus;
import app.event.ApDownEvent;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import ex.a0_2;
import ex.d0;
import ex.e0_2;
import ex.t_2;
import ex.u_2;
import ex.v_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jx.f_2;

import tt.s;
import tt.z_2;

/**
 * Type 0 rebuilds the request, times it and broadcasts failures. Other types only time the call
 * and pass the original request on.
 */
public final class LoggingInterceptor implements v_2 {
    public static final LoggingInterceptor logging = new LoggingInterceptor(0);
    public static final LoggingInterceptor plain = new LoggingInterceptor(1);
    public final int type;

    public LoggingInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final e0_2 a(v_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        if (type == 0) {
            String traceName = "REST-" + realChain.e.a;
            SharedPrefUtil.putLongOrRemove(traceName, System.currentTimeMillis());
            // Rebuild an unchanged copy of the request before proceeding.
            a0_2 request = realChain.e;
            new LinkedHashMap<>();
            u_2 url = request.a;
            String method = request.b;
            d0 body = request.d;
            Map tags;
            if (request.e.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = z_2.n0(request.e);
            }
            t_2.a_2 headersBuilder = request.c.h();
            // The url is checked before the headers are built; a null url throws
            // IllegalStateException.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            t_2 headers = headersBuilder.d();
            Map immutableTags;
            // Empty tags reuse the static s.a map. Otherwise the new request gets its own
            // read-only copy of the tags.
            if (tags.isEmpty()) {
                immutableTags = s.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            a0_2 copy = new a0_2(url, method, headers, body, immutableTags);
            f0Response:
            ;
            e0_2 response;
            try {
                response = realChain.b(copy);
            } catch (Exception exception) {
                // Failed calls are broadcast before the error is passed on.
                String localizedMessage = exception.getLocalizedMessage();
                // A null message is sent as an empty string.
                RxBus.publishSubject.d(new ApDownEvent(localizedMessage != null ? localizedMessage : "", false));
                // The same exception is rethrown, so endTrace is skipped and the stored start time
                // is left in place.
                throw exception;
            }
            GeneralHelper.instance.endTrace(traceName);
            return response;
        }
        String traceName2 = "REST-" + realChain.e.a;
        SharedPrefUtil.putLongOrRemove(traceName2, System.currentTimeMillis());
        // The original request goes on unchanged.
        e0_2 response2 = realChain.b(realChain.e);
        GeneralHelper.instance.endTrace(traceName2);
        return response2;
    }
}
