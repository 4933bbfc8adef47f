package app.client;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RetryDelay extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final RetryDelay INSTANCE = new RetryDelay();

    /**
     * Called with the stream the retry handler supplies and returns a new stream over it.
     * Math.max(0L, 3L) always yields 3.
     */
    @Override
    public final Object invoke(Object obj) {
        sr.c_2 observable = (sr.c_2) obj;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(observable);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new bs.d_2<>(observable, Math.max(0L, 3L), scheduler);
    }

    public RetryDelay() {
        super(1);
    }
}
