/*
 * Lays PinPadAdapter's keys out in a three-column grid and keeps the entered pin as public state
 * that the digit and action handlers change through this view. Setters here keep the optional
 * IndicatorDots in step with pinLength and pin, and clearPin resets the pin, the adapter's filled
 * count and the dots together.
 */
package com.obderen.android.utils.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.pinpad.DigitInputHandler;
import ui.pinpad.KeyStyle;
import ui.pinpad.PinLockListener;
import ui.pinpad.PinPadActionHandler;
import ui.pinpad.PinPadAdapter;

/**
 * The PIN pad: a three-column grid of digit keys with a delete key, filling {@link #pin} up to
 * {@link #pinLength} digits. The pad's adapter reports each key to the digit and action handlers,
 * which update the pin, the indicator dots and the listener.
 */
public class PinLockView extends RecyclerView {
    private static final int DEFAULT_PIN_LENGTH = 4;

    public String pin = "";
    public int pinLength = DEFAULT_PIN_LENGTH;
    public boolean ignoreInputWhenFull;
    @Nullable
    public IndicatorDots indicatorDots;
    @Nullable
    public PinLockListener pinLockListener;
    public PinPadAdapter pinPadAdapter;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        KeyStyle style = new KeyStyle();
        style.textColor = Color.WHITE;
        // Key text uses scaledDensity so it follows the user's font size, while the key size and
        // width use density.
        style.textSize = (int) (24 * getResources().getDisplayMetrics().scaledDensity);
        style.visible = true;
        style.size = (int) (64 * getResources().getDisplayMetrics().density);
        style.width = (int) (24 * getResources().getDisplayMetrics().density);
        pinPadAdapter = new PinPadAdapter(context);
        pinPadAdapter.style = style;
        // Both handlers are given this view itself, through which they reach pin, pinLength, the
        // dots and the listener.
        pinPadAdapter.digitListener = new DigitInputHandler(this);
        pinPadAdapter.actionListener = new PinPadActionHandler(this);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(pinPadAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public int getPinLength() {
        return pinLength;
    }

    /**
     * The dots are rebuilt all empty, and pin is left as it is, not cut to the new length.
     */
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void setPinLockListener(@Nullable PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    /**
     * The flag lives in the style all keys share, so every cell is rebound.
     */
    public void setShowDeleteButton(boolean showDeleteButton) {
        pinPadAdapter.style.visible = showDeleteButton;
        pinPadAdapter.notifyDataSetChanged();
    }

    public boolean hasIndicatorDots() {
        return indicatorDots != null;
    }

    /**
     * New dots are sized to pinLength first and then filled for the digits already entered; null
     * only detaches the dots.
     */
    public void setIndicatorDots(@Nullable IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
            indicatorDots.updateDot(pin.length());
        }
    }

    /** Empties the pin, the dots and the delete key's state. */
    public void clearPin() {
        pin = "";
        // filledCount goes back to 0 and only the grid's last cell is rebound to show it.
        pinPadAdapter.filledCount = 0;
        pinPadAdapter.notifyItemChanged(pinPadAdapter.getItemCount() - 1);
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    /**
     * Does exactly what clearPin does; no listener is told.
     */
    public void resetPin() {
        clearPin();
    }
}
