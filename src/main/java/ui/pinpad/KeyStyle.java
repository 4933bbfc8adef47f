/*
 * A plain mutable theme holder read by PinPadAdapter. size makes the number keys square, width
 * sizes the delete image, and visible and showAuth set how the delete cell behaves.
 */
package ui.pinpad;

import android.graphics.drawable.Drawable;

/**
 * Container for pin keypad visual theming
 *
 */
public final class KeyStyle {
    public Drawable background;
    public Drawable image;
    public int pressedColor;
    public int size;
    public int textColor;
    public int textSize;
    public int width;
    public boolean visible;
    public boolean showAuth;
}
