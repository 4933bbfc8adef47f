package app.torvelio;

import common.FunctionBridge;
import functions.BiFunctionWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless function of one argument; the shared INSTANCE can be reused by every caller.
 */
public final class ResultPipeline extends Lambda implements Function1<sr.h_2, Object> {
    public static final ResultPipeline INSTANCE;

    @Override
    public final Object invoke(final sr.h_2 apiSingle) {
        // Pairs the incoming single with ResultRetryDecider, then passes the outcome through
        // ResultPassThrough.
        return sr.h_2.y(apiSingle, sr.h_2.p(), new BiFunctionWrapper(ResultRetryDecider.INSTANCE, 1)).j(new FunctionBridge(ResultPassThrough.INSTANCE));
    }

    static {
        INSTANCE = new ResultPipeline();
    }

    public ResultPipeline() {
        super(1);
    }
}
