/*
 * Builds a trade receipt for an order row when it is tapped. It resolves the transaction's
 * instrument and then that instrument's first product from SharedPrefs. It then formats the
 * amount, quantity, price and date, and sends a six-row detail model to the adapter's listener. If
 * either lookup returns null, nothing is shown.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import lists.ListUtils;
import activity.ActivityData;
import activity.ActivityModel;
import app.account.model.AccountTransaction;
import app.account.model.Instrument;
import app.account.model.Product;
import app.client.FormatUtilsKt;
import app.ui.ComponentRegistrar;

public final class ReceiptClickListener implements View.OnClickListener {
    public final AccountTransaction transaction;
    public final OrderAdapter.OrderViewHolder holder;
    public final OrderAdapter screen;

    public ReceiptClickListener(
        AccountTransaction transaction,
        OrderAdapter.OrderViewHolder holder,
        OrderAdapter screen) {

        this.transaction = transaction;
        this.holder = holder;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        AccountTransaction t = transaction;
        OrderAdapter.OrderViewHolder h = holder;
        OrderAdapter s = screen;

        String title = ((AppCompatTextView) h.binding.titleText).getText().toString();
        Context c = s.context;

        // Stays null unless both lookups succeed; the check at the end then skips showDetail.
        activity.ActivityModel data = null;
        String completed,
            amount,
            size,
            priceText,
            side,
            type;

        // Throws NullPointerException when the transaction has no product id, before any lookup.
        Instrument inst = SharedPrefs.instance
            .getInstrumentById(Objects.requireNonNull(t.getProductId()));

        if (inst != null) {

            // Likewise throws when the instrument has no first product id.
            Product product = SharedPrefs.instance
                .getProductById(Objects.requireNonNull(inst.getProduct1()));

            if (product != null) {

                // The product's own name, used only to fill the bought or sold label.
                side = product.getProduct();
                type = t.getTransactionType();
                // A missing transaction type shows as an empty order-type value.
                if (type == null) type = "";

                String date = FormatUtilsKt
                    .formatMillis(t.getTimeStamp(), "dd/MM/yyyy HH:mm");
                completed = c.getString(R.string.transaction_completed);

                GeneralHelper helper = GeneralHelper.instance;
                BigDecimal balance = t.getBalance();
                // The balance is formatted with the instrument's price decimals and followed by
                // the second product's symbol.
                int decimals = helper.getPriceDecimals(inst.getInstrumentId());
                amount = helper.formatDecimal(balance, decimals, Boolean.FALSE)
                    + " " + inst.getProduct2Symbol();

                // A null debit counts as zero, so only a positive debit is shown. A zero, negative
                // or null debit falls back to the credit; either way the value uses quantity
                // decimals and the first product's symbol.
                if ((t.getDebit() != null ? t.getDebit() : BigDecimal.ZERO)
                    .compareTo(BigDecimal.ZERO) > 0) {

                    priceText = helper.formatDecimal(
                        t.getDebit(),
                        helper.getQuantityDecimals(inst.getInstrumentId()), Boolean.FALSE)
                        + " " + inst.getProduct1Symbol();

                } else {
                    priceText = helper.formatDecimal(
                        t.getCredit(),
                        helper.getQuantityDecimals(inst.getInstrumentId()), Boolean.FALSE)
                        + " " + inst.getProduct1Symbol();
                }

                // Despite its name, size holds the price text: for last trade price P, second
                // symbol X and first symbol Y, it reads as an approximately-equal sign followed by
                // "P X per Y".
                size = ComponentRegistrar.charBuilder('\u2248')
                    .append(helper.formatDecimal(
                        t.getLastTradePrice(),
                        helper.getPriceDecimals(inst.getInstrumentId()), Boolean.FALSE))
                    .append(' ')
                    .append(inst.getProduct2Symbol())
                    .append(" per ")
                    .append(inst.getProduct1Symbol())
                    .toString();

                Integer icon = helper.getCoinIconRes(inst.getProduct1Symbol());
                // Likewise, priceText carries the traded quantity. Only the exact side "Buy" gets
                // the bought label; any other side, including null, gets the sold label. The
                // status row always reads transaction completed, whatever the transaction's own
                // status.
                ActivityData[] fields = {
                    new ActivityData(
                        c.getString(R.string.order_type_2),
                        type,
                        0,
                        null, null, 28),
                    new ActivityData(
                        "Buy".equals(t.getSide())
                            ? c.getString(R.string.bought_crypto, side)
                            : c.getString(R.string.sold_crypto, side),
                        priceText,
                        0,
                        null, null, 28),
                    new ActivityData(
                        c.getString(R.string.price),
                        size,
                        0,
                        null, null, 28),
                    new ActivityData(
                        c.getString(R.string.amount),
                        amount,
                        R.color.btz_color_primary,
                        null, null, 24),
                    new ActivityData(
                        c.getString(R.string.date_2),
                        date,
                        0,
                        null, null, 28),
                    new ActivityData(
                        c.getString(R.string.status),
                        completed,
                        0,
                        null, null, 28)
                };

                List<ActivityData> details = ListUtils.asList(fields);

                // Unlike the withdrawal detail, the coin icon goes in the third model slot and the
                // first two are null.
                data = new activity.ActivityModel(
                    null, null, icon, null, false, null, title, details, 59);
            }
        }

        if (data != null) {
            s.listener.showDetail(data);
        }
    }
}
