/*
 * Builds the same zip-then-flatMap retry stream as the other pipelines, wrapping
 * RetryOnForbiddenFunction and ResultCastFunction in adapters.
 */
package app.torvelio;

import app.dispatch4.PairFunctionAdapter;
import unnamed.RxMappingConsumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultPipeline extends Lambda<Object> implements Function1<io.reactivex.rxjava3.core.Observable, Object> {
    public static final ResultPipeline INSTANCE;

    @Override
    public final Object invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        // zip completes as soon as range(1, 2) is exhausted, so at most two errors are ever paired
        // with an attempt number.
        return io.reactivex.rxjava3.core.Observable.zip(apiSingle, io.reactivex.rxjava3.core.Observable.range(1, 2), new PairFunctionAdapter(RetryOnForbiddenFunction.INSTANCE, 1)).flatMap(new RxMappingConsumer(ResultCastFunction.INSTANCE, 2));
    }

    static {
        INSTANCE = new ResultPipeline();
    }

    public ResultPipeline() {
        super(1);
    }
}
