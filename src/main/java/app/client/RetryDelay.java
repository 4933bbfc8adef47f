/*
 * Supplies the retryWhen handler for the socket stream. Each upstream error is delayed by three
 * seconds on the computation scheduler before it triggers a resubscription, with no limit on
 * attempts.
 */
package app.client;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RetryDelay extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final RetryDelay INSTANCE = new RetryDelay();

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.rxjava3.core.Observable observable = (io.reactivex.rxjava3.core.Observable) obj;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(observable);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max(0, 3) is 3, so errors at t=0 and t=10s cause reconnects at about t=3s and
        // t=13s.
        return observable.delay(Math.max(0L, 3L), timeUnit, scheduler);
    }

    public RetryDelay() {
        super(1);
    }
}
