/*
 * Adapts a Kotlin Function1 to RxJava's Function: apply hands its input to the wrapped function
 * and casts the result to the type chosen by kind. Both fields are final and set once, so each
 * instance applies the same cast on every call.
 */
package app.instrument;

import app.model2.MarkPrice;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0 casts to MarkPrice, 1 to Pair, and 2 or any other value to ObservableSource. A non-null result of
 * another type throws ClassCastException at the cast; null passes through.
 */
public final class SwitchMapper implements Function {
    public final int kind;
    public final Function1 function;

    public SwitchMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        // Case 2 and the default run identical code, so a kind such as 7 behaves exactly like 2.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // A null function fails this check when apply runs, before invoke is reached.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (MarkPrice) function1.invoke(input);
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (Pair) function12.invoke(input);
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (ObservableSource) function13.invoke(input);
            default:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (ObservableSource) function14.invoke(input);
        }
    }
}
