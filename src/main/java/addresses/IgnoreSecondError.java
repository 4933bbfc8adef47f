/*
 * Singleton error callback for the WithdrawQrEvent listener in AddressListViewModel. Any Throwable
 * passed in is discarded, and a null argument makes the check throw.
 */
package addresses;

/**
 * Error callback that does nothing beyond the checkNotNullParameter call.
 */
public final class IgnoreSecondError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreSecondError instance = new IgnoreSecondError();

    public IgnoreSecondError() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
