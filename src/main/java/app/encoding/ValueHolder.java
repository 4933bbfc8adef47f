package app.encoding;

/**
 * An interface for types to return the int value of the type.
 */
public interface ValueHolder {
  /**
   * Returns the int value of the type.
   *
   * @return The int value of the type.
   */
  int getValue();
}
