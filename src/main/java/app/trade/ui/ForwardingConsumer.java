/*
 * RxJava Consumer that passes each received value to a Kotlin one-argument function. The mode
 * chosen at construction selects a switch branch. Every branch, including the default, does the
 * same thing: it checks that the handler is non-null and invokes it with the value.
 */
package app.trade.ui;

import com.obderen.android.utils.GeneralHelper;

import app.futures2.FuturesHistoryFragment;

public final class ForwardingConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Any int is accepted; values other than 0 and 1 take the default branch.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 handler;

    public ForwardingConsumer(kotlin.jvm.functions.Function1 handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.handler;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function = this.handler;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 function = this.handler;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
