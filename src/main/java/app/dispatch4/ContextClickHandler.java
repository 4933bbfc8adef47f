/*
 * One click listener serves four unrelated screens. The kind field picks a branch, and first and
 * second hold that branch's two captured values, cast back to their real types on each click. Kind
 * 0 redeems a promo code. Kind 1 reports a chosen wallet position to the adapter's listener. Kind
 * 2 closes a balloon and switches the trade screen to stop-limit. Any other kind hands a position
 * to the leverage-click callback. A kind paired with the wrong objects fails with
 * ClassCastException only when it is clicked.
 */
package app.dispatch4;

import android.app.Dialog;
import android.view.View;

import com.obderen.android.MainActivity;
import com.skydoves.balloon.Balloon;

import app.adapters.CryptoSpinnerAdapter;
import app.account.model.AccountPosition;
import app.futures2.FuturesPositionsAdapter;
import app.model2.Position2;
import futures.ui.FuturesTradeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ContextClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Kind 0: MainActivity; kind 1: CryptoSpinnerAdapter; kind 2: Balloon; otherwise
     * FuturesPositionsAdapter.
     */
    public final Object first;
    /**
     * Kind 0: the promo code String; kind 1: AccountPosition; kind 2: FuturesTradeFragment;
     * otherwise Position2.
     */
    public final Object second;

    public ContextClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) first;
                String code = (String) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(code, "$code");
                View confirmButton = activity.btnConfirmPromo;
                // Confirm is disabled before the request so further taps cannot start another
                // redeem; layouts without the button skip this step.
                if (confirmButton != null) {
                    confirmButton.setEnabled(false);
                }
                activity.showLoad(true);
                activity.redeemPromo(code);
                // The dialog is dismissed only after redeemPromo returns, and only when one is
                // held.
                Dialog dialog = activity.promoDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                CryptoSpinnerAdapter adapter = (CryptoSpinnerAdapter) first;
                AccountPosition item = (AccountPosition) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.listener.onWalletSelected(item);
                break;
            }
            case 2: {
                Balloon spinner = (Balloon) first;
                FuturesTradeFragment fragment = (FuturesTradeFragment) second;
                KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(spinner, "$spinner");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The balloon closes before the market type changes.
                spinner.dismiss();
                fragment.updateMarketType(futures.ui.MarketType.STOP_LIMIT);
                break;
            }
            default: {
                FuturesPositionsAdapter adapter = (FuturesPositionsAdapter) first;
                Position2 item = (Position2) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.getOnLeverageClick().invoke(item);
                break;
            }
        }
    }
}
