/*
 * Turns a DepositTicket response into UI state for the captured view model. On success it builds a
 * local DepositTicket2 from the entered amount and the response's reference id and ticket number,
 * logs an attempt event, stores the ticket and posts it as TicketState. A daily-limit rejection
 * posts a message whose limit depends on the stored verification level. Any other failure posts
 * the server's error message, or a generic server error when there is none.
 */
package app.deposit;

import android.content.Context;

import app.account.model.AccountInfo;
import app.account.model.DepositTicket;
import app.account.model.DepositTicket2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DepositResultHandler extends Lambda<Unit> implements Function1<DepositTicket, Unit> {
    public final String amount;
    public final DepositViewModel viewModel;
    public final Context context;

    public DepositResultHandler(String amount, Context context, DepositViewModel viewModel) {
        super(1);
        this.amount = amount;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(DepositTicket it) {
        if (it.getSuccess()) {
            // new BigDecimal throws NumberFormatException if amount is not a plain decimal string;
            // the status is set to New and every other field is left null.
            DepositTicket2 mTicket = new DepositTicket2(
                null, 
                null,
                null,
                null,
                null,
                new BigDecimal(this.amount),
                null,
                null,
                null,
                null,
                it.getReferenceid(),
                null,
                null,
                null,
                null,
                "New",
                null,
                null,
                null,
                it.getTicketnumber(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            );
            GeneralHelper.INSTANCE.logAppsFlyerEvent(this.context, "Deposit_attempted");
            SharedPrefUtil.saveDepositTicket(mTicket);
            this.viewModel.uiState.postValue(new TicketState(mTicket));
        } else if (Intrinsics.areEqual(it.getDetail(), "Exceeds_Daily_Deposit_Limit")) {
            AccountInfo accountInfo = SharedPrefs.INSTANCE.getAccountInfo();
            Integer userlvl = accountInfo != null ? accountInfo.getVerificationLevel() : null;
            
            // Only verification level 2 gets 10 million THB; level 1, any other level, or no
            // stored account info (so a null level) gives 3 million THB.
            String limit = (userlvl == null || userlvl.intValue() != 2) ? "3 million THB" : "10 million THB";
            androidx.lifecycle.MutableLiveData x2 = this.viewModel.uiState;
            String string = this.context.getString(com.obderen.android.gl.R.string.deposit_limit, new Object[]{limit});
            // Throws if getString returned null, rather than posting a null message.
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …                        )");
            x2.postValue(new ExceptionState(string));
        } else {
            androidx.lifecycle.MutableLiveData x2 = this.viewModel.uiState;
            String string2 = it.getErrormsg();
            // A null errormsg falls back to the localized server_error string.
            if (string2 == null) {
                string2 = this.context.getString(com.obderen.android.gl.R.string.server_error);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.server_error)");
            }
            x2.postValue(new ExceptionState(string2));
        }
        return Unit.INSTANCE;
    }
}
