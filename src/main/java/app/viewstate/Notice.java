/*
 * Holds a text for observers; unlike similar states, null is accepted.
 */
package app.viewstate;

public final class Notice implements ConversionState {
    public final String text;

    public Notice(String text) {
        this.text = text;
    }
}
