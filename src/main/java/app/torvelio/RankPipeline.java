package app.torvelio;

import app.dispatch4.FunctionAdapter;
import app.dispatch4.PairFunctionAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankPipeline extends Lambda implements Function1<sr.h_2, Object> {
    public static final RankPipeline INSTANCE;

    @Override
    public final Object invoke(final sr.h_2 apiSingle) {
        // Pairs the single with ForbiddenRetryCheck, then maps the outcome through
        // SingleValueIdentity, which leaves it unchanged.
        return sr.h_2.y(apiSingle, sr.h_2.p(), new PairFunctionAdapter(ForbiddenRetryCheck.INSTANCE, 1)).j(new FunctionAdapter(SingleValueIdentity.INSTANCE, 4));
    }

    static {
        INSTANCE = new RankPipeline();
    }

    public RankPipeline() {
        super(1);
    }
}
