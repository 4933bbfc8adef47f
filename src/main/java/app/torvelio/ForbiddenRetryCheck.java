package app.torvelio;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ForbiddenRetryCheck extends Lambda implements Function2<Throwable, Integer, sr.h_2> {
    public static final ForbiddenRetryCheck INSTANCE;

    @Override
    public final sr.h_2 invoke(final Throwable t, final Integer n) {
        sr.h_2 apiSingle;
        // Only a 403 on the first attempt (n == 1) takes sr.h_2.v(). Other errors and later
        // attempts go to sr.h_2.i(t).
        if (t instanceof bz.i_2 && ((bz.i_2)t).a == 403 && n != null && n == 1) {
            apiSingle = sr.h_2.v();
        }
        else {
            apiSingle = sr.h_2.i(t);
        }
        return apiSingle;
    }

    static {
        INSTANCE = new ForbiddenRetryCheck();
    }

    public ForbiddenRetryCheck() {
        super(2);
    }
}
