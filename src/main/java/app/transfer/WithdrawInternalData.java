/*
 * Immutable, serializable snapshot of an internal withdrawal to another user. It holds the note,
 * the amount as a BigDecimal, display strings for both currencies and the remaining balance, and
 * the recipient. equals, hashCode and toString cover all seven fields.
 */
package app.transfer;

import app.model2.UserDetail;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.math.BigDecimal;

public final class WithdrawInternalData implements Serializable {
  public final String note;
  /**
   * The constructor does not null-check this field, yet hashCode calls amount.hashCode(), so
   * hashing needs a non-null amount.
   */
  public final BigDecimal amount;
  public final String cryptoAmountDisplay;
  public final String fiatAmountDisplay;
  public final String availableBalance;
  /**
   * recipient and recipientDisplay may be null, and hashCode maps a null to 0.
   */
  public final UserDetail recipient;
  public final String recipientDisplay;

  public WithdrawInternalData(String note, BigDecimal amount, String cryptoAmountDisplay, String fiatAmountDisplay,
      String availableBalance, UserDetail recipient, String recipientDisplay) {
    // Only the four strings are null-checked; amount, recipient and recipientDisplay are accepted
    // as given.
    Intrinsics.checkNotNullParameter(note, "note");
    Intrinsics.checkNotNullParameter(cryptoAmountDisplay, "cryptoAmountDisplay");
    Intrinsics.checkNotNullParameter(fiatAmountDisplay, "fiatAmountDisplay");
    Intrinsics.checkNotNullParameter(availableBalance, "availableBalance");
    this.note = note;
    this.amount = amount;
    this.cryptoAmountDisplay = cryptoAmountDisplay;
    this.fiatAmountDisplay = fiatAmountDisplay;
    this.availableBalance = availableBalance;
    this.recipient = recipient;
    this.recipientDisplay = recipientDisplay;
  }

  @Override
  public final int hashCode() {
    // Each field's hash is added and the sum is multiplied by 31, with recipientDisplay added last
    // without a multiply.
    int result = note.hashCode() * 31;
    result = (result + amount.hashCode()) * 31;
    result = (result + cryptoAmountDisplay.hashCode()) * 31;
    result = (result + fiatAmountDisplay.hashCode()) * 31;
    result = (result + availableBalance.hashCode()) * 31;
    result = (result + (recipient == null ? 0 : recipient.hashCode())) * 31;
    return result + (recipientDisplay != null ? recipientDisplay.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return new StringBuilder("WithdrawInternal(note=").append(note).append(", amount=").append(amount)
        .append(", cryptoAmountDisplay=").append(cryptoAmountDisplay).append(", fiatAmountDisplay=").append(fiatAmountDisplay)
        .append(", availableBalance=").append(availableBalance).append(", recipient=").append(recipient).append(", recipientDisplay=")
        .append(recipientDisplay).append(')').toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WithdrawInternalData)) {
      return false;
    }
    WithdrawInternalData other = (WithdrawInternalData) o;
    if (!Intrinsics.areEqual(note, other.note)) {
      return false;
    }
    // BigDecimal equality includes scale, so amounts of 1.0 and 1.00 make two records unequal.
    if (!Intrinsics.areEqual(amount, other.amount)) {
      return false;
    }
    if (!Intrinsics.areEqual(cryptoAmountDisplay, other.cryptoAmountDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(fiatAmountDisplay, other.fiatAmountDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(availableBalance, other.availableBalance)) {
      return false;
    }
    if (!Intrinsics.areEqual(recipient, other.recipient)) {
      return false;
    }
    if (!Intrinsics.areEqual(recipientDisplay, other.recipientDisplay)) {
      return false;
    }
    return true;
  }
}
