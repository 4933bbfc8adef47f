package app.ui.listeners;

import com.obderen.android.ui.SecurityFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.ui.WithdrawSummaryFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Consumer that forwards each accepted value unchanged to the stored callback. Every branch
 * forwards in the same way, so any kind, including an out-of-range value, behaves identically.
 * Kinds 1 and 2 read the same fragment's field, as do kinds 5 and 6.
 */
public final class ConsumerCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final Function1 callback;
    public final int kind;

    public ConsumerCallback(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Anything the callback throws propagates out of accept unchanged, and a null
                // value is passed through as null.
                function1.invoke(obj);
                return;
            }
            case 1: {
                Function1 function12 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            }
            case 2: {
                Function1 function13 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            }
            case 3: {
                Function1 function14 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            }
            case 4: {
                Function1 function15 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            }
            case 5: {
                Function1 function16 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            }
            case 6: {
                Function1 function17 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            }
            default: {
                Function1 function18 = this.callback;
                int i2 = WithdrawSummaryFragment.initialState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            }
        }
    }
}
