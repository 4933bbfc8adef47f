/*
 * Routes each item from an RxJava stream to a stored Kotlin function. accept checks that the
 * function is non-null, then invokes it once with the item and ignores its result. The id only
 * chooses which switch branch performs that call.
 */
package app.ui.listeners;

import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.ui.SpotFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.TabOrderFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.ui.USDFWalletsFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Adapts a Kotlin Function1 to the RxJava Consumer interface, with cases for ids 0 to 8. Every branch, including the
 * default, passes obj unchanged to the action, so the id never alters behaviour.
 */
public final class WalletFragmentConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Any int is accepted, and values outside 0 to 8 go to the default branch.
     */
    public final int lambdaId;
    /**
     * Null is not rejected here; accept throws on the first item instead.
     */
    public final Function1 action;

    public WalletFragmentConsumer(Function1 action, int lambdaId) {
        this.lambdaId = lambdaId;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // For an instance built with id 4, accept(obj) lands in case 4 and calls
        // action.invoke(obj) once, as any other id would.
        switch (this.lambdaId) {
            case 0: {
                Function1 action = this.action;
                String tag = SendCryptoExternalFragment.TAG;
                // Throws on a null action before obj reaches it; each branch below repeats this
                // check.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 1: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2: {
                Function1 action = this.action;
                int i = SettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 3: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 4: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 5: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 6: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 7: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 8: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            // Ids 9 and above, and negative ids, end here with the same forwarding call.
            default: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
        }
    }
}
