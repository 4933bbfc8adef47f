/*
 * RxJava Consumer that forwards each received item to a wrapped Kotlin Function1. Every type
 * value, including any outside 0 to 4, ends in the same action.invoke(obj) call, and only case 4
 * first reads FuturesHistoryFragment.delegatedProperties. The action must be non-null, or the
 * check throws before the call.
 */
package app.onboarding;

import app.futures2.FuturesHistoryFragment;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class SubscribeConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Chooses the switch branch only; it changes neither what is passed on nor the result.
     */
    public final int type;
    public final Function1 action;

    public SubscribeConsumer(Function1 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 1: {
                Function1 function12 = this.action;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            }
            case 2: {
                Function1 function13 = this.action;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            }
            case 3: {
                Function1 function14 = this.action;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            }
            case 4: {
                Function1 function15 = this.action;
                KProperty<Object>[] kPropertyArr2 = FuturesHistoryFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            }
            // Any type other than 0 to 4, negative values included, lands here with the same
            // behavior.
            default: {
                Function1 function16 = this.action;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            }
        }
    }
}
