/*
 * Used through SwitchMapper as the retryWhen handler in fetchSimulatorSession. Each error is
 * zipped with the next value of range(1, 2), so at most two errors get an attempt number, and
 * RetryOnForbiddenFunction2 turns each pair into either a retry or a final error.
 */
package app.torvelio;

import app.dispatch4.PairFunctionAdapter;
import unnamed.RxMappingConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Builds the retry stream for the simulator session request from its error stream.
public final class SessionStreamMapper extends Lambda implements Function1 {
    public static final SessionStreamMapper instance;

    static {
        SessionStreamMapper sessionStreamMapper = new SessionStreamMapper();
        instance = sessionStreamMapper;
    }

    @Override
    public final Object invoke(Object o) {
        io.reactivex.rxjava3.core.Observable errors = (io.reactivex.rxjava3.core.Observable) o;
        io.reactivex.rxjava3.core.Observable attempts = io.reactivex.rxjava3.core.Observable.range(1, 2);
        PairFunctionAdapter zipper = new PairFunctionAdapter(RetryOnForbiddenFunction2.instance, 1);
        io.reactivex.rxjava3.core.Observable zipped = io.reactivex.rxjava3.core.Observable.zip(errors, attempts, zipper);
        // flatMap through ObservableIdentity subscribes to each decision Observable, so its Unit
        // triggers a resubscribe and its error terminates the retry stream.
        return zipped.flatMap(new RxMappingConsumer(ObservableIdentity.instance, 2));
    }

    public SessionStreamMapper() {
        super(1);
    }
}
