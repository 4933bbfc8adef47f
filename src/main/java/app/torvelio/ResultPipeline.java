package app.torvelio;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless function of one argument; the shared INSTANCE can be reused by every caller.
 */
public final class ResultPipeline extends Lambda<Object> implements Function1<io.reactivex.rxjava3.core.Observable, Object> {
    public static final ResultPipeline INSTANCE;

    @Override
    public final Object invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        // Pairs the incoming single with ResultRetryDecider, then passes the outcome through
        // ResultPassThrough.
        return io.reactivex.rxjava3.core.Observable.zip(apiSingle, io.reactivex.rxjava3.core.Observable.range(1, 2), (t, n) -> RetryOnForbiddenFunction.INSTANCE.invoke(t, n)).flatMap(o -> (io.reactivex.rxjava3.core.Observable) ResultCastFunction.INSTANCE.invoke(o));
    }

    static {
        INSTANCE = new ResultPipeline();
    }

    public ResultPipeline() {
        super(1);
    }
}
