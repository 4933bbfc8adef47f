/*
 * Handles taps on list rows and on the confirm button of the take-profit and stop-loss dialog,
 * chosen by kind. Kind 0 forwards a label and an Integer to a static MainActivity handler. Kind 1
 * reports a click on an open order to the adapter's listener. Every other kind, including the 2
 * set by the three-argument constructor, reads the two price fields, sends them to the parent
 * fragment and closes the dialog.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.account.model.OpenOrder;
import app.adapters.OpenOrdersAdapter;
import analytics.EventType;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.GeneralHelper;
import app.futures.dialogs.AdjustTpSlDialog;
import app.futures.dialogs.FuturesActionListener;
import app.events.AppEventHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.model2.Position2;
import app.ui.widget.FormatUtilsKt;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Kind 2 is also the value the dialog constructor sets, and it lands in the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public SwitchClickListener(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: MainActivity.onLabeledItemClick(
                        (MainActivity)target,
                        (String)firstArg,
                        (Integer)secondArg,
                        view
                    ); break;
            case 1: {
                OpenOrdersAdapter adapter = (OpenOrdersAdapter)target;
                OpenOrdersAdapter.OrderViewHolder holder = (OpenOrdersAdapter.OrderViewHolder)firstArg;
                OpenOrder item = (OpenOrder)secondArg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Intrinsics.checkNotNullParameter(item, "$item");
                OpenOrdersAdapter.OrderActionListener listener = adapter.getListener();
                holder.getPosition();
                // Unlike the matching branch in the recycler listener, this one reports an order
                // click rather than a cancel.
                listener.onOrderClick(item);
                break;
            }
            default: {
                AdjustTpSlDialog dialog = (AdjustTpSlDialog)target;
                Position2 position = (Position2)secondArg;
                // In the dialog form, firstArg holds the side string and secondArg holds the
                // position. The casts rely on the second constructor storing them in that order.
                String side = (String)firstArg;
                KProperty<Object>[] properties = AdjustTpSlDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(position, "$item");
                Intrinsics.checkNotNullParameter(side, "$side");
                AppEventHelper.logFragmentEvent(dialog, EventType.TAP, "Tapped Confirm TP/SL Dialog");
                // Both fields are read as text and parsed with parseNumberOrZero, so a field left
                // blank still yields a double.
                double takeProfit = FormatUtilsKt.parseNumberOrZero(dialog.getBinding().edtTakeProfit.getText().toString());
                double stopLoss = FormatUtilsKt.parseNumberOrZero(dialog.getBinding().edtStopLoss.getText().toString());
                ((FuturesActionListener)dialog.getParentFragment()).updateEstimate(position.getTpOrder(), position.getSlOrder(), position.getSymbol(), side, takeProfit, stopLoss);
                // The dialog is dismissed only after the parent has been told, and the keyboard is
                // hidden after that using the dialog's context and root view.
                dialog.dismiss();
                GeneralHelper helper = GeneralHelper.INSTANCE;
                Context requireContext = dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                View root = dialog.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                helper.hideKeyboard(requireContext, root);
                break;
            }
        }
    }

    /**
     * Convenience form for the dialog. It sets kind 2 and maps side to firstArg and item to
     * secondArg, matching the casts in the default branch.
     */
    public SwitchClickListener(AdjustTpSlDialog dialog, Position2 item, String side) {
        this.kind = 2;
        this.target = dialog;
        this.secondArg = item;
        this.firstArg = side;
    }

}
