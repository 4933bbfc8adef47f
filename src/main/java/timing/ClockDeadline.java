/*
 * Measures the time left until the moment a supplied Clock reports, compared against the system
 * wall clock, in milliseconds or nanoseconds.
 */
package timing;

import checks.NullChecks;
import clock.Clock;

import java.util.concurrent.TimeUnit;

public final class ClockDeadline implements Deadline {
    public final Clock clock;

    public ClockDeadline(Clock clock) {
        NullChecks.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }

    @Override
    public final long remainingMillis() {
        // Positive while the clock's value is ahead of system time and negative after it: a clock
        // at 10000 with system time 9400 leaves 600 ms.
        return this.clock.now() - System.currentTimeMillis();
    }

    @Override
    public final long remainingNanos() {
        // 600 ms becomes 600000000 ns, and TimeUnit saturates at Long.MAX_VALUE or Long.MIN_VALUE
        // instead of overflowing.
        return TimeUnit.MILLISECONDS.toNanos(remainingMillis());
    }
}
