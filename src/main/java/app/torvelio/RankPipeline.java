/*
 * Builds the retry-control stream for rank requests. Each error is paired with attempt 1 or 2,
 * ForbiddenRetryCheck turns the pair into an Observable, and the results are flattened into one
 * stream.
 */
package app.torvelio;

import app.dispatch4.FunctionAdapter;
import app.dispatch4.PairFunctionAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankPipeline extends Lambda<Object> implements Function1<io.reactivex.rxjava3.core.Observable, Object> {
    public static final RankPipeline INSTANCE;

    @Override
    public final Object invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        // zip stops after two pairs because range(1, 2) emits only two values. SingleValueIdentity
        // returns each inner Observable unchanged for flatMap, and an inner error ends the stream.
        return io.reactivex.rxjava3.core.Observable.zip(apiSingle, io.reactivex.rxjava3.core.Observable.range(1, 2), (t, n) -> ForbiddenRetryCheck.INSTANCE.invoke((Throwable) t, (Integer) n)).flatMap(o -> SingleValueIdentity.INSTANCE.invoke((io.reactivex.rxjava3.core.Observable) o));
    }

    static {
        INSTANCE = new RankPipeline();
    }

    public RankPipeline() {
        super(1);
    }
}
