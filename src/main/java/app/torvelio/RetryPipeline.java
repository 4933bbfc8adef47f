package app.torvelio;

import callbacks.FunctionWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryPipeline extends Lambda<Object> implements Function1<io.reactivex.rxjava3.core.Observable, Object> {
    public static final RetryPipeline INSTANCE;

    @Override
    public final Object invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        // MultiTaskHandler's f calls ForbiddenRetryDecider with both values and casts the result
        // to io.reactivex.rxjava3.core.Observable.
        return io.reactivex.rxjava3.core.Observable.zip(apiSingle, io.reactivex.rxjava3.core.Observable.range(1, 2), new MultiTaskHandler(ForbiddenRetryDecider.INSTANCE, 0)).flatMap(new FunctionWrapper(SingleIdentity.INSTANCE, 2));
    }

    static {
        INSTANCE = new RetryPipeline();
    }

    public RetryPipeline() {
        super(1);
    }
}
