package addresses;

/**
 * Error callback that returns without acting beyond the checkNotNullParameter call.
 */
public final class IgnoreFirstError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreFirstError instance = new IgnoreFirstError();

    public IgnoreFirstError() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
