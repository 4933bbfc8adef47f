/*
 * Turns a tap on one transaction row into an ActivityModel detail sheet and hands it to the
 * adapter's listener through onActivityClicked. onClick branches on the transaction type. Card
 * top-up requests and refunds get an amount, fee, date and status sheet, or a longer sheet with
 * conversion rows when the ledger carries a crypto amount. Spot/futures and internal transfers get
 * a from/to sheet. Every other type, including a null type, falls through to a generic sheet keyed
 * on the transaction title. The heading text comes from the row's view holder, the Context and
 * listener from the adapter, and account and product data from SharedPrefs.INSTANCE.
 */
package app.adapters;

import activity.ActivityData;
import activity.ActivityModel;
import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import app.account.model.AccountInfo;
import app.account.model.AccountTransaction;
import app.account.model.Product;
import app.api.model.LedgerMeta;
import app.util.AppHelpers;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;
import app.client.FormatUtilsKt;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import numbers.NumberFormats;

/**
 * Each instance is bound to one row, so all four fields are fixed at construction and read on
 * every tap.
 */
public final class TransactionDetailClickListener implements View.OnClickListener {

    /**
     * The product is used only by the transfer and fallback branches, and both require it to be
     * non-null. The card top-up branch looks up its own product by id instead.
     */
    public final AccountTransaction transaction;
    public final TransactionAdapter.TransactionViewHolder holder;
    public final TransactionAdapter adapter;
    public final Product product;

    public TransactionDetailClickListener(AccountTransaction transaction, TransactionAdapter.TransactionViewHolder holder, TransactionAdapter adapter, Product product) {
        this.transaction = transaction;
        this.holder = holder;
        this.adapter = adapter;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountTransaction transaction = this.transaction;
        TransactionAdapter.TransactionViewHolder holder = this.holder;
        TransactionAdapter adapter = this.adapter;
        Product product = this.product;
        String transactionType = transaction.getTransactionType();
        // A null type skips the switch and goes straight to the generic sheet below.
        if (transactionType != null) {
            switch (transactionType) {
                case "freedomcard_topup_refund":
                case "freedomcard_crypto_topup_request":
                case "freedomcard_topup_request":
                case "freedomcard_crypto_topup_refund": {
                    // The sheet heading is copied from the row's on-screen title, so it matches
                    // the list. The cast requires binding.titleView to be an AppCompatTextView.
                    String title = ((AppCompatTextView) holder.binding.titleView).getText().toString();
                    // str holds the type, or "" if the getter now returns null, so the
                    // Objects.equals checks below compare against a non-null value.
                    String str = "";
                    String transactionType2 = transaction.getTransactionType();
                    if (transactionType2 != null) {
                        str = transactionType2;
                    }
                    Context ctx = adapter.context;
                    LedgerMeta ledger = transaction.getLedger();
                    // A non-null crypto amount in the ledger selects the seven-row conversion
                    // sheet. Otherwise the plain four-row sheet is built from debit, credit and
                    // fee.
                    Double cryptoAmount = ledger != null ? ledger.getCryptoAmount() : null;
                    ActivityModel activityModelA2 = null;
                    // The right arrow is the default. Each branch swaps it for the left arrow
                    // where its own condition says so.
                    int i10 = R.drawable.ic_activity_arrown_right;
                    if (cryptoAmount != null) {
                        LedgerMeta ledger2 = transaction.getLedger();
                        // getLedger returned non-null just above. This call fetches it again, and
                        // requireNonNull throws a NullPointerException if that second result is
                        // null.
                        Objects.requireNonNull(ledger2);
                        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                        Integer productId = transaction.getProductId();
                        // A missing product id is looked up as 0. If no product matches,
                        // activityModelA2 stays null and the tap sends nothing.
                        Product productXX = sharedPrefs.getProductById(productId != null ? productId.intValue() : 0);
                        if (productXX != null) {
                            String product2 = productXX.getProduct();
                            // In this branch only the crypto request type keeps the right arrow.
                            // Every other type reaching here gets the left arrow.
                            if (!Objects.equals(str, "freedomcard_crypto_topup_request")) {
                                i10 = R.drawable.ic_activity_arrow_left;
                            }
                            String fiatAmountByUserCurrency;
                            Double fiatAmount = ledger2.getFiatAmount();
                            if (fiatAmount != null) {
                                // The Double goes through its String form so that the BigDecimal
                                // keeps the short decimal. For example, 0.1 becomes 0.1 instead of
                                // the long binary expansion that new BigDecimal(0.1) would give.
                                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(fiatAmount.doubleValue()));
                                fiatAmountByUserCurrency = app.wallet.AmountFormat.formatAmount(bigDecimal2);
                                // A missing fiat amount or a null formatter result both show as
                                // "--".
                                if (fiatAmountByUserCurrency == null) {
                                    fiatAmountByUserCurrency = "--";
                                }
                            } else {
                                fiatAmountByUserCurrency = "--";
                            }
                            StringBuilder sb2 = new StringBuilder();
                            Double cryptoAmount2 = ledger2.getCryptoAmount();
                            // The crypto amount is formatted with the looked-up product's decimal
                            // places and followed by its product name, giving "<amount>
                            // <product>".
                            sb2.append(cryptoAmount2 != null ? app.wallet.AmountFormat.formatAmount(cryptoAmount2.doubleValue(), productXX.getDecimalPlaces(), null, false) : null);
                            sb2.append(' ');
                            sb2.append(product2);
                            String string2 = sb2.toString();
                            // The price row reads "<symbol><conversion price> <user currency> per
                            // <product>". A null user currency is appended as text through
                            // StringBuilder.
                            StringBuilder sbD = new StringBuilder().append((char) 8776);
                            sbD.append(ledger2.getCryptoConversionPrice());
                            sbD.append(' ');
                            Product product3X = sharedPrefs.getUserCurrency();
                            String product4 = sbD.append(product3X != null ? product3X.getProduct() : null).append(' ').append(ctx.getString(R.string.per)).append(' ').append(product2).toString();
                            StringBuilder sbD2 = new StringBuilder().append((char) 8776);
                            Object cryptoFeeText = "--";
                            LedgerMeta ledger3 = transaction.getLedger();
                            // The fee is formatted with the product's decimal places. Without a
                            // ledger or a fee, the row shows the same leading symbol followed by
                            // "--".
                            if (ledger3 != null) {
                                Double cryptoFee = ledger3.getCryptoFee();
                                if (cryptoFee != null) {
                                    cryptoFeeText = NumberFormats.formatDecimalDown(cryptoFee, productXX.getDecimalPlaces());
                                }
                            }
                            String string3 = sbD2.append(cryptoFeeText).append(' ').append(product2).toString();
                            // This sheet uses a 24-hour day-first date, unlike the long 12-hour
                            // format used by the transfer and generic sheets.
                            String strFormatMillis = FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "dd/MM/yyyy HH:mm");
                            String string4 = GeneralHelper.instance.getStatusText(ctx, transaction.getStatus()).toString();
                            // An empty status string from getStatusText falls back to the
                            // completed label, so the status row is never blank.
                            if (string4.length() == 0) {
                                string4 = ctx.getString(R.string.transaction_completed);
                            }
                            Integer numValueOf3 = Integer.valueOf(R.drawable.ic_activity_freedom);
                            Integer numValueOf4 = Integer.valueOf(i10);
                            // Row order is: the fiat amount in the primary colour; the coin; the
                            // crypto amount, labelled "amount" plus '.' to keep the label distinct
                            // from row 0; the price; the fee; the date; and the status.
                            ActivityData[] objArr = new ActivityData[7];
                            String string5 = ctx.getString(R.string.amount);
                            objArr[0] = new ActivityData(string5, fiatAmountByUserCurrency, R.color.btz_color_primary, null, null, 24);
                            String string6 = ctx.getString(R.string.converted_coin);
                            objArr[1] = new ActivityData(string6, product2, 0, null, null, 28);
                            objArr[2] = new ActivityData(ctx.getString(R.string.amount) + '.', string2, 0, null, null, 28);
                            String string7 = ctx.getString(R.string.price);
                            objArr[3] = new ActivityData(string7, product4, 0, null, null, 28);
                            String string8 = ctx.getString(R.string.fee_in_withdraw);
                            objArr[4] = new ActivityData(string8, string3, 0, null, null, 28);
                            String string9 = ctx.getString(R.string.date_2);
                            objArr[5] = new ActivityData(string9, strFormatMillis, 0, null, null, 28);
                            String string10 = ctx.getString(R.string.status);
                            objArr[6] = new ActivityData(string10, string4, 0, null, null, 28);
                            activityModelA2 = new ActivityModel(numValueOf3, numValueOf4, null, null, false, null, title, kotlin.collections.CollectionsKt.listOf(objArr), 60);
                        }
                    } else {
                        // Crypto and fiat top-ups differ only in which type counts as the request
                        String requestType;
                        // For example, "freedomcard_topup_refund" maps to
                        // "freedomcard_topup_request". Because it differs from that request type,
                        // it gets the left arrow and reads the credit amount. The request type
                        // itself keeps the right arrow and reads the debit.
                        switch (str) {
                            case "freedomcard_crypto_topup_request":
                            case "freedomcard_crypto_topup_refund":
                                requestType = "freedomcard_crypto_topup_request";
                                break;
                            case "freedomcard_topup_request":
                            case "freedomcard_topup_refund":
                                requestType = "freedomcard_topup_request";
                                break;
                            default:
                                requestType = null;
                                break;
                        }
                        // An unmatched type leaves requestType null, so no model is built and the
                        // tap does nothing.
                        if (requestType != null) {
                            if (!Objects.equals(str, requestType)) {
                                i10 = R.drawable.ic_activity_arrow_left;
                            }
                            BigDecimal amount;
                            if (Objects.equals(str, requestType)) {
                                amount = transaction.getDebit();
                            } else {
                                amount = transaction.getCredit();
                            }
                            // A missing debit or credit is shown as a formatted zero rather than
                            // failing.
                            if (amount == null) {
                                amount = BigDecimal.ZERO;
                            }
                            String amountText = app.wallet.AmountFormat.formatAmount(amount);
                            BigDecimal fee = transaction.getFee();
                            // A missing fee likewise shows as a formatted zero.
                            if (fee == null) {
                                fee = BigDecimal.ZERO;
                            }
                            String feeText = app.wallet.AmountFormat.formatAmount(fee);
                            String strFormatMillis = FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "dd/MM/yyyy HH:mm");
                            String statusText = GeneralHelper.instance.getStatusText(ctx, transaction.getStatus()).toString();
                            if (statusText.length() == 0) {
                                statusText = ctx.getString(R.string.transaction_completed);
                            }
                            Integer numValueOf3 = Integer.valueOf(R.drawable.ic_activity_freedom);
                            Integer numValueOf4 = Integer.valueOf(i10);
                            // The amount row uses the primary colour, matching the conversion
                            // sheet's first row.
                            ActivityData[] objArr = new ActivityData[4];
                            objArr[0] = new ActivityData(ctx.getString(R.string.amount), amountText, R.color.btz_color_primary, null, null, 24);
                            objArr[1] = new ActivityData(ctx.getString(R.string.fee_in_withdraw), feeText, 0, null, null, 28);
                            objArr[2] = new ActivityData(ctx.getString(R.string.date_2), strFormatMillis, 0, null, null, 28);
                            objArr[3] = new ActivityData(ctx.getString(R.string.status), statusText, 0, null, null, 28);
                            activityModelA2 = new ActivityModel(numValueOf3, numValueOf4, null, null, false, null, title, kotlin.collections.CollectionsKt.listOf(objArr), 60);
                        }
                    }
                    // A null model means no matching product or request type was found, and the
                    // listener is not called.
                    if (activityModelA2 != null) {
                        adapter.listener.onActivityClicked(activityModelA2);
                    }
                    return;
                }
                case "cbi_future_to_spot":
                case "cbi_spot_to_future":
                case "internal_transfer": {
                    String title2 = ((AppCompatTextView) holder.binding.titleView).getText().toString();
                    Context ctx2 = adapter.context;
                    // Throws a NullPointerException when the row was bound without a product. The
                    // amount, fee and icon below all read from it.
                    Objects.requireNonNull(product);
                    String transactionType3 = transaction.getTransactionType();
                    // The type is split on commas with no limit, and only a result of exactly two
                    // parts takes the account-lookup path.
                    List listG02 = transactionType3 != null ? kotlin.text.StringsKt.split(transactionType3, new String[]{","}, false, 0) : null;
                    kotlin.Pair pair;
                    // A type of the form "fromAccountId,toAccountId" names both accounts
                    if (listG02 != null && listG02.size() == 2) {
                        AccountInfo accountInfo = null;
                        // Each lookup is a linear scan over the stored accounts that stops at the
                        // first id match, or leaves null if none matches. Both parts must parse as
                        // integers, or parseInt throws a NumberFormatException out of onClick.
                        for (AccountInfo account : SharedPrefs.INSTANCE.getAccounts()) {
                            if (account.getAccountId() == Integer.parseInt((String) listG02.get(0))) {
                                accountInfo = account;
                                break;
                            }
                        }
                        String string11 = accountInfo != null ? accountInfo.getAccountName() : null;
                        AccountInfo accountInfo2 = null;
                        for (AccountInfo account : SharedPrefs.INSTANCE.getAccounts()) {
                            if (account.getAccountId() == Integer.parseInt((String) listG02.get(1))) {
                                accountInfo2 = account;
                                break;
                            }
                        }
                        String string12 = accountInfo2 != null ? accountInfo2.getAccountName() : null;
                        // Each account name maps to a wallet label by prefix: "th" gives the th
                        // spot wallet, "gl" gives the gl spot wallet, and any other name, or an
                        // account that was not found, gives the gl futures wallet.
                        pair = new kotlin.Pair<>(string11 != null && kotlin.text.StringsKt.startsWith(string11, "th", false) ? ctx2.getString(R.string.th_spot_wallet) : string11 != null && kotlin.text.StringsKt.startsWith(string11, "gl", false) ? ctx2.getString(R.string.gl_spot_wallet) : ctx2.getString(R.string.gl_futures_wallet), string12 != null && kotlin.text.StringsKt.startsWith(string12, "th", false) ? ctx2.getString(R.string.th_spot_wallet) : string12 != null && kotlin.text.StringsKt.startsWith(string12, "gl", false) ? ctx2.getString(R.string.gl_spot_wallet) : ctx2.getString(R.string.gl_futures_wallet));
                    } else {
                        // Without an id pair, the direction comes from the type itself. An
                        // internal transfer in this path shows "--" for both ends.
                        String transactionType4 = transaction.getTransactionType();
                        if (Objects.equals(transactionType4, "cbi_spot_to_future")) {
                            pair = new kotlin.Pair<>(ctx2.getString(R.string.gl_spot_wallet), ctx2.getString(R.string.gl_futures_wallet));
                        } else if (Objects.equals(transactionType4, "cbi_future_to_spot")) {
                            pair = new kotlin.Pair<>(ctx2.getString(R.string.gl_futures_wallet), ctx2.getString(R.string.gl_spot_wallet));
                        } else {
                            pair = new kotlin.Pair<>("--", "--");
                        }
                    }
                    String str2 = (String) pair.a;
                    String str3 = (String) pair.b;
                    // Side "in" shows the credit. Any other side, null included, shows the debit.
                    String strFormatAmountWithSymbol = AppHelpers.formatAmountWithSymbol(product, Objects.equals(transaction.getSide(), "in") ? transaction.getCredit() : transaction.getDebit());
                    // The fee row is built from a fixed zero, formatted with the product's decimal
                    // places and followed by the product name.
                    Double feeAmount = 0.0d;
                    String string13 = new StringBuilder().append(GeneralHelper.formatAmount(feeAmount != null ? feeAmount.doubleValue() : 0.0d, product.getDecimalPlaces())).append(' ').append(product.getProduct()).toString();
                    String strFormatMillis2 = FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "MMMM dd, yyyy hh:mm:ss a");
                    // This sheet always reports the completed status and does not read the
                    // transaction's own status.
                    String string14 = ctx2.getString(R.string.transaction_completed);
                    // The icon is the coin icon for the product, and no secondary icon is passed
                    // to the model.
                    Integer numValueOf5 = GeneralHelper.instance.getCoinIconRes(product.getProduct());
                    ActivityData[] objArr2 = new ActivityData[6];
                    String string15 = ctx2.getString(R.string.from);
                    objArr2[0] = new ActivityData(string15, str2, 0, null, null, 28);
                    String string16 = ctx2.getString(R.string.to);
                    objArr2[1] = new ActivityData(string16, str3, 0, null, null, 28);
                    String string17 = ctx2.getString(R.string.amount);
                    objArr2[2] = new ActivityData(string17, strFormatAmountWithSymbol, 0, null, null, 28);
                    String string18 = ctx2.getString(R.string.fee);
                    objArr2[3] = new ActivityData(string18, string13, 0, null, null, 28);
                    String string19 = ctx2.getString(R.string.date);
                    objArr2[4] = new ActivityData(string19, strFormatMillis2, 0, null, null, 28);
                    String string20 = ctx2.getString(R.string.status);
                    objArr2[5] = new ActivityData(string20, string14, 0, null, null, 28);
                    ActivityModel activityModelA = new ActivityModel(numValueOf5, null, null, null, false, null, title2, kotlin.collections.CollectionsKt.listOf(objArr2), 62);
                    adapter.listener.onActivityClicked(activityModelA);
                    return;
                }
                default:
                    break;
            }
        }
        // Generic sheet for every type not handled above. str becomes the heading, and titleString
        // becomes the "type" row.
        Context ctx3 = adapter.context;
        Objects.requireNonNull(product);
        String str;
        String titleString;
        // Unlike the branches above, this sheet is keyed on the title, not the transaction type. A
        // null title gives the "other" heading.
        String title3 = transaction.getTitle();
        if (title3 != null) {
            switch (title3) {
                case "cbi_spot_to_future":
                    str = ctx3.getString(R.string.transfer_crypto, product.getProduct());
                    break;
                case "cbi_future_to_spot":
                    str = ctx3.getString(R.string.transfer_crypto, product.getProduct());
                    break;
                case "other":
                    // For "other", side "in" gives the credit label. Any other side, null
                    // included, gives the debit label.
                    if (!Objects.equals(transaction.getSide(), "in")) {
                        str = ctx3.getString(R.string.debit);
                        break;
                    }
                    str = ctx3.getString(R.string.credit);
                    break;
                case "dust_conversion":
                    str = ctx3.getString(R.string.dust_conversion);
                    break;
                case "promotion":
                    str = ctx3.getString(R.string.promotion);
                    break;
                case "referral":
                    str = ctx3.getString(R.string.referrals);
                    break;
                case "reward":
                    str = ctx3.getString(R.string.chest);
                    break;
                case "internal_transfer":
                    str = ctx3.getString(R.string.transfer_crypto, product.getProduct());
                    break;
                default:
                    str = ctx3.getString(R.string.other);
                    break;
            }
        } else {
            str = ctx3.getString(R.string.other);
        }
        // The second switch maps a null title to "", which falls to the default and reuses the
        // heading. For example, "freedomcard_reward" gets the "other" heading from the first
        // switch but the card label here.
        switch (title3 != null ? title3 : "") {
            case "freedomcard_reward":
                titleString = ctx3.getString(R.string.card);
                break;
            case "reward":
                titleString = ctx3.getString(R.string.receive_cryptocurrency, product.getProduct());
                break;
            case "promotion":
                titleString = ctx3.getString(R.string.receive_cryptocurrency, product.getProduct());
                break;
            case "referral":
                titleString = ctx3.getString(R.string.receive_cryptocurrency, product.getProduct());
                break;
            case "dust_conversion":
                // For dust conversions, side "in" reads as receiving the product and any other
                // side reads as a deduction, while the heading stays the dust-conversion label.
                if (!Objects.equals(transaction.getSide(), "in")) {
                    titleString = ctx3.getString(R.string.deduct_crypto, product.getProduct());
                    break;
                } else {
                    titleString = ctx3.getString(R.string.receive_cryptocurrency, product.getProduct());
                    break;
                }
            default:
                titleString = str;
                break;
        }
        // Same credit/debit choice by side as the transfer sheet.
        String strFormatAmountWithSymbol2 = AppHelpers.formatAmountWithSymbol(product, Objects.equals(transaction.getSide(), "in") ? transaction.getCredit() : transaction.getDebit());
        String strFormatMillis3 = FormatUtilsKt.formatMillis(transaction.getTimeStamp(), "MMMM dd, yyyy hh:mm:ss a");
        Integer numValueOf6 = GeneralHelper.instance.getCoinIconRes(product.getProduct());
        // Four rows: type, a fixed "from" text, amount and date. Unlike the other sheets, there is
        // no status or fee row.
        ActivityData[] objArr9 = new ActivityData[4];
        String string21 = ctx3.getString(R.string.type);
        objArr9[0] = new ActivityData(string21, titleString, 0, null, null, 28);
        String string22 = ctx3.getString(R.string.from);
        objArr9[1] = new ActivityData(string22, "Example Holdings Inc.", 0, null, null, 28);
        String string23 = ctx3.getString(R.string.amount);
        objArr9[2] = new ActivityData(string23, strFormatAmountWithSymbol2, 0, null, null, 28);
        String string24 = ctx3.getString(R.string.date);
        objArr9[3] = new ActivityData(string24, strFormatMillis3, 0, null, null, 28);
        ActivityModel activityModelA = new ActivityModel(numValueOf6, null, null, null, false, null, str, kotlin.collections.CollectionsKt.listOf(objArr9), 62);
        adapter.listener.onActivityClicked(activityModelA);
    }
}
