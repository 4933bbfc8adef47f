package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.obderen.android.ui.AddBankAccountFragment;
import com.obderen.android.ui.CryptoFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.PairingsFragment;
import com.obderen.android.ui.USDFWithdrawFragment;
import com.obderen.android.ui.WithdrawSuccessFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Observer that forwards every emitted value unchanged to the stored callback. Each kind belongs
 * to one fragment, but the branches differ only in which static field they read. Forwarding
 * therefore behaves the same for every kind, including values outside 0 to 5, which fall to the
 * default branch.
 */
public final class LiveDataForwarder2 implements Observer {

    public final Function1 callback;
    public final int kind;

    public LiveDataForwarder2(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // A null emitted by the LiveData is passed through as null, so the callback has to
                // accept null.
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
                int i = CryptoWalletsViewFragment.DEFAULT_INDEX;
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
            default: {
                Function1 function17 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            }
        }
    }
}
