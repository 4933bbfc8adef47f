/*
 * A long-press listener that the keypad adapter puts on its delete cell. It forwards the press to
 * the adapter's actionListener as a clear request. When no actionListener is set, the press is
 * still consumed and nothing changes.
 */
package ui.pinpad;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears all PIN digits entered when long pressed.
 */
public final class ClearOnLongClickListener implements View.OnLongClickListener {
	public final PinPadAdapter adapter;

public ClearOnLongClickListener(PinPadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View view) {
		PinPadAdapter pinPadAdapter = this.adapter;
		Intrinsics.checkNotNullParameter(pinPadAdapter, "this$0");

		PinPadAdapter.KeyActionListener actionListener = pinPadAdapter.actionListener;
		if (actionListener != null) {
			actionListener.onClearKey();
		}

		// Returning true consumes the long press, so the button's click listener does not also
		// fire and delete a single digit.
		return true;
	}
}
