/*
 * Koin definition lambda that configures an OkHttp client builder with 30-second connect, read and
 * write timeouts, builds the client, and returns kotlin.Unit, the type ProfileDefinitions binds it
 * under.
 */
package app.dispatch4;

import java.util.concurrent.TimeUnit;

public final class HttpClientDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) o;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        okhttp3.OkHttpClient.Builder aElement = new okhttp3.OkHttpClient.Builder();
        // tunit is the same SECONDS unit used by the other two calls, so all three timeouts come
        // to 30 s.
        TimeUnit tunit = TimeUnit.SECONDS;
        aElement.connectTimeout(30L, TimeUnit.SECONDS);
        aElement.readTimeout(30L, TimeUnit.SECONDS);
        aElement.writeTimeout(30L, tunit);
        aElement.build();
        return kotlin.Unit.INSTANCE;
    }
}
