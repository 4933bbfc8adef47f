/*
 * Carries out the keypad's side, delete and clear actions on a PinLockView's pin string. It keeps
 * the indicator dots, the adapter's filledCount and the PinLockListener in step. Delete removes
 * one trailing character, and clear hands off to clearPin. When the pin becomes empty, the delete
 * cell is rebound so it can show its empty-state look, and the listener hears onEmpty instead of
 * onPinChange.
 */
package ui.pinpad;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.utils.pinlockview.IndicatorDots;
import com.obderen.android.utils.pinlockview.PinLockView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PinPadActionHandler implements PinPadAdapter.KeyActionListener {
	public final PinLockView pinLockView;

    public PinPadActionHandler(PinLockView pinLockView) {
        this.pinLockView = pinLockView;
    }

    @Override
	public final void onSideKey() {
        PinLockListener listener = pinLockView.pinLockListener;
        // Unlike the other two actions, this one requires a PinLockListener; with none set,
        // checkNotNull throws.
        Intrinsics.checkNotNull(listener);
        listener.onSideAction();
	}

	@Override
	public final void onDeleteKey() {
        if (pinLockView.pin.length() > 0) {
            PinLockView view = pinLockView;

            String it = pinLockView.pin;
            // Example: "123" becomes "12" and the dots update to 2. "1" becomes "", which takes
            // the empty-state path below.
            String substring = it.substring(0, it.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            view.pin = substring;

            if (pinLockView.hasIndicatorDots()) {
                IndicatorDots indicatorDots = pinLockView.indicatorDots;
                Intrinsics.checkNotNull(indicatorDots);
                indicatorDots.updateDot(pinLockView.pin.length());
            }
            // filledCount drops to 0, so later delete-cell clicks go to the auth listener, and the
            // rebind at cell 11 hides the delete image.
            if (pinLockView.pin.length() == 0) {
                PinPadAdapter pinPadAdapter = pinLockView.pinPadAdapter;
                Intrinsics.checkNotNull(pinPadAdapter);
                pinPadAdapter.filledCount = pinLockView.pin.length();

                RecyclerView.Adapter adapter = pinLockView.pinPadAdapter;
                Intrinsics.checkNotNull(adapter);
                Intrinsics.checkNotNull(pinLockView.pinPadAdapter);
                // position 11 holds the delete key
                adapter.notifyItemChanged(11);
            }

            PinLockView lockView = pinLockView;
            PinLockListener listener = lockView.pinLockListener;
            if (listener != null) {
                if (lockView.pin.length() == 0) {
                    listener = pinLockView.pinLockListener;
                    Intrinsics.checkNotNull(listener);
                    listener.onEmpty();

                    // After onEmpty the pin is set back to the empty string, whatever the listener
                    // did with it.
                    String it2 = "";

                    pinLockView.pin = it2;
                } else {
                    listener = pinLockView.pinLockListener;
                    Intrinsics.checkNotNull(listener);

                    String intermediatePin = pinLockView.pin;
                    Objects.requireNonNull(intermediatePin);
                    listener.onPinChange();
                }
            }
		} else {
            // Delete with nothing entered changes nothing, but it still reports onEmpty.
            PinLockListener listener = pinLockView.pinLockListener;
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    @Override
	public final void onClearKey() {
        // onEmpty follows clearPin. A clear never sends onPinChange.
        pinLockView.clearPin();

        PinLockListener listener = pinLockView.pinLockListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onEmpty();
		}
    }
}
