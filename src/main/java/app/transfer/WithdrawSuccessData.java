/*
 * Immutable, serializable record of an external withdrawal's success details. It holds the
 * destination, network name, fiat and crypto amounts with their symbols, date, fee, note,
 * destination tag and an optional saved address entry. walletName and referenceNo are not
 * constructor arguments and are fixed to empty strings. equals, hashCode and toString cover all
 * thirteen fields.
 */
package app.transfer;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class WithdrawSuccessData implements Serializable {
  public final String sentTo;
  public final String walletName;
  /**
   * The constructor does not null-check this field, yet hashCode calls network.hashCode(), so
   * hashing requires a non-null network. ConfirmTransferAction passes an empty string when the
   * name is missing.
   */
  public final String network;
  public final String fiatAmount;
  public final String fiatSymbol;
  public final String cryptoAmount;
  public final String cryptoSymbol;
  /**
   * This is always empty from this constructor. It still takes part in equals and hashCode but
   * never tells two records apart.
   */
  public final String referenceNo;
  /**
   * date may be null, and hashCode counts it as 0.
   */
  public final String date;
  public final String fee;
  public final String note;
  public final String destinationTag;
  /**
   * This may be null, in which case hashCode adds 0 for it.
   */
  public final AddressWallet addressWallet;

  public WithdrawSuccessData(String sentTo, String network, String fiatAmount, String fiatSymbol, String cryptoAmount,
      String cryptoSymbol, String date, String fee, String note, String destinationTag, AddressWallet addressWallet) {
    // Eight strings are null-checked; network, date and addressWallet are not.
    Intrinsics.checkNotNullParameter(sentTo, "sentTo");
    Intrinsics.checkNotNullParameter(fiatAmount, "fiatAmount");
    Intrinsics.checkNotNullParameter(fiatSymbol, "fiatSymbol");
    Intrinsics.checkNotNullParameter(cryptoAmount, "cryptoAmount");
    Intrinsics.checkNotNullParameter(cryptoSymbol, "cryptoSymbol");
    Intrinsics.checkNotNullParameter(fee, "fee");
    Intrinsics.checkNotNullParameter(note, "note");
    Intrinsics.checkNotNullParameter(destinationTag, "destinationTag");
    this.sentTo = sentTo;
    this.walletName = "";
    this.network = network;
    this.fiatAmount = fiatAmount;
    this.fiatSymbol = fiatSymbol;
    this.cryptoAmount = cryptoAmount;
    this.cryptoSymbol = cryptoSymbol;
    this.referenceNo = "";
    this.date = date;
    this.fee = fee;
    this.note = note;
    this.destinationTag = destinationTag;
    this.addressWallet = addressWallet;
  }

  @Override
  public final int hashCode() {
    // This uses the same 31-multiplier fold as the other transfer records, with addressWallet
    // added last without a multiply.
    int result = sentTo.hashCode() * 31;
    result = (result + walletName.hashCode()) * 31;
    result = (result + network.hashCode()) * 31;
    result = (result + fiatAmount.hashCode()) * 31;
    result = (result + fiatSymbol.hashCode()) * 31;
    result = (result + cryptoAmount.hashCode()) * 31;
    result = (result + cryptoSymbol.hashCode()) * 31;
    result = (result + referenceNo.hashCode()) * 31;
    result = (result + (date == null ? 0 : date.hashCode())) * 31;
    result = (result + fee.hashCode()) * 31;
    result = (result + note.hashCode()) * 31;
    result = (result + destinationTag.hashCode()) * 31;
    return result + (addressWallet != null ? addressWallet.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // The label reads WithdrawSuccessExternal, not the class name.
    return new StringBuilder("WithdrawSuccessExternal(sentTo=").append(sentTo).append(", walletName=").append(walletName)
        .append(", network=").append(network).append(", fiatAmount=").append(fiatAmount).append(", fiatSymbol=").append(fiatSymbol)
        .append(", cryptoAmount=").append(cryptoAmount).append(", cryptoSymbol=").append(cryptoSymbol).append(", referenceNo=")
        .append(referenceNo).append(", date=").append(date).append(", fee=").append(fee).append(", note=").append(note)
        .append(", destinationTag=").append(destinationTag).append(", addressWallet=").append(addressWallet).append(')').toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WithdrawSuccessData)) {
      return false;
    }
    WithdrawSuccessData other = (WithdrawSuccessData) o;
    // Fields are compared in declaration order, including the two constant empty fields, and the
    // first difference returns false.
    if (!Intrinsics.areEqual(sentTo, other.sentTo)) {
      return false;
    }
    if (!Intrinsics.areEqual(walletName, other.walletName)) {
      return false;
    }
    if (!Intrinsics.areEqual(network, other.network)) {
      return false;
    }
    if (!Intrinsics.areEqual(fiatAmount, other.fiatAmount)) {
      return false;
    }
    if (!Intrinsics.areEqual(fiatSymbol, other.fiatSymbol)) {
      return false;
    }
    if (!Intrinsics.areEqual(cryptoAmount, other.cryptoAmount)) {
      return false;
    }
    if (!Intrinsics.areEqual(cryptoSymbol, other.cryptoSymbol)) {
      return false;
    }
    if (!Intrinsics.areEqual(referenceNo, other.referenceNo)) {
      return false;
    }
    if (!Intrinsics.areEqual(date, other.date)) {
      return false;
    }
    if (!Intrinsics.areEqual(fee, other.fee)) {
      return false;
    }
    if (!Intrinsics.areEqual(note, other.note)) {
      return false;
    }
    if (!Intrinsics.areEqual(destinationTag, other.destinationTag)) {
      return false;
    }
    if (!Intrinsics.areEqual(addressWallet, other.addressWallet)) {
      return false;
    }
    return true;
  }
}
