/*
 * Tracks the selected child index and recolors text children on each change: the newly selected
 * TextView turns white, and the previously selected one takes the new one's former color.
 */
package app.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IndicatorLayout extends LinearLayout {
	public int selectedIndex;

	public IndicatorLayout(final Context context) {
		super(context, (AttributeSet) null);
	}

	public final void setSelectedIndex(final int selectedIndex) {
		if (this.getChildCount() > 0) {
			// Zero means no color was read, so the old child is left unchanged if the new child is
			// not a TextView or its color is exactly zero.
			int currentTextColor = 0;
			// getChildAt returns null for an index out of range, which fails the instanceof check
			// and skips recoloring.
			final View child = this.getChildAt(selectedIndex);
			if (child instanceof TextView) {
				final TextView textView = (TextView) child;
				currentTextColor = textView.getCurrentTextColor();
				textView.setTextColor(-1);
			}
			final View child2 = this.getChildAt(this.selectedIndex);
			if (child2 instanceof TextView) {
				final TextView textView2 = (TextView) child2;
				if (currentTextColor != 0) {
					textView2.setTextColor(currentTextColor);
				}
			}
		}
		this.selectedIndex = selectedIndex;
		this.invalidate();
	}
}
