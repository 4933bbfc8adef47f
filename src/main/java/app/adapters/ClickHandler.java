/*
 * One View.OnClickListener class serves several screens. The int kind picks a branch, and first
 * and second carry the two objects that branch casts and acts on. Kinds 0, 4 and 5 pass an item to
 * its adapter's click callback. Kind 1 passes an instrument and the row position to a weakly held
 * pair listener. Kind 2 closes a Balloon popup and sets a futures trade fragment to stop-limit,
 * and kind 3 gives an instrument to a selection dialog. Any other kind closes a Dialog and then
 * confirms through its callback.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.skydoves.balloon.Balloon;

import java.lang.ref.Reference;

import app.account.model.Instrument;
import dialog.DialogHelper;
import futures.ui.FuturesTradeFragment;
import app.futures2.FuturesOrdersAdapter;
import app.futures2.FuturesPositionsAdapter;
import app.model2.OpenOrder;
import app.model2.Position2;
import app.trade.ui.CryptoTradeSelectionDialog;
import app.wallet.Asset;

// Shared click listener; kind selects which pair of captured objects is handled.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Set once at construction and read on each click to choose the branch; values outside 0 to 5
     * all reach the default branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the type that kind requires, so a wrong object throws ClassCastException
     * when the view is clicked, not when the handler is built.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        // Each branch casts first and then checks both objects with Kotlin's not-null intrinsics,
        // which throw naming the slot, so a null slot fails only at click time.
        switch (this.kind) {
            case 0:
                PortfolioAssetsAdapter assetsAdapter = (PortfolioAssetsAdapter) this.first;
                Asset asset = (Asset) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetsAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(asset, "$item");
                assetsAdapter.getOnAssetClick().invoke(asset);
                break;
            case 1:
                BalanceHolder balanceHolder = (BalanceHolder) this.first;
                Instrument balanceInstrument = (Instrument) this.second;
                int defaultValue = 0; // BalanceHolder has no such constant; unused
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(balanceHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(balanceInstrument, "$item");
                // The listener is held through a Reference, so once its target is cleared the
                // click silently does nothing; a null reference does the same.
                Reference callbackRef = balanceHolder.callbackRef;
                if (callbackRef != null) {
                    SearchPairingsAdapter.PairClickListener callback = (SearchPairingsAdapter.PairClickListener) callbackRef.get();
                    if (callback != null) {
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current place and is NO_POSITION (-1) if the holder has just been
                        // removed from the adapter.
                        callback.onPairClick(balanceInstrument, balanceHolder.getAdapterPosition());
                    }
                }
                break;
            case 2:
                Balloon spinner = (Balloon) this.first;
                FuturesTradeFragment tradeFragment = (FuturesTradeFragment) this.second;
                kotlin.reflect.KProperty<Object>[] fragmentProperties = FuturesTradeFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spinner, "$spinner");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                // The popup is closed before the market type changes, so the new type is applied
                // once the menu is gone.
                spinner.dismiss();
                tradeFragment.updateMarketType(futures.ui.MarketType.STOP_LIMIT);
                break;
            case 3:
                CryptoTradeSelectionDialog selectionDialog = (CryptoTradeSelectionDialog) this.first;
                Instrument inst = (Instrument) this.second;
                kotlin.reflect.KProperty<Object>[] dialogProperties = CryptoTradeSelectionDialog.properties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inst, "$inst");
                // The tapped instrument was captured when this handler was created, so each row
                // needs its own handler instance.
                selectionDialog.selectInstrument(inst);
                break;
            case 4:
                FuturesPositionsAdapter positionsAdapter = (FuturesPositionsAdapter) this.first;
                Position2 position = (Position2) this.second;
                int positionViewType = 0; // the adapter has one row kind: RecyclerView default view type
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positionsAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "$item");
                // Kinds 4 and 5 follow the same pattern as kind 0: the adapter's callback getter
                // is read on each click, so a callback replaced after the handler was built is
                // still the one called.
                positionsAdapter.getOnPositionClick().invoke(position);
                break;
            case 5:
                FuturesOrdersAdapter ordersAdapter = (FuturesOrdersAdapter) this.first;
                OpenOrder order = (OpenOrder) this.second;
                int orderViewType = 0; // the adapter has one row kind: RecyclerView default view type
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ordersAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "$item");
                ordersAdapter.getOnOrderClick().invoke(order);
                break;
            default:
                // Reached for every kind other than 0 to 5, for example 6 or -1.
                Dialog dialog = (Dialog) this.first;
                DialogHelper.DialogCallback dialogButtonClickListener = (DialogHelper.DialogCallback) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogButtonClickListener, "$dialogButtonClickListener");
                // The dialog is closed before onConfirm runs, so a confirm action that opens
                // another dialog does so after this one has gone.
                dialog.dismiss();
                dialogButtonClickListener.onConfirm();
                break;
        }
    }

    /**
     * The arguments come in a different order from the fields, with the two objects first and kind
     * last.
     */
    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
