/*
 * Holds a back-reference to its ListenKeyManager and has no behavior.
 */
package app.binance;

public final class ListenKeyHelper {

  public final ListenKeyManager owner;

  public ListenKeyHelper(ListenKeyManager owner) {
    this.owner = owner;
  }
}
