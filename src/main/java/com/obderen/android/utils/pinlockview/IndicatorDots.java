/*
 * Draws a centred horizontal row of round dots, one per PIN digit, and recolours them as digits
 * are entered. PinLockView sets the number of dots through setPinLength and calls updateDot with
 * the count of digits already typed.
 */
package com.obderen.android.utils.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * One dot per PIN digit; the first {@code length} dots are filled as digits are entered.
 */
public class IndicatorDots extends LinearLayout {
    private static final int FILLED = Color.WHITE;
    /**
     * Empty dots are white with a partial alpha, so they show dimmer than the filled ones.
     */
    private static final int EMPTY = Color.argb(0x55, 0xFF, 0xFF, 0xFF);

    /**
     * Four dots until setPinLength changes the count.
     */
    private int pinLength = 4;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        buildDots();
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        buildDots();
    }

    /** Fills the first {@code length} dots and empties the rest. */
    public void updateDot(int length) {
        // Only existing dots are coloured, so a length above the dot count fills all of them, and
        // zero empties all. The cast holds because buildDots gives every dot a GradientDrawable.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i < length ? FILLED : EMPTY);
        }
    }

    private void buildDots() {
        // Old dots are removed so a new length replaces the row; their filled state is lost until
        // updateDot runs again.
        removeAllViews();
        // Each dot is 12 dp square, e.g. 36 px at density 3.0. Half that on each side puts 12 dp
        // between neighbouring dots.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(EMPTY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
