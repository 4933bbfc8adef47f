/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Tags 0, 1 and any other value each reach a case
 * that null-checks callback and passes the element on unchanged.
 */
package app.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.trade.ui.AmountFragment;
import app.futures2.FuturesHistoryFragment;

import kotlin.reflect.KProperty;

public final class TagConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * AddressSaveTask passes 0 for its error consumer; values other than 0 and 1 take the default
     * case.
     */
    public final int tag;
    public final Function1 callback;


    public TagConsumer(Function1 callback, int tag) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // When used as an error consumer, the Throwable is passed as is, so the callback
                // must accept a Throwable.
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                KProperty[] kPropertyArr = AmountFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            default:
                Function1 function13 = this.callback;
                KProperty[] kPropertyArr2 = FuturesHistoryFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
        }
    }
}
