package app.torvelio;

import callbacks.FunctionWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryPipeline extends Lambda implements Function1<sr.h_2, Object> {
    public static final RetryPipeline INSTANCE;

    @Override
    public final Object invoke(final sr.h_2 apiSingle) {
        // MultiTaskHandler's f calls ForbiddenRetryDecider with both values and casts the result
        // to sr.h_2.
        return sr.h_2.y(apiSingle, sr.h_2.p(), new MultiTaskHandler(ForbiddenRetryDecider.INSTANCE, 0)).j(new FunctionWrapper(SingleIdentity.INSTANCE, 2));
    }

    static {
        INSTANCE = new RetryPipeline();
    }

    public RetryPipeline() {
        super(1);
    }
}
