/*
 * Immutable value object carrying the already-formatted strings the confirmation dialog shows. It
 * has value-based equals, hashCode and toString over all five fields.
 */
package app.trade.ui;

import app.account.model.Instrument;
import unnamed.MiscHelpers;

public final class BuySellConfirmData {
    public final String balance;
    /**
     * etProduct1 and etProduct2 are the entered amounts for the instrument's first and second
     * product. The dialog shows them as quantity and price, swapping which is which between buy
     * and sell.
     */
    public final String etProduct1;
    public final String etProduct2;
    public final String fee;
    /**
     * The only field allowed to be null. When it is, the dialog falls back to empty-symbol icons
     * and passes null symbols to its strings.
     */
    public final Instrument instrument;

    public BuySellConfirmData(Instrument instrument, String etProduct1, String etProduct2, String balance, String fee) {
        // The four strings are rejected with an exception if null, so hashCode can call
        // fee.hashCode() directly without a guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(etProduct1, "etProduct1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(etProduct2, "etProduct2");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(balance, "balance");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fee, "fee");
        this.instrument = instrument;
        this.etProduct1 = etProduct1;
        this.etProduct2 = etProduct2;
        this.balance = balance;
        this.fee = fee;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuySellConfirmData)) {
            return false;
        }
        BuySellConfirmData buySellConfirmData = (BuySellConfirmData) other;
        // Compares field by field with null-safe equality, stopping at the first difference.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.instrument, buySellConfirmData.instrument) || !kotlin.jvm.internal.Intrinsics.areEqual(this.etProduct1, buySellConfirmData.etProduct1) || !kotlin.jvm.internal.Intrinsics.areEqual(this.etProduct2, buySellConfirmData.etProduct2) || !kotlin.jvm.internal.Intrinsics.areEqual(this.balance, buySellConfirmData.balance) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fee, buySellConfirmData.fee)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Instrument currentInstrument = this.instrument;
        // Starts from the instrument hash times 31, using 0 for a null instrument. It then folds
        // in etProduct1, etProduct2 and balance in that order through accumulateHash with
        // multiplier 31, and adds the fee hash last, so equal objects hash equally.
        return this.fee.hashCode() + MiscHelpers.accumulateHash(this.balance, MiscHelpers.accumulateHash(this.etProduct2, MiscHelpers.accumulateHash(this.etProduct1, (currentInstrument == null ? 0 : currentInstrument.hashCode()) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuySellConfirmData(instrument=");
        sb.append(this.instrument);
        sb.append(", etProduct1=");
        sb.append(this.etProduct1);
        sb.append(", etProduct2=");
        sb.append(this.etProduct2);
        sb.append(", balance=");
        sb.append(this.balance);
        sb.append(", fee=");
        sb.append(this.fee);
        sb.append(')');
        return sb.toString();
    }
}
