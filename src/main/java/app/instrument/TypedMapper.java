/*
 * Wraps a Kotlin Function1 as an RxJava Function. Each apply forwards the input unchanged and
 * casts whatever comes back according to the kind given at construction.
 */
package app.instrument;

import app.model2.BookTicker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Same adapter shape. Kind 0 casts to BookTicker, 1 and 2 both cast to ObservableSource, and any other value
 * casts to Publisher. A non-null result of another type throws ClassCastException; null passes through.
 */
public final class TypedMapper implements Function {
    public final int kind;
    public final Function1 function;

    public TypedMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        // Cases 1 and 2 are identical, so kind 2 gives the same ObservableSource cast as kind 1;
        // only kind 0 and values outside 0 to 2 behave differently.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // Checked on every call, so a null function fails on the first emission rather
                // than when the mapper is built.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (BookTicker) function1.invoke(input);
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (ObservableSource) function12.invoke(input);
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (ObservableSource) function13.invoke(input);
            default:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (Publisher) function14.invoke(input);
        }
    }
}
