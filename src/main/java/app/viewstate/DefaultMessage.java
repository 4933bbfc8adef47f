/*
 * State whose constructor takes a message but keeps no field.
 */
package app.viewstate;

public final class DefaultMessage implements ConversionState {
    public DefaultMessage(String message) {}
}
