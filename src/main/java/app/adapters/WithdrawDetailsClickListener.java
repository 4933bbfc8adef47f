/*
 * Handles a click on a withdrawal row in one of two ways. Status 3 forwards the raw AccountDeposit
 * to onDepositDetailsClick. Any other or missing status builds a nine-row detail view and sends it
 * to onDetailsClick. Two objects obtained through the shared Gson instance, from the template id
 * and the withdraw id, supply the address, destination tag, note and reference number. Amount and
 * fee are formatted with the product's symbol. A transaction status of "Pending2Fa" marks the
 * model as awaiting approval, and the model also carries the withdraw's request code.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import activity.ActivityData;
import activity.ActivityModel;
import app.account.model.AccountDeposit;
import app.account.model.AccountTransaction;
import app.account.model.Product;
import app.account.model.WithdrawTransaction;
import app.api.model.TemplateFormCrypto;
import app.client.FormatUtilsKt;
import app.util.AppHelpers;
import json.GsonProvider;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class WithdrawDetailsClickListener implements View.OnClickListener {
    public final AccountTransaction transaction;
    public final OrderAdapter adapter;
    public final OrderAdapter.OrderViewHolder holder;
    public final Product item;

    @Override
    public final void onClick(View view) {
        AccountDeposit accountWithdraw = transaction.getAccountWithdraw();
        if (accountWithdraw != null) {
            Integer withdrawStatus = accountWithdraw.getStatus();
            // A null status takes the detail-view branch, not the deposit-details one.
            if (withdrawStatus == null || withdrawStatus.intValue() != 3) {
                String title = ((AppCompatTextView) holder.binding.titleView).getText().toString();
                Context context = adapter.context;
                Product orderDetails = Objects.requireNonNull(item);
                // The comparison ignores case, so "pending2fa" also sets the approval flag.
                boolean pendingApproval = "Pending2Fa".equalsIgnoreCase(transaction.getStatus());

                com.google.gson.Gson gson = GsonProvider.gson;
                TemplateFormCrypto templateForm =
                        gson.b(accountWithdraw.getTemplateId(), TemplateFormCrypto.class);
                WithdrawTransaction withdrawTransaction =
                        gson.b(accountWithdraw.getWithdrawId(), WithdrawTransaction.class);
                String creditWithSymbol =
                        AppHelpers.formatAmountWithSymbol(orderDetails, transaction.getCredit());
                // The withdraw record's external address wins, and the template's address is used
                // only when that one is null or empty.
                String address = withdrawTransaction.getExternalAddress();
                if (address == null || address.length() == 0) {
                    address = templateForm.getExternalAddress();
                }
                BigDecimal withdrawFee = accountWithdraw.getFee();
                // A fee on the withdraw record takes precedence over the transaction's fee.
                String fee = AppHelpers.formatAmountWithSymbol(
                        orderDetails,
                        withdrawFee == null ? transaction.getFee() : withdrawFee
                );
                String timestamp = FormatUtilsKt.formatMillis(accountWithdraw.getTimestamp(), "dd/MM/yyyy HH:mm");
                GeneralHelper instance = GeneralHelper.instance;
                String status = instance.getStatusText(context, transaction.getStatus()).toString();

                // The reference row shows the withdraw record's transaction id in the
                // fifth-argument slot, with an empty value column.
                ActivityData referenceNo = new ActivityData(
                        context.getString(R.string.reference_no),
                        "",
                        0,
                        null,
                        withdrawTransaction.getTransactionId(),
                        12
                );
                String destinationTag = templateForm.getDestinationTag();
                ActivityData destinationTagData;
                // A null or empty tag leaves this row null rather than showing a placeholder.
                if (destinationTag == null || destinationTag.length() == 0) {
                    destinationTagData = null;
                } else {
                    String tag = templateForm.getDestinationTag();
                    destinationTagData = new ActivityData(
                            context.getString(R.string.destination_tag),
                            tag == null ? "--" : tag,
                            0,
                            null,
                            null,
                            28
                    );
                }
                String comment = templateForm.getComment();
                ActivityData noteData;
                // A null or empty comment leaves the note row null. Otherwise the note goes in the
                // fifth-argument slot, like the reference number.
                if (comment == null || comment.length() == 0) {
                    noteData = null;
                } else {
                    String noteHeading = context.getString(R.string.note);
                    String commentText = templateForm.getComment();
                    String note = commentText == null ? "--" : commentText;
                    noteData = new ActivityData(noteHeading, "", 0, null, note, 12);
                }
                int assetIcon = instance.getCoinIconRes(orderDetails.getProduct());
                AccountDeposit withdrawDetails = transaction.getAccountWithdraw();
                // The request code travels into the model alongside the pending-approval flag.
                String requestCode = withdrawDetails != null ? withdrawDetails.getRequestCode() : null;

                // The row order is product with credit, receiver address, destination tag, amount,
                // fee, date, status, reference number, note. Slots 2 and 8 may hold null.
                ActivityData[] values = new ActivityData[9];
                values[0] = new ActivityData(orderDetails.getProduct(), creditWithSymbol, 0, null, null, 28);
                // Every colon is removed from the receiver address label before it is used as the
                // heading.
                values[1] = new ActivityData(
                        context.getString(R.string.receiver_address).replace(":", ""),
                        "",
                        0,
                        null,
                        address,
                        12
                );
                values[2] = destinationTagData;
                values[3] = new ActivityData(
                        context.getString(R.string.amount),
                        creditWithSymbol,
                        R.color.btz_color_primary,
                        null,
                        null,
                        24
                );
                values[4] = new ActivityData(context.getString(R.string.fee_in_withdraw), fee, 0, null, null, 28);
                values[5] = new ActivityData(context.getString(R.string.date_2), timestamp, 0, null, null, 28);
                values[6] = new ActivityData(
                        context.getString(R.string.status),
                        status,
                        0,
                        null,
                        null,
                        28
                );
                values[7] = referenceNo;
                values[8] = noteData;

                // ArraysKt.toList copies the array as it is, so null tag or note slots stay in the
                // list as null entries.
                List<ActivityData> list = kotlin.collections.ArraysKt.toList(values);
                // Withdrawals always get the up-arrow icon, whatever their status.
                ActivityModel transactionToDisplay = new ActivityModel(
                        assetIcon,
                        R.drawable.ic_activity_arrow_up,
                        null,
                        null,
                        pendingApproval,
                        requestCode,
                        title,
                        list,
                        12
                );

                adapter.listener.onDetailsClick(transactionToDisplay);
            } else {
                // For status 3 no model is built, and the listener receives the withdraw record
                // itself.
                adapter.listener.onDepositDetailsClick(accountWithdraw);
            }
        }
    }

    public WithdrawDetailsClickListener(
            AccountTransaction transaction,
            OrderAdapter adapter,
            OrderAdapter.OrderViewHolder holder,
            Product item
    ) {
        this.transaction = transaction;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
