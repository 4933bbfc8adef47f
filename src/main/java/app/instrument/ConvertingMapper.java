/*
 * Lets a Kotlin Function1 be used where RxJava expects a Function: apply forwards its input to the
 * wrapped function and casts the result according to the kind fixed at construction.
 */
package app.instrument;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

/**
 * Adapts a Function1 to the RxJava Function interface. kind picks the result cast: 0 gives Pair, 1 gives Object[], and any
 * other value gives ObservableSource.
 */
public final class ConvertingMapper implements Function {
    public final int kind;
    public final Function1 function;

    public ConvertingMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null result that does not match the chosen type throws ClassCastException here; a
        // null result passes every cast.
        switch (this.kind) {
            case 0:
                Function1 function = this.function;
                // A null function is reported here, at the first apply, not at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Pair) function.invoke(obj);
            case 1:
                Function1 function2 = this.function;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (Object[]) function2.invoke(obj);
            default:
                Function1 function22 = this.function;
                Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return (ObservableSource) function22.invoke(obj);
        }
    }
}
