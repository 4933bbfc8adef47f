/*
 * Immutable, serializable snapshot of an external withdrawal. It holds plain amount text,
 * ready-made display strings, the recipient address, network, fee and destination tag. equals,
 * hashCode and toString each cover all nine fields in the same order.
 */
package app.transfer;

import app.model2.AccountProvider;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class WithdrawExternalData implements Serializable {
  public final String note;
  /**
   * This is unformatted number text; ConfirmTransferAction strips grouping commas before passing
   * it in.
   */
  public final String amount;
  public final String cryptoAmountDisplay;
  public final String fiatAmountDisplay;
  public final String totalAmountDisplay;
  public final String recipient;
  /**
   * This is the only field allowed to be null. hashCode counts a null network as 0, and equals
   * compares it with a null-aware check.
   */
  public final AccountProvider network;
  public final String fee;
  public final String destinationTag;

  public WithdrawExternalData(String note, String amount, String cryptoAmountDisplay, String fiatAmountDisplay,
      String totalAmountDisplay, String recipient, AccountProvider network, String fee, String destinationTag) {
    // Every String argument is checked and throws on null, so hashCode can call hashCode on those
    // fields without guards.
    Intrinsics.checkNotNullParameter(note, "note");
    Intrinsics.checkNotNullParameter(amount, "amount");
    Intrinsics.checkNotNullParameter(cryptoAmountDisplay, "cryptoAmountDisplay");
    Intrinsics.checkNotNullParameter(fiatAmountDisplay, "fiatAmountDisplay");
    Intrinsics.checkNotNullParameter(totalAmountDisplay, "totalAmountDisplay");
    Intrinsics.checkNotNullParameter(recipient, "recipient");
    Intrinsics.checkNotNullParameter(fee, "fee");
    Intrinsics.checkNotNullParameter(destinationTag, "destinationTag");
    this.note = note;
    this.amount = amount;
    this.cryptoAmountDisplay = cryptoAmountDisplay;
    this.fiatAmountDisplay = fiatAmountDisplay;
    this.totalAmountDisplay = totalAmountDisplay;
    this.recipient = recipient;
    this.network = network;
    this.fee = fee;
    this.destinationTag = destinationTag;
  }

  @Override
  public final int hashCode() {
    // This is a 31-multiplier fold: each field's hash is added and the sum is multiplied by 31,
    // and destinationTag is added last without a multiply.
    int result = note.hashCode() * 31;
    result = (result + amount.hashCode()) * 31;
    result = (result + cryptoAmountDisplay.hashCode()) * 31;
    result = (result + fiatAmountDisplay.hashCode()) * 31;
    result = (result + totalAmountDisplay.hashCode()) * 31;
    result = (result + recipient.hashCode()) * 31;
    result = (result + (network == null ? 0 : network.hashCode())) * 31;
    result = (result + fee.hashCode()) * 31;
    return destinationTag.hashCode() + result;
  }

  @Override
  public final String toString() {
    // The label reads WithdrawExternal, not the class name.
    return new StringBuilder("WithdrawExternal(note=").append(note).append(", amount=").append(amount)
        .append(", cryptoAmountDisplay=").append(cryptoAmountDisplay).append(", fiatAmountDisplay=").append(fiatAmountDisplay)
        .append(", totalAmountDisplay=").append(totalAmountDisplay).append(", recipient=").append(recipient).append(", network=")
        .append(network).append(", fee=").append(fee).append(", destinationTag=").append(destinationTag).append(')').toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WithdrawExternalData)) {
      return false;
    }
    WithdrawExternalData other = (WithdrawExternalData) o;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if (!Intrinsics.areEqual(note, other.note)) {
      return false;
    }
    if (!Intrinsics.areEqual(amount, other.amount)) {
      return false;
    }
    if (!Intrinsics.areEqual(cryptoAmountDisplay, other.cryptoAmountDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(fiatAmountDisplay, other.fiatAmountDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(totalAmountDisplay, other.totalAmountDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(recipient, other.recipient)) {
      return false;
    }
    if (!Intrinsics.areEqual(network, other.network)) {
      return false;
    }
    if (!Intrinsics.areEqual(fee, other.fee)) {
      return false;
    }
    if (!Intrinsics.areEqual(destinationTag, other.destinationTag)) {
      return false;
    }
    return true;
  }
}
