/*
 * Identity function on Observables, used as the flatMap mapper in RankPipeline so that each
 * Observable produced by ForbiddenRetryCheck is merged unchanged. Its single stateless INSTANCE is
 * created in the static initializer.
 */
package app.torvelio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleValueIdentity extends Lambda<io.reactivex.rxjava3.core.Observable> implements Function1<io.reactivex.rxjava3.core.Observable, io.reactivex.rxjava3.core.Observable> {
    public static final SingleValueIdentity INSTANCE;

    @Override
    public final io.reactivex.rxjava3.core.Observable invoke(final io.reactivex.rxjava3.core.Observable apiSingle) {
        return apiSingle;
    }

    static {
        INSTANCE = new SingleValueIdentity();
    }

    public SingleValueIdentity() {
        super(1);
    }
}
