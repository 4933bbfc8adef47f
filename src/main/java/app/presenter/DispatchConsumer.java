/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each tag value selects a switch case, but every
 * case checks that callback is not null and passes the element to it unchanged. The tag therefore
 * does not change what the callback receives.
 */
package app.presenter;

import app.trade.ui.AmountFragment;
import app.trade.ui.SearchPairingsFragment;
import app.futures2.FuturesHistoryFragment;
import app.prisafen.TorveLioWebViewFragment;
import dashboard.DashboardFragment;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class DispatchConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Values 0 to 5 have their own cases; any other value, negative ones included, takes the
     * default case.
     */
    public final int tag;
    /**
     * Gets every element. accept does not cast it, so the function's own parameter type decides
     * what may arrive.
     */
    public final Function1 callback;


    public DispatchConsumer(Function1 callback, int tag) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                Function1 function1 = this.callback;
                // Throws when callback is null, before invoke is reached.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                int requestCode = DashboardFragment.ZERO;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                SearchPairingsFragment.Companion companion2 = SearchPairingsFragment.Companion;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.callback;
                KProperty[] kPropertyArr = AmountFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.callback;
                KProperty[] kPropertyArr2 = FuturesHistoryFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.callback;
                TorveLioWebViewFragment.Companion companion3 = TorveLioWebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            default:
                Function1 function17 = this.callback;
                // Any tag outside 0 to 5, for example 6 or -1, ends here with the same call.
                GeneralHelper generalHelper = GeneralHelper.instance;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
        }
    }
}
