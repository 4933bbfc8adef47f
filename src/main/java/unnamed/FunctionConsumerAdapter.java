package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.ObservableSource;

// Lambda: wraps a Function1 as a mapping function and as a consumer
public final class FunctionConsumerAdapter implements Function, Consumer {
    public final Function1 function;

    public FunctionConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object call) {
        Function1 func = this.function;
        Intrinsics.checkNotNullParameter(func, "$tmp0");
        // The function must return an ObservableSource, or this cast throws ClassCastException.
        return (ObservableSource) func.invoke(call);
    }

    @Override
    public final void accept(Object value) {
        Function1 func = this.function;
        Intrinsics.checkNotNullParameter(func, "$tmp0");
        // Runs the function for its effect only. Its result is discarded.
        func.invoke(value);
    }
}
