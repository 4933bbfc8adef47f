/*
 * Error callback that casts its argument to Throwable and returns Unit. Unlike NoopErrorAction it
 * has no null check, so a null error also passes.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SwallowErrorAction extends Lambda implements Function1 {
    public static final SwallowErrorAction INSTANCE = new SwallowErrorAction();

    public SwallowErrorAction() {
        super(1);
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        return Unit.INSTANCE;
    }
}
