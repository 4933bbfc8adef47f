/*
 * Runs when the withdraw ticket for a selected transaction arrives. It hides the main activity's
 * loading bar, copies the bank name from the transaction's JSON template onto the ticket, saves
 * the ticket to shared preferences and opens an ActivityDetailsDialog built from it. The owner
 * fragment and the transaction are fixed at construction.
 */
package app.transaction;

import activity.ActivityDetailsDialog;
import activity.ActivityModel;
import android.content.Context;
import androidx.fragment.app.Fragment;
import app.api.model.TemplateFormFiatWithdraw;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import app.ui.util.UiHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.account.model.AccountDeposit;
import app.account.model.WithdrawTicket;
import utils.MiscUtils;

public final class LoadTransactionAction extends Lambda<Unit> implements Function1<WithdrawTicket, Unit> {

    public final TransactionListFragment owner;
    public final AccountDeposit transaction;

    public LoadTransactionAction(TransactionListFragment owner, AccountDeposit transaction) {
        super(1);
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public final Unit invoke(WithdrawTicket p1) {
        WithdrawTicket withdrawTicket = (WithdrawTicket) p1;

        // hide the loading indicator of the MainActivity
        MainActivity mainActivity = owner.mainActivity;
        if (mainActivity != null) {
            mainActivity.showLoadLinearDelay(false);
        }

        // take the bank name from the withdrawal template
        String target;
        AccountDeposit transaction = this.transaction;
        String templateString = transaction.getTemplate();
        // A null or empty template skips Gson and sets the bank name to null, as does a template
        // that parses to null, so any bank name the ticket already carried is overwritten either
        // way.
        if (!(templateString == null || templateString.length() == 0)) {
            TemplateFormFiatWithdraw template = MiscUtils.GsonInstance.fromJson(transaction.getTemplate(), TemplateFormFiatWithdraw.class);
            target = template != null ? template.getBankName() : null;
        } else {
            target = null;
        }
        withdrawTicket.setBankName(target);

        // The ticket is saved with its new bank name before the dialog is built.
        SharedPrefUtil.saveWithdrawTicket(withdrawTicket);

        // open details ui
        WithdrawTicket ticket = withdrawTicket;
        Fragment fragment = this.owner;
        String match = ticket.getStatus();
        // The match ignores case, so "pending2fa" also counts, and a null status gives false.
        boolean pending2Fa = kotlin.text.StringsKt.equals(match, "Pending2Fa", true);
        // requireContext throws if the owner fragment is no longer attached; the dialog is shown
        // through its child fragment manager with no tag.
        Context context = fragment.requireContext();
        ActivityModel activityModel = UiHelpersKt.toActivityModel(ticket, context, pending2Fa);
        ActivityDetailsDialog detailsDialog = new ActivityDetailsDialog(activityModel);
        detailsDialog.show(fragment.getChildFragmentManager(), null);

        return Unit.INSTANCE;
    }
}
