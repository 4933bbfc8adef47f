/*
 * Handles row taps for two unrelated adapters, picking the behaviour from the kind given at
 * construction. Kind 0 turns an order row's withdrawal into either a five-row detail model for the
 * adapter's listener or a deposit-detail callback. Any other kind writes a formatted amount into a
 * conversion row's amount field. The three untyped slots are only cast on click, so their contents
 * must match the kind.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import lists.ListUtils;
import activity.ActivityData;
import activity.ActivityModel;
import app.account.model.AccountDeposit;
import app.account.model.AccountTransaction;
import app.account.model.Product;
import app.convert.usdf.ConvertUsdfAdapter;
import app.util.AppHelpers;
import app.client.FormatUtilsKt;
import logging.Logger2;
import json.GsonProvider;

public final class DetailClickListener2 implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    public final int kind;
    /**
     * Slot meaning depends on kind: for 0 they are the transaction, the order adapter and its view
     * holder; otherwise they are the conversion adapter, its view holder and the amount to show. A
     * mismatch fails with ClassCastException on click.
     */
    public final Object first,
     second,
     third;
    /**
     * Product used for amount formatting; it must be non-null for kind 0 and is optional
     * otherwise, where null falls back to two decimal places.
     */
    public final Product currency;
    
    public DetailClickListener2(
        Object first,
        Object second,
        Object third,
        Product currency,
        int kind) {
        
        this.first = first;
        this.second = second;
        this.third = third;
        this.currency = currency;
        this.kind = kind;
    }
    
    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            AccountTransaction t = (AccountTransaction)first;
            OrderAdapter adapter = (OrderAdapter)second;
            OrderAdapter.OrderViewHolder holder = (OrderAdapter.OrderViewHolder)third;
            Product currency = this.currency;

            AccountDeposit withdraw = t.getAccountWithdraw();
            // Rows without a withdrawal record ignore the tap.
            if (withdraw != null) {
                Integer statusCode = withdraw.getStatus();
                // A missing status or any status other than 3 gets the generic detail sheet built
                // here; only status 3 goes to the dedicated deposit-detail callback below.
                if (statusCode == null || statusCode.intValue() != 3) {
                    String title = ((AppCompatTextView) holder.binding.titleText).getText().toString();
                    Context context = adapter.context;

                    // Fails fast with NullPointerException before any formatting, since the
                    // amount, fee and coin icon below all read the product.
                    Objects.requireNonNull(currency);

                    Logger2.log(
                        "Mira",
                        "Mira Deposit " +
                            GsonProvider.gson.toJson(withdraw));

                    Logger2.log(
                        "Mira",
                        "Mira Deposit " +
                            GsonProvider.gson.toJson(t));

                    String amount = AppHelpers
                        .formatAmountWithSymbol(currency, t.getCredit());
                    String fee = AppHelpers
                        .formatAmountWithSymbol(currency, t.getFee());
                    String date = FormatUtilsKt
                        .formatMillis(withdraw.getTimestamp(), "dd/MM/yyyy HH:mm");
                    String status = GeneralHelper.INSTANCE
                        .getStatusText(context, t.getStatus()).toString();
                    Integer icon = GeneralHelper.INSTANCE
                        .getCoinIconRes(currency.getProduct());
                    Integer status2 = R.drawable.ic_activity_arrow_down;

                    // The amount row is the only one given the primary colour; the reference
                    // number goes in the fifth argument with an empty value string, unlike the
                    // other rows.
                    activity.ActivityData[] data = {
                        new ActivityData(
                            context.getString(R.string.amount),
                            amount,
                            R.color.btz_color_primary,
                            null,
                            null,
                            24),
                        new ActivityData(
                            context.getString(R.string.fee_in_withdraw),
                            fee,
                            0,
                            null,
                            null,
                            28),
                        new ActivityData(
                            context.getString(R.string.date_2),
                            date,
                            0,
                            null,
                            null,
                            28),
                        new ActivityData(
                            context.getString(R.string.status),
                            status,
                            0,
                            null,
                            null,
                            28),
                        new ActivityData(
                            context.getString(R.string.reference_no),
                            "",
                            0,
                            null,
                            withdraw.getReferenceNo(),
                            12)
                    };

                    List<ActivityData> details = ListUtils.asList(data);
                    // The product's coin icon and the down-arrow drawable fill the model's first
                    // two fields.
                    adapter.listener.showDetail(
                        new ActivityModel(
                            icon,
                            status2,
                            null,
                            null,
                            false,
                            null,
                            title,
                            details,
                            60));

                } else {
                    adapter.listener.showDepositDetail(withdraw);
                }
            }
            return;
            
        default:
            ConvertUsdfAdapter c = (ConvertUsdfAdapter)first;
            ConvertUsdfAdapter.ViewHolder vholder = (ConvertUsdfAdapter.ViewHolder)second;
            BigDecimal a = (BigDecimal)third;
            Product p = this.currency;

            // Clears the adapter's isUpdating flag before writing the field, so the flag is
            // already false when setText runs.
            c.isUpdating = false;
            // Example: a product whose getDecimalPlaces returns 8 formats a with 8 places; with a
            // null product, 2 places are requested.
            vholder.binding.amountField.setText(
                GeneralHelper.INSTANCE.formatDecimal(
                    a, p != null ? p.getDecimalPlaces() : 2, Boolean.FALSE
            ));
            return;
        }
    }

}
