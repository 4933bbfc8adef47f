/*
 * Carries a list of AddressBook entries as a TransactionEvent; a null list is rejected, and the
 * reference is kept without copying.
 */
package addresses;

import app.wallet.models.AddressBook;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressListEvent implements TransactionEvent {
  public final List<AddressBook> addresses;

  public AddressListEvent(List<AddressBook> addresses) {
    Intrinsics.checkNotNullParameter(addresses, "addresses");
    this.addresses = addresses;
  }
}
