/*
 * Builds a four-row detail view for a payment-request transaction when its row is clicked, and
 * passes it to the adapter listener's onProductOpened. The adapter's variant account id is
 * compared with the request's payer id to pick the direction. That choice sets the counterparty
 * row, its label and the arrow icon. The title is read from the row's title view at click time.
 * The asset icon, amount precision and product code come from the Product passed in. A click on a
 * transaction with no request does nothing.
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
import app.account.model.RequestTransferRequest;
import app.client.FormatUtilsKt;
import app.ui.widget.ViewUtilsKt;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class RequestDetailsClickListener implements View.OnClickListener {
    public final AccountTransaction transaction;
    public final OrderAdapter.OrderViewHolder holder;
    public final Product item;
    public final OrderAdapter adapter;

    @Override
    public final void onClick(View view) {
        RequestTransferRequest request = transaction.getRequest();
        if (request != null) {
            String title = ((AppCompatTextView) holder.binding.titleView).getText().toString();
            // Once a request exists, the item must be non-null: requireNonNull throws
            // NullPointerException here before any row is built.
            Product orderDetails = Objects.requireNonNull(item);
            Context context = adapter.context;
            Integer payerAccountId = request.getPayerAccountId();
            int accountId = adapter.variant;

            // A null payer id never matches, so it falls into the "requested by" branch. For
            // example, with variant 7, payer 7 gives "received from" with a down arrow, and payer
            // 9 gives "requested by" with an up arrow.
            boolean isRequestPayment = payerAccountId != null && payerAccountId.intValue() == accountId;

            GeneralHelper instance = GeneralHelper.INSTANCE;
            int assetIcon = instance.getCoinIconRes(orderDetails.getProduct());
            int typeIcon = isRequestPayment ? R.drawable.ic_activity_arrow_down : R.drawable.ic_activity_arrow_up;
            ActivityData[] values = new ActivityData[4];
            if (isRequestPayment) {
                String requestorDisplayName = request.getRequestorDisplayName();
                // A missing display name shows as "--". The username is passed through as it is,
                // and may be null.
                values[0] = new ActivityData(
                        context.getString(R.string.received_from),
                        requestorDisplayName == null ? "--" : requestorDisplayName,
                        0,
                        request.getRequestorUsername(),
                        null,
                        20
                );
            } else {
                String payerDisplayName = request.getPayerDisplayName();
                values[0] = new ActivityData(
                        context.getString(R.string.requested_by),
                        payerDisplayName == null ? "--" : payerDisplayName,
                        0,
                        request.getPayerUsername(),
                        null,
                        20
                );
            }
            BigDecimal amount = request.getAmount();
            // The amount text is the value, formatted with the product's decimal places, then a
            // space and the product code.
            values[1] = new ActivityData(
                    context.getString(R.string.amount),
                    (amount != null ? ViewUtilsKt.toFixedString(amount, orderDetails.getDecimalPlaces()) : null)
                            + " " + orderDetails.getProduct(),
                    R.color.btz_color_primary,
                    null,
                    null,
                    24
            );
            // The transaction's timestamp is rendered as day/month/year, independent of any date
            // on the request itself.
            values[2] = new ActivityData(
                    context.getString(R.string.date_2),
                    FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "dd/MM/yyyy"),
                    0,
                    null,
                    null,
                    28
            );
            // The status label is derived from the request's own status, not the transaction's.
            values[3] = new ActivityData(
                    context.getString(R.string.status),
                    instance.getStatusText(context, request.getStatus()).toString(),
                    0,
                    null,
                    null,
                    28
            );

            // The array order becomes the row order: counterparty, amount, date, status.
            List<ActivityData> list = kotlin.collections.ArraysKt.toList(values);
            ActivityModel transactionToDisplay =
                    new ActivityModel(assetIcon, typeIcon, null, null, false, null, title, list, 60);

            adapter.listener.onProductOpened(transactionToDisplay);
        }
    }

    public RequestDetailsClickListener(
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
