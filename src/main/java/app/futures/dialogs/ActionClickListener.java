/*
 * Handles taps from two unrelated screens, and `actionType` picks which one. Value 0 confirms the
 * leverage chosen in a `LeverageDialog`. Any other value applies a chosen network in
 * `SendCryptoExternalFragment`. `owner`, `payload` and `extra` are cast according to the branch,
 * so a caller must pass types that match its `actionType` or the cast throws `ClassCastException`.
 */
package app.futures.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import analytics.EventType;

import com.obderen.android.gl.R;
import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.custom.WarningMessage;

import app.events.AppEventHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.model2.AccountProvider;
import app.model2.Position2;

import app.util.AppHelpers;

import app.ui.widget.ViewUtilsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value, negative ones included, falls into the network branch.
     */
    public final int actionType;
    public final Fragment owner;
    public final Object payload;
    public final Object extra;

    public ActionClickListener(Fragment owner, Object payload, Object extra, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                LeverageDialog dialog = (LeverageDialog) owner;
                Ref.IntRef leverage = (Ref.IntRef) payload;
                Position2 item = (Position2) extra;
                AppEventHelper.logFragmentEvent(dialog, EventType.TAP, "Tapped Futures Leverage Popup Confirm");
                int selectedLeverage = dialog.getBinding().leverageSeekBar.getProgress();
                // The seek bar value is applied only when it does not exceed `leverage.element`.
                // Otherwise nothing is sent and the dialog stays open.
                if (selectedLeverage <= leverage.element) {
                    ((FuturesActionListener) dialog.getDialogHost()).setLeverage(item.getSymbol(), selectedLeverage);
                    dialog.dismiss();
                }
                break;
            }
            default: {
                SendCryptoExternalFragment fragment = (SendCryptoExternalFragment) owner;
                AccountProvider temp = (AccountProvider) payload;
                String name = (String) extra;
                fragment.setSelectedNetwork(temp);
                Double withdrawMinimum = temp.getWithdrawMinimum();
                // A provider with no withdraw minimum sets the minimum to 0.0.
                fragment.setMinimumAmount(withdrawMinimum != null ? withdrawMinimum : 0.0);
                fragment.getWalletAddress();
                ((TextView) fragment.findCachedViewById(R.id.txtNetwork)).setText(name);
                fragment.updateSendButtonState(Boolean.FALSE);
                // The send and receive notes both get `name` for their two format arguments. The
                // HTML result is then flattened to plain text for the warning view.
                int note = Intrinsics.areEqual(fragment.getSendType(), SendCryptoExternalFragment.TYPE_SEND)
                    ? R.string.network_note
                    : R.string.network_note_receive;
                WarningMessage warningMessage = (WarningMessage) fragment.findCachedViewById(R.id.rlNetworkNote);
                ViewUtilsKt.setVisible(warningMessage, true);
                ((WarningMessage) fragment.findCachedViewById(R.id.rlNetworkNote))
                    .setWarning(HtmlCompat.fromHtml(fragment.getString(note, name, name), 0).toString());
                fragment.setCoinPanelVisible(false);
                AccountProvider network = fragment.getSelectedNetwork();
                // The destination tag warning shows only when the selected network's flag is
                // exactly `Boolean.TRUE`; null counts as false.
                if (network != null ? Intrinsics.areEqual(network.getHasDestinationTag(), Boolean.TRUE) : false) {
                    app.ui.dialog.DestinationTagWarningKt.showDestinationTagWarning(fragment);
                }
                // Removing the pending runnable before posting it again means quick repeated
                // selections start one fee lookup, 250 ms after the last one.
                fragment.getHandler().removeCallbacks(fragment.getGetOrderFeeRunnable());
                fragment.getHandler().postDelayed(fragment.getGetOrderFeeRunnable(), 250L);
                break;
            }
        }
    }
}
