/*
 * Retry handler for checkUserJoinedStatus, built the same way as SessionStreamMapper: errors are
 * zipped with attempt numbers 1 and 2, and RetryOnNotFoundDecider produces the retry decision for
 * each pair.
 */
package app.torvelio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.dispatch4.PairFunctionAdapter;
import unnamed.RxMappingConsumer;

// Builds the retry stream for the joined status request from its error stream.
public final class UserJoinedStatusMapper extends Lambda implements Function1 {
    public static final UserJoinedStatusMapper instance;

    static {
        UserJoinedStatusMapper userJoinedStatusMapper = new UserJoinedStatusMapper();
        instance = userJoinedStatusMapper;
    }

    @Override
    public final Object invoke(Object o) {
        io.reactivex.rxjava3.core.Observable errors = (io.reactivex.rxjava3.core.Observable) o;
        // range(1, 2) supplies only two attempt numbers, so at most two errors are ever paired
        // with a decision.
        io.reactivex.rxjava3.core.Observable attempts = io.reactivex.rxjava3.core.Observable.range(1, 2);
        PairFunctionAdapter zipper = new PairFunctionAdapter(RetryOnNotFoundDecider.INSTANCE, 1);
        io.reactivex.rxjava3.core.Observable zipped = io.reactivex.rxjava3.core.Observable.zip(errors, attempts, zipper);
        // Each decision is flattened through SingleValuePassThrough before retryWhen sees it, so
        // it either resubscribes to the request or ends it with an error.
        return zipped.flatMap(new RxMappingConsumer(SingleValuePassThrough.INSTANCE, 2));
    }

    public UserJoinedStatusMapper() {
        super(1);
    }
}
