/*
 * Builds a six-row detail view for a subscription (availed product) transaction when its row is
 * clicked, and passes it to onProductOpened. Credit, interest rate and principal arrive as
 * BigDecimal or text. Each is parsed with a fallback to zero, so a missing or unparsable value
 * shows as zero instead of throwing. Cumulative interest is estimated from the principal, the
 * annual rate and the whole seconds elapsed since the start timestamp, and is clamped at zero.
 * Unlike the transfer-style listeners, the model carries the product code as its currency and no
 * asset or arrow icon.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import activity.ActivityData;
import activity.ActivityModel;
import app.account.model.AccountTransaction;
import app.account.model.Product;
import app.client.FormatUtilsKt;
import app.staking.AvailedProduct;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SubscriptionDetailsClickListener implements View.OnClickListener {
    public final AccountTransaction transaction;
    public final OrderAdapter.OrderViewHolder holder;
    public final Product item;
    public final OrderAdapter adapter;

    @Override
    public final void onClick(View view) {
        AvailedProduct availedProduct = transaction.getAvailedProduct();
        if (availedProduct != null) {
            String title = ((AppCompatTextView) holder.binding.titleView).getText().toString();
            Product orderDetails = Objects.requireNonNull(item);
            Context context = adapter.context;

            BigDecimal credit = transaction.getCredit();
            String creditText;
            Double creditValue;
            double value;
            if (credit != null && (creditText = credit.toPlainString()) != null
                    && (creditValue = kotlin.text.StringsKt.toDoubleOrNull(creditText)) != null) {
                value = creditValue;
            } else {
                value = 0.0;
            }
            GeneralHelper instance = GeneralHelper.INSTANCE;
            String formattedValue = GeneralHelper.formatAmount(value, orderDetails.getDecimalPlaces());
            String interestRateText = availedProduct.getInterestRate();
            BigDecimal interestRate;
            // A null or unparsable rate becomes zero, so the displayed annual rate reads 0.00%
            // rather than failing.
            if (interestRateText == null || (interestRate = kotlin.text.StringsKt.toBigDecimalOrNull(interestRateText)) == null) {
                interestRate = BigDecimal.ZERO;
            }
            // The rate text is treated as a fraction, and multiplying by 100 gives the shown
            // percent. For example, "0.05" becomes 5.00 and is displayed with two decimals plus
            // '%'.
            BigDecimal percentage = interestRate.multiply(BigDecimal.valueOf(100));
            // The start timestamp is in seconds. It is converted to milliseconds to subtract from
            // the current wall-clock time, then back to whole seconds, which drops any remainder.
            long dateMillis = TimeUnit.MILLISECONDS.convert(availedProduct.getStartTimestamp(), TimeUnit.SECONDS);
            long intervalMillis = new Date().getTime() - dateMillis;
            double diffSeconds = TimeUnit.SECONDS.convert(intervalMillis, TimeUnit.MILLISECONDS);

            Double amount = kotlin.text.StringsKt.toDoubleOrNull(availedProduct.getAmount());
            double amountValue = amount != null ? amount.doubleValue() : 0.0;
            // The same rate text is parsed again, this time as a double for the interest estimate.
            // Unparsable text again yields zero.
            String rateText = availedProduct.getInterestRate();
            Double rate;
            double rateValue;
            if (rateText != null && (rate = kotlin.text.StringsKt.toDoubleOrNull(rateText)) != null) {
                rateValue = rate;
            } else {
                rateValue = 0.0;
            }
            // Interest accrued per second since the subscription started
            double interestEst = amountValue * rateValue / 365 / 86400 * diffSeconds;
            // The accrual is simple and not compounded. For example, 1000 at rate 0.05 after 86400
            // seconds gives 1000*0.05/365/86400*86400, about 0.137. A start time in the future
            // makes the estimate negative, and it is clamped to 0.
            String formattedInterestEarning = GeneralHelper.formatAmount(
                    interestEst < 0.0 ? 0.0 : interestEst,
                    orderDetails.getDecimalPlaces()
            );
            String currency = orderDetails.getProduct();

            ActivityData[] values = new ActivityData[6];
            values[0] = new ActivityData(
                    context.getString(R.string.amount),
                    formattedValue + " " + orderDetails.getProduct(),
                    R.color.btz_color_primary,
                    null,
                    null,
                    24
            );
            values[1] = new ActivityData(
                    context.getString(R.string.estimated_annual),
                    instance.formatDecimal(percentage, 2, Boolean.FALSE) + '%',
                    0,
                    null,
                    null,
                    28
            );
            values[2] = new ActivityData(
                    context.getString(R.string.subscription_date),
                    FormatUtilsKt.formatDate(availedProduct.getCreatedAt(), "dd/MM/yyyy"),
                    0,
                    null,
                    null,
                    28
            );
            Resources resources = context.getResources();
            // When the term is null, both the plural quantity and the formatted number become -1.
            Integer termInDays = availedProduct.getTermInDays();
            Integer termArgument = availedProduct.getTermInDays();
            values[3] = new ActivityData(
                    context.getString(R.string.locked_period),
                    resources.getQuantityString(
                            R.plurals.days,
                            termInDays != null ? termInDays.intValue() : -1,
                            termArgument != null ? termArgument.intValue() : -1
                    ),
                    0,
                    null,
                    null,
                    28
            );
            values[4] = new ActivityData(
                    context.getString(R.string.redemption_date),
                    FormatUtilsKt.formatDate(availedProduct.getEndDate(), "dd/MM/yyyy"),
                    0,
                    null,
                    null,
                    28
            );
            values[5] = new ActivityData(
                    context.getString(R.string.cumulative_interest),
                    formattedInterestEarning + " " + orderDetails.getProduct(),
                    0,
                    null,
                    null,
                    28
            );

            // listOf receives the array as varargs and yields the six rows in order: amount,
            // annual rate, subscription date, locked period, redemption date, cumulative interest.
            List<ActivityData> list = kotlin.collections.CollectionsKt.listOf(values);
            ActivityModel transactionToDisplay =
                    new ActivityModel(null, null, null, currency, false, null, title, list, 55);

            adapter.listener.onProductOpened(transactionToDisplay);
        }
    }

    public SubscriptionDetailsClickListener(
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
