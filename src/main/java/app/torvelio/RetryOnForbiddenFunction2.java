/*
 * Zip function used by SessionStreamMapper that decides, for each failed attempt, whether to
 * retry. It returns Observable.just(Unit) to make retryWhen resubscribe, or Observable.error to
 * end the request with that error.
 */
package app.torvelio;

import android.util.Log;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import retrofit2.HttpException;

public final class RetryOnForbiddenFunction2 extends Lambda implements Function2 {
    public static final RetryOnForbiddenFunction2 instance;

    static {
        RetryOnForbiddenFunction2 retryOnForbiddenFunction2 = new RetryOnForbiddenFunction2();
        instance = retryOnForbiddenFunction2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Throwable error = (Throwable) o;
        Integer attempt = (Integer) o1;
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            // For example, a 403 paired with attempt 1 gives a retry, while the same 403 paired
            // with attempt 2, or a 500 on attempt 1, is passed on as the final error.
            int code = httpException.code();
            // Retry once on 403/404, otherwise pass the error on.
            if ((code == 403 || code == 404) && attempt != null && attempt.intValue() == 1) {
                Log.e("test retry", "error " + httpException.code());
                return io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE);
            }
        }
        return io.reactivex.rxjava3.core.Observable.error(error);
    }

    public RetryOnForbiddenFunction2() {
        super(2);
    }
}
