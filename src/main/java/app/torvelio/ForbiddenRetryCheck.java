/*
 * Decides, for each failed attempt, whether a request may be tried again. RankPipeline zips it
 * with attempt numbers 1 and 2, and it answers with either a one-item Observable that allows a
 * retry or an error Observable that stops. It holds no state, so one shared INSTANCE serves every
 * call.
 */
package app.torvelio;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ForbiddenRetryCheck extends Lambda<io.reactivex.rxjava3.core.Observable> implements Function2<Throwable, Integer, io.reactivex.rxjava3.core.Observable> {
    public static final ForbiddenRetryCheck INSTANCE;

    @Override
    public final io.reactivex.rxjava3.core.Observable invoke(final Throwable t, final Integer n) {
        io.reactivex.rxjava3.core.Observable apiSingle;
        // Only a 403 on the first attempt (n == 1) takes io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE). Other errors and later
        // attempts go to io.reactivex.rxjava3.core.Observable.error(t).
        if (t instanceof retrofit2.HttpException && ((retrofit2.HttpException) t).code() == 403 && n != null && n == 1) {
            apiSingle = io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE);
        }
        else {
            apiSingle = io.reactivex.rxjava3.core.Observable.error(t);
        }
        return apiSingle;
    }

    static {
        // The singleton is created once, when the class initializes.
        INSTANCE = new ForbiddenRetryCheck();
    }

    public ForbiddenRetryCheck() {
        // Arity 2 matches the two arguments: the error and the attempt number.
        super(2);
    }
}
