/*
 * Error callback that only checks it received a non-null Throwable and returns Unit. cacheSettings
 * uses it, so a failed bank-account fetch leaves the stored settings as they were.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoopErrorAction extends Lambda implements Function1 {
    public static final NoopErrorAction INSTANCE = new NoopErrorAction();

    public NoopErrorAction() {
        super(1);
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
