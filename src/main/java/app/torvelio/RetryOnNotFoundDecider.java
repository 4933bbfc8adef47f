package app.torvelio;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RetryOnNotFoundDecider extends Lambda implements Function2<Throwable, Integer, sr.h_2> {
    public static final RetryOnNotFoundDecider INSTANCE;

    @Override
    public final sr.h_2 invoke(final Throwable t, final Integer n) {
        // Only a 403 or 404 on the first attempt (n == 1) takes sr.h_2.v(). Anything else goes to
        // sr.h_2.i(t).
        if (t instanceof bz.i_2 && (((bz.i_2)t).a == 403 || ((bz.i_2)t).a == 404)) {
            if (n != null && n == 1) {
                Log.e("test retry", "error " + ((bz.i_2)t).a);
                final TimeUnit seconds = TimeUnit.SECONDS;
                return sr.h_2.v();
            }
        }
        return sr.h_2.i(t);
    }

    static {
        INSTANCE = new RetryOnNotFoundDecider();
    }

    public RetryOnNotFoundDecider() {
        super(2);
    }
}
