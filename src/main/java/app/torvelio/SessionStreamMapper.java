package app.torvelio;

import app.dispatch4.TaggedCallback;
import app.instrument.FlatMapAdapter;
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
        // The errors and the attempts stream are combined through SessionRetryCondition, and each
        // combined item is then mapped by SessionRetryDelay. Together these decide whether the
        // session request repeats.
        sr.h_2 errors = (sr.h_2) o;
        sr.h_2 attempts = sr.h_2.p();
        TaggedCallback zipper = new TaggedCallback(SessionRetryCondition.instance, 1);
        sr.h_2 zipped = sr.h_2.y(errors, attempts, zipper);
        return zipped.j(new FlatMapAdapter(SessionRetryDelay.instance, 2));
    }

    public SessionStreamMapper() {
        super(1);
    }
}
