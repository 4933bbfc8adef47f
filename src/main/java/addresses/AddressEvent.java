/*
 * Wraps one address string as a TransactionEvent; the constructor rejects a null address.
 */
package addresses;

import kotlin.jvm.internal.Intrinsics;

public final class AddressEvent implements TransactionEvent {
  public final String address;

  public AddressEvent(String address) {
    Intrinsics.checkNotNullParameter(address, "address");
    this.address = address;
  }
}
