/*
 * Builds a five-row detail view for a transfer transaction when its row is clicked, and sends it
 * to the adapter listener's onDetailsClick. Comparing the sender account id with the adapter's
 * variant decides whether the transfer was sent or received. That choice picks the counterparty
 * row and an up or down arrow. Rows for amount, date, status and reference number follow, with
 * fallbacks for missing names, state and transfer id. A click on a transaction with no transfer is
 * ignored.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import activity.ActivityData;
import activity.ActivityModel;
import app.account.model.AccountTransaction;
import app.account.model.Product;
import app.account.model.Transfer;
import app.client.FormatUtilsKt;
import app.ui.widget.ViewUtilsKt;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class TransferDetailsClickListener implements View.OnClickListener {
    public final AccountTransaction transaction;
    public final OrderAdapter.OrderViewHolder holder;
    public final Product item;
    public final OrderAdapter adapter;

    @Override
    public final void onClick(View view) {
        Transfer transfer = transaction.getTransfer();
        if (transfer != null) {
            String title = ((AppCompatTextView) holder.binding.titleView).getText().toString();
            // Once a transfer exists, requireNonNull throws NullPointerException if the item is
            // null, before any row is built.
            Product orderDetails = Objects.requireNonNull(item);
            Context context = adapter.context;
            Integer senderAccountId = transfer.getSenderAccountId();
            int accountId = adapter.variant;

            // A null sender id counts as received. For example, with variant 7, sender 7 gives
            // "send to" the receiver with an up arrow, and any other sender gives "received from"
            // the sender with a down arrow.
            boolean isSendTxn = senderAccountId != null && senderAccountId.intValue() == accountId;

            GeneralHelper instance = GeneralHelper.instance;
            int assetIcon = instance.getCoinIconRes(orderDetails.getProduct());
            int typeIcon = isSendTxn ? R.drawable.ic_activity_arrow_up : R.drawable.ic_activity_arrow_down;
            ActivityData[] values = new ActivityData[5];
            if (isSendTxn) {
                String receiverDisplayName = transfer.getReceiverDisplayName();
                // A missing display name shows as "--". The username is passed through unchanged,
                // possibly null.
                values[0] = new ActivityData(
                        context.getString(R.string.send_to),
                        receiverDisplayName == null ? "--" : receiverDisplayName,
                        0,
                        transfer.getReceiverUserName(),
                        null,
                        20
                );
            } else {
                String senderDisplayName = transfer.getSenderDisplayName();
                values[0] = new ActivityData(
                        context.getString(R.string.received_from),
                        senderDisplayName == null ? "--" : senderDisplayName,
                        0,
                        transfer.getSenderUserName(),
                        null,
                        20
                );
            }
            BigDecimal amount = transfer.getAmount();
            // The amount text is the value formatted to the product's decimal places, followed by
            // a space and the product code.
            values[1] = new ActivityData(
                    context.getString(R.string.amount),
                    (amount != null ? ViewUtilsKt.toFixedString(amount, orderDetails.getDecimalPlaces()) : null)
                            + " " + orderDetails.getProduct(),
                    R.color.btz_color_primary,
                    null,
                    null,
                    24
            );
            values[2] = new ActivityData(
                    context.getString(R.string.date_2),
                    FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "dd/MM/yyyy"),
                    0,
                    null,
                    null,
                    28
            );
            String transferState = transfer.getTransferState();
            values[3] = new ActivityData(
                    context.getString(R.string.status),
                    instance.getStatusText(context, transferState == null ? "" : transferState).toString(),
                    0,
                    null,
                    null,
                    28
            );
            String referenceHeading = context.getString(R.string.reference_no);
            Number transferId = transfer.getTransferId();
            // The transfer id is preferred, and the transaction's reference id is used only when
            // the transfer has none.
            String referenceNo = String.valueOf(transferId == null ? transaction.getReferenceId() : transferId);
            // Here the value column is left empty and the reference number goes in the fifth
            // argument. The withdraw listener uses the same slot for the address, reference and
            // note rows.
            values[4] = new ActivityData(referenceHeading, "", 0, null, referenceNo, 12);

            List<ActivityData> list = kotlin.collections.ArraysKt.toList(values);
            ActivityModel transactionToDisplay =
                    new ActivityModel(assetIcon, typeIcon, null, null, false, null, title, list, 60);

            adapter.listener.onDetailsClick(transactionToDisplay);
        }
    }

    public TransferDetailsClickListener(
            AccountTransaction transaction,
            OrderAdapter.OrderViewHolder holder,
            Product item,
            OrderAdapter adapter
    ) {
        this.transaction = transaction;
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }
}
