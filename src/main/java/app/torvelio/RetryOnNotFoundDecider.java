/*
 * Makes a retry decision that accepts 404 as well as 403. On attempt 1, either code logs under the
 * tag "test retry" and emits one Unit to allow another try; every other case returns error(t) and
 * stops the chain.
 */
package app.torvelio;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RetryOnNotFoundDecider extends Lambda<io.reactivex.rxjava3.core.Observable> implements Function2<Throwable, Integer, io.reactivex.rxjava3.core.Observable> {
    public static final RetryOnNotFoundDecider INSTANCE;

    @Override
    public final io.reactivex.rxjava3.core.Observable invoke(final Throwable t, final Integer n) {
        // Only a 403 or 404 on the first attempt (n == 1) takes io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE). Anything else goes to
        // io.reactivex.rxjava3.core.Observable.error(t).
        if (t instanceof retrofit2.HttpException && (((retrofit2.HttpException) t).code() == 403 || ((retrofit2.HttpException) t).code() == 404)) {
            // n is null-checked before unboxing, so a null attempt number falls through to the
            // error path instead of throwing.
            if (n != null && n == 1) {
                Log.e("test retry", "error " + ((retrofit2.HttpException) t).code());
                final TimeUnit seconds = TimeUnit.SECONDS;
                return io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE);
            }
        }
        // Non-HTTP errors, other status codes and any attempt after the first all reach this line,
        // and the original throwable is re-emitted.
        return io.reactivex.rxjava3.core.Observable.error(t);
    }

    static {
        // One stateless INSTANCE is shared by every caller.
        INSTANCE = new RetryOnNotFoundDecider();
    }

    public RetryOnNotFoundDecider() {
        super(2);
    }
}
