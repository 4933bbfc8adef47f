/*
 * RxJava Function wrapping a Kotlin one-argument function; kind 0 routes through PublicActivity's
 * market-data helper, and other kinds call the function directly and cast its result to the type
 * that kind expects.
 */
package app.dispatch4;

import app.model2.InstrumentBinance;
import com.obderen.android.PublicActivity;

public final class FunctionAdapter implements io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public FunctionAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object parameter) {
        switch (kind) {
            
                case  0: return PublicActivity.invokeInitMarketDataResult(function, parameter);
                case  1: return (InstrumentBinance) function.invoke(parameter);
                case  2: return (kotlin.Triple) function.invoke(parameter);
                case  3: return (kotlin.Triple) function.invoke(parameter);
            
            // Kinds 4 and up, or negative, expect an ObservableSource; any other result throws
            // ClassCastException here.
            default: return (io.reactivex.rxjava3.core.ObservableSource) function.invoke(parameter);
        }
    }
}
