/*
 * RxJava BiFunction over a Kotlin two-argument function; kind 0 goes through PublicActivity's
 * language-and-country combiner, and any other kind calls the function and casts its result to
 * Observable.
 */
package app.dispatch4;

import com.obderen.android.PublicActivity;

public final class PairFunctionAdapter implements io.reactivex.rxjava3.functions.BiFunction {
    public final int kind;
    public final kotlin.jvm.functions.Function2 function;

    public PairFunctionAdapter(kotlin.jvm.functions.Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object param1, Object param2) {
        switch (kind) {
            
                case  0: return PublicActivity.combineLanguageAndCountry(function, param1, param2);
            
            // A non-Observable result throws ClassCastException.
            default: return (io.reactivex.rxjava3.core.Observable) function.invoke(param1, param2);
        }
    }
}
