/*
 * Handles each reply of the status poll for one deposit ticket. A reply counts only when both its
 * request code and its ticket id equal the ones this handler was built with. Its status is then
 * lowercased and matched against three fulfilled values. On a match, the saved fiat transactions
 * are cleared, an event is logged and DepositFulfilledState is set. The view model's polling
 * subscription is also disposed. Any other reply leaves polling running.
 */
package app.deposit;

import android.content.Context;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;
import app.account.model.DepositTicket2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Locale;

public final class DepositStatusHandler extends Lambda<Unit> implements Function1<DepositTicket2, Unit> {
    public final String requestCode;
    public final long ticketId;
    public final DepositViewModel viewModel;
    public final Context context;

    /**
     * StatusPoll builds one handler per request, capturing the request code and id it sent.
     */
    public DepositStatusHandler(String requestCode, long ticketId, DepositViewModel depositViewModel, Context context) {
        super(1);
        this.requestCode = requestCode;
        this.ticketId = ticketId;
        this.viewModel = depositViewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(DepositTicket2 depositTicket2) {
        // areEqual is null-safe; StatusPoll never passes a null request code, so a reply with a
        // null code never matches.
        if (Intrinsics.areEqual(depositTicket2.getRequestCode(), this.requestCode)) {
            Long replyTicketId = depositTicket2.getTicketId();
            long polledTicketId = this.ticketId;
            // A null ticket id in the reply never matches, because the polled id is a primitive
            // long.
            if (replyTicketId != null && replyTicketId.longValue() == polledTicketId) {
                String status = depositTicket2.getStatus();
                boolean fulfilled = false;
                if (status != null) {
                    Context context = this.context;
                    DepositViewModel depositViewModel = this.viewModel;
                    // Locale.ROOT makes the lowercasing independent of the device language, so
                    // "SUCCESS" becomes "success" on every device.
                    String lowerStatus = status.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerStatus, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The hash code only picks a candidate branch; equals still confirms the
                    // string, and any other status falls through with fulfilled still false.
                    switch (lowerStatus.hashCode()) {
                        case -2146525273:
                            if (lowerStatus.equals("accepted")) {
                                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                                // An empty list replaces the saved fiat transactions.
                                SharedPrefUtil.saveFiatTrans(new ArrayList<>());
                                // Logs the event "Deposit_fulfilled" through GeneralHelper with
                                // the captured context.
                                GeneralHelper.instance.logAppsFlyerEvent(context, "Deposit_fulfilled");
                                // setValue needs the main thread; StatusPoll observes the status
                                // request on the main thread, so the event is delivered at once.
                                depositViewModel.uiState.setValue(new DepositFulfilledState());
                                fulfilled = true;
                                break;
                            }
                            break;
                        case -1867169789:
                            // "success" runs the same three steps as "accepted".
                            if (lowerStatus.equals("success")) {
                                SharedPrefUtil sharedPrefUtil2 = SharedPrefUtil.INSTANCE;
                                SharedPrefUtil.saveFiatTrans(new ArrayList<>());
                                GeneralHelper.instance.logAppsFlyerEvent(context, "Deposit_fulfilled");
                                depositViewModel.uiState.setValue(new DepositFulfilledState());
                                fulfilled = true;
                                break;
                            }
                            break;
                        case 1159937732:
                            // "fullyprocessed" runs the same three steps as "accepted".
                            if (lowerStatus.equals("fullyprocessed")) {
                                SharedPrefUtil sharedPrefUtil3 = SharedPrefUtil.INSTANCE;
                                SharedPrefUtil.saveFiatTrans(new ArrayList<>());
                                GeneralHelper.instance.logAppsFlyerEvent(context, "Deposit_fulfilled");
                                depositViewModel.uiState.setValue(new DepositFulfilledState());
                                fulfilled = true;
                                break;
                            }
                            break;
                    }
                }
                // The ticket was fulfilled, so polling stops
                io.reactivex.rxjava3.internal.observers.LambdaObserver poll = this.viewModel.subscription;
                // A matching reply with a null or unknown status keeps polling going.
                if (poll != null && fulfilled) {
                    // Disposing stops the 500 ms interval from the constructor; status requests
                    // already sent are separate subscriptions and still deliver.
                    io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(poll);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
