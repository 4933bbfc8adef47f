/*
 * Runs one of several unrelated click actions, chosen by an integer kind. For each kind the stored
 * target and argument are cast to the types that kind expects. An instance is set up once by the
 * constructor and keeps no other state. Each click runs the branch for its kind and remembers
 * nothing from earlier clicks.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.obderen.android.core.data.SharedPrefUtil;
import com.skydoves.balloon.Balloon;

import app.position.state.AccountState;
import analytics.EventType;
import app.futures.dialogs.ConfirmPositionDialog;
import app.futures.dialogs.FuturesActionListener;
import app.events.AppEventHelper;
import futures.ui.FuturesTradeFragment;
import utils.MiscUtils;
import app.model2.Position2;
import app.account.model.AccountPosition;
import app.account.model.Instrument;
import order.OrderParams;
import app.futures2.FuturesPositionsAdapter;
import app.futures2.FuturesWalletFragment;
import app.trade.ui.CryptoTradeSelectionDialog;
import dialog.DialogHelper;

import java.lang.ref.Reference;
import java.util.List;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object argument;
    /**
     * Picks the switch branch: 0 to 6 each have their own action, and every other value falls to
     * the dialog-dismiss default.
     */
    public final int kind;
    /**
     * Target and argument are untyped, so each branch casts them. A target or argument of the
     * wrong class for its kind throws ClassCastException only when the view is clicked.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CryptoWalletsAdapter.CryptoViewHolder walletHolder = (CryptoWalletsAdapter.CryptoViewHolder) this.target;
                AccountPosition accountPosition = (AccountPosition) this.argument;
                Reference reference = walletHolder.getListener();
                // The listener is held weakly. If the reference is absent or already cleared, the
                // click is ignored.
                CryptoWalletsAdapter.WalletClickListener walletClickListener = reference != null ? (CryptoWalletsAdapter.WalletClickListener) reference.get() : null;
                if (walletClickListener != null) {
                    walletHolder.getAdapterPosition();
                    walletClickListener.onWalletClick(accountPosition);
                    return;
                }
                return;
            case 1:
                TradingPairAdapter tradingPairAdapter = (TradingPairAdapter) this.target;
                Instrument instrument = (Instrument) this.argument;
                // Passes the tapped instrument to the adapter's pair-click function.
                tradingPairAdapter.getOnPairClick().invoke(instrument);
                return;
            case 2:
                Balloon balloon = (Balloon) this.target;
                FuturesTradeFragment futuresTradeFragment = (FuturesTradeFragment) this.argument;
                // The balloon is closed before the trade fragment is switched to the stop-market
                // type.
                balloon.dismiss();
                futuresTradeFragment.updateMarketType(futures.ui.MarketType.STOP_MARKET);
                return;
            case 3:
                ConfirmPositionDialog confirmPositionDialog = (ConfirmPositionDialog) this.target;
                OrderParams orderParams = (OrderParams) this.argument;
                AppEventHelper.logFragmentEvent(confirmPositionDialog, EventType.TAP, "Tapped Futures Confirm Order Popup Confirm");
                // Only when the don't-show box is ticked is the item's symbol appended to the
                // stored list, and the whole list is then written back as JSON under the same
                // preference key.
                if (confirmPositionDialog.getBinding().chkDontShow.checked) {
                    // Remember this pair so the confirmation popup is skipped next time.
                    List<String> futuresPairSkipConfirmation = SharedPrefUtil.getFuturesPairSkipConfirmation();
                    futuresPairSkipConfirmation.add(confirmPositionDialog.getItem().symbol);
                    SharedPrefUtil.putString("futures_pair_skip_confirmation", MiscUtils.GsonInstance.toJson(futuresPairSkipConfirmation));
                }
                ((FuturesActionListener) confirmPositionDialog.getDialogHost()).showOrderState(orderParams);
                confirmPositionDialog.dismiss();
                return;
            case 4:
                CryptoTradeSelectionDialog cryptoTradeSelectionDialog = (CryptoTradeSelectionDialog) this.target;
                Instrument instrument2 = (Instrument) this.argument;
                // Hands the instrument back to the selection dialog.
                cryptoTradeSelectionDialog.selectInstrument(instrument2);
                return;
            case 5:
                FuturesPositionsAdapter futuresPositionsAdapter = (FuturesPositionsAdapter) this.target;
                Position2 position2 = (Position2) this.argument;
                // Passes the position to the adapter's entry-price click function.
                futuresPositionsAdapter.getOnEntryPriceClick().invoke(position2);
                return;
            case 6:
                FuturesWalletFragment.AssetsAdapter assetsAdapter = (FuturesWalletFragment.AssetsAdapter) this.target;
                AccountState accountState = (AccountState) this.argument;
                // Passes the account state to the assets adapter's item-click function.
                assetsAdapter.getOnItemClick().invoke(accountState);
                return;
            default:
                // Every kind other than 0 to 6 lands here. The dialog is dismissed first, then the
                // optional callback runs. A null callback only closes the dialog.
                Dialog dialog = (Dialog) this.target;
                DialogHelper.ActionCallback actionCallback = (DialogHelper.ActionCallback) this.argument;
                dialog.dismiss();
                if (actionCallback != null) {
                    actionCallback.onAction();
                }
                return;
        }
    }

    /**
     * Parameter order is target, argument, kind, which differs from the order in which the fields
     * are declared.
     */
    public ClickHandler2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
