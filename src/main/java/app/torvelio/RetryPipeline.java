/*
 * Builds the same zip-and-flatten retry stream as RankPipeline, but with ForbiddenRetryDecider as
 * the decision and SingleIdentity as the mapper. The stream allows at most one retry item.
 */
package app.torvelio;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryPipeline extends Lambda<Object> implements Function1<io.reactivex.rxjava3.core.Observable, Object> {
    public static final RetryPipeline INSTANCE;

    @Override
    public final Object invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        // MultiTaskHandler's f calls ForbiddenRetryDecider with both values and casts the result
        // to io.reactivex.rxjava3.core.Observable.
        return io.reactivex.rxjava3.core.Observable.zip(apiSingle, io.reactivex.rxjava3.core.Observable.range(1, 2), (t, n) -> ForbiddenRetryDecider.INSTANCE.invoke((Throwable) t, (Integer) n)).flatMap(o -> SingleIdentity.INSTANCE.invoke((io.reactivex.rxjava3.core.Observable) o));
    }

    static {
        INSTANCE = new RetryPipeline();
    }

    public RetryPipeline() {
        super(1);
    }
}
