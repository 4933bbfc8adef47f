/*
 * Dispatches a row or button tap to one of seven handlers chosen by kind, casting the two untyped
 * slots to the types that handler expects. Most handlers forward the tapped item to a listener or
 * callback owned by the adapter, holder or fragment in host. Kind 5 closes a dialog first, and any
 * other kind outside 0 to 5 goes to the chat sheet's close handler.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.britefen.ymchat.YellowBotWebviewFragment;

import app.account.model.AccountTransaction;
import app.account.model.RequestTransferRequest;
import app.model2.BankAccount;
import app.staking.StakingConfig;
import app.staking.StakingConfigGroup;
import app.trade.ui.AmountFragment;
import app.trade.ui.MarketType;
import dialog.DialogHelper;

public final class SwitchClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    public final int kind;
    /**
     * These are cast on click only; objects that do not match the kind fail there with
     * ClassCastException.
     */
    public final Object host,
     payload;

    public SwitchClickListener(
        Object host,
        Object payload,
        int kind) {

        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AccountTransaction t = (AccountTransaction)host;
                OrderAdapter adapter = (OrderAdapter)payload;

                RequestTransferRequest req = t.getRequest();
                // Transactions without a transfer request ignore the tap.
                if (req != null) {
                    adapter.listener.onTransactionSelected(req);
                }
                return;

            case 1:
                BankAccountAdapter ad = (BankAccountAdapter)host;
                BankAccount item = (BankAccount)payload;

                ad.getListener().onAccountClick(item);
                return;

            case 2:
                LevelRewardsAdapter.LevelViewHolder lvholder = (LevelRewardsAdapter.LevelViewHolder)host;
                LevelRewardsAdapter lradapter = (LevelRewardsAdapter)payload;

                int pos = lvholder.getAdapterPosition();
                // The position is read at click time rather than bind time. A holder no longer
                // bound (NO_POSITION) is ignored instead of indexing the list with -1.
                if(pos != RecyclerView.NO_POSITION) {
                    lradapter.getListener().onLevelSelected(lradapter.getLevels().get(pos));
                }
                return;

            case 3:
                StakingAdapter is = (StakingAdapter)host;
                StakingConfigGroup group = (StakingConfigGroup)payload;

                // The config comes from the clicked view's tag, not from payload; a missing or
                // non-StakingConfig tag ignores the tap.
                Object tag = v.getTag();
                StakingConfig config = (tag instanceof StakingConfig)
                    ? (StakingConfig)tag
                    : null;

                if (config != null) {
                    is.getOnItemSelected().invoke(config, group);
                }
                return;

            case 4:
                AmountFragment.AmountViewHolder avholder = (AmountFragment.AmountViewHolder)host;
                MarketType wallet = (MarketType)payload;

                avholder.callback.invoke(wallet);
                return;

            case 5:
                Dialog dialog = (Dialog)host;
                DialogHelper.ActionCallback cb = (DialogHelper.ActionCallback)payload;

                // Dismisses before running the optional callback, so the callback runs with the
                // dialog already closed; a null callback just closes it.
                dialog.dismiss();
                if (cb != null) cb.onAction();
                return;

            default:
                YellowBotWebviewFragment.onSheetCloseClick(
                    (YellowBotWebviewFragment)host,
                    (BottomSheetDialog)payload,
                    v);

                return;
        }
    }
}
