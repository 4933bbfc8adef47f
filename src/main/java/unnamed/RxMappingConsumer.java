/*
 * Adapts a Function1 to RxJava's Function and Consumer interfaces. apply runs the function and
 * casts its result to ObservableSource for kinds 1 and 2, or to a Publisher for any other kind.
 * accept runs the function and discards its result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import org.reactivestreams.Publisher;

// Lambda: wraps a Function1 as a mapping function and as a consumer
public final class RxMappingConsumer implements Function, Consumer {
    public final Function1 mapper;
    /**
     * Used only by apply to choose the result type. accept ignores it.
     */
    public final int kind;

    public RxMappingConsumer(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 1: {
                Function1 func = this.mapper;
                Intrinsics.checkNotNullParameter(func, "$tmp0");
                // The function must return an ObservableSource here, or the cast throws
                // ClassCastException.
                return (ObservableSource) func.invoke(value);
            }
            case 2: {
                Function1 func = this.mapper;
                Intrinsics.checkNotNullParameter(func, "$tmp0");
                return (ObservableSource) func.invoke(value);
            }
            default: {
                Function1 func = this.mapper;
                Intrinsics.checkNotNullParameter(func, "$tmp0");
                // For kinds other than 1 and 2, the function must return a Publisher.
                return (Publisher) func.invoke(value);
            }
        }
    }

    @Override
    public final void accept(Object value) {
        Function1 func = this.mapper;
        Intrinsics.checkNotNullParameter(func, "$tmp0");
        // Whatever the function returns is discarded.
        func.invoke(value);
    }
}
