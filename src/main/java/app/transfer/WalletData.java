/*
 * Immutable, serializable bundle describing one transfer: its transaction type plus optional
 * network, recipient, display text, saved wallet, address, destination tag and amount. The
 * constructor can null out any optional argument through a bit mask, and equals, hashCode and
 * toString all cover the same eight fields.
 */
package app.transfer;

public final class WalletData implements java.io.Serializable {
    public final app.model2.AccountProvider network;
    public final String amount;
    public final String address;
    public final String destinationTag;
    public final String recipientDisplay;
    public final app.wallet.models.AddressWallet wallet;
    public final app.model2.UserDetail recipient;
    /**
     * type is the only field checked for null; every other field may be null.
     */
    public final app.ui.adapters.TransactionType type;

    /** Arguments whose bit is set in {@code mask} are replaced by null. */
    public WalletData(app.ui.adapters.TransactionType type2, app.model2.AccountProvider network2, app.model2.UserDetail recipient2, String recipientDisplay2, app.wallet.models.AddressWallet wallet2, String address2, String destinationTag2, String amount2, int mask) {
        // type is checked first and throws on null whatever the mask holds; bit 1 maps to no
        // field.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type2, "type");
        this.type = type2;
        // Bits 2 to 128 map in order to network, recipient, recipientDisplay, wallet, address,
        // destinationTag and amount. Example: mask 34 (2 + 32) stores null for network and address
        // and keeps the rest; mask 0 keeps every argument.
        this.network = (mask & 2) != 0 ? null : network2;
        this.recipient = (mask & 4) != 0 ? null : recipient2;
        this.recipientDisplay = (mask & 8) != 0 ? null : recipientDisplay2;
        this.wallet = (mask & 16) != 0 ? null : wallet2;
        this.address = (mask & 32) != 0 ? null : address2;
        this.destinationTag = (mask & 64) != 0 ? null : destinationTag2;
        this.amount = (mask & 128) != 0 ? null : amount2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields print as "null".
        StringBuilder append = sb.append("WalletData(type=").append(this.type).append(", network=").append(this.network).append(", recipient=").append(this.recipient).append(", recipientDisplay=").append(this.recipientDisplay).append(", wallet=").append(this.wallet).append(", address=").append(this.address).append(", destinationTag=").append(this.destinationTag).append(", amount=");
        return append.append(this.amount).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletData)) {
            return false;
        }
        WalletData walletData = (WalletData) other;
        // type is compared by reference; the other fields go through Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (this.type != walletData.type) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.network, walletData.network)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.recipient, walletData.recipient)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.recipientDisplay, walletData.recipientDisplay)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.wallet, walletData.wallet)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.address, walletData.address)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.destinationTag, walletData.destinationTag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.amount, walletData.amount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash in which each null field contributes 0, with fields taken in the
        // same order as equals, so equal objects hash alike.
        int result = this.type.hashCode();
        int hashCode = result * 31;
        int result2 = this.network == null ? 0 : this.network.hashCode();
        int hashCode3 = (hashCode + result2) * 31;
        int result3 = this.recipient == null ? 0 : this.recipient.hashCode();
        int hashCode4 = (hashCode3 + result3) * 31;
        int result5 = this.recipientDisplay == null ? 0 : this.recipientDisplay.hashCode();
        int hashCode6 = (hashCode4 + result5) * 31;
        int result6 = this.wallet == null ? 0 : this.wallet.hashCode();
        int hashCode7 = (hashCode6 + result6) * 31;
        int result7 = this.address == null ? 0 : this.address.hashCode();
        int hashCode8 = (hashCode7 + result7) * 31;
        int result8 = this.destinationTag == null ? 0 : this.destinationTag.hashCode();
        int hashCode9 = (hashCode8 + result8) * 31;
        return hashCode9 + (this.amount != null ? this.amount.hashCode() : 0);
    }
}
