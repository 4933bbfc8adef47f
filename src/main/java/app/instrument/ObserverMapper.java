package app.instrument;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.Triple;

import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Works both as an RxJava Function mapper chosen by kind and as an activity-result callback. The callback path
 * ignores kind and always hands the result to the same function.
 */
public final class ObserverMapper implements Function, ActivityResultCallback {
    public final int kind;
    public final Function1 function;

    public ObserverMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 casts to List, 1 to Object[], 2 to Triple, 3 to ObservableSource, and any other value to Publisher.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (List) function1.invoke(input);
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (Object[]) function12.invoke(input);
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (Triple) function13.invoke(input);
            case 3:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (ObservableSource) function14.invoke(input);
            default:
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return (Publisher) function15.invoke(input);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // The result is cast before the call, so a non-null result of another type fails here with
        // ClassCastException.
        function1.invoke((androidx.activity.result.ActivityResult) result);
    }
}
