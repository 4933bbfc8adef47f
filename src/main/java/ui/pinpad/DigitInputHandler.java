/*
 * Handles a digit press for a PinLockView. While the pin string is shorter than the configured
 * length, it appends the digit, then updates the indicator dots, the keypad adapter and the
 * PinLockListener, in that order. A press on a full PIN is dropped when ignoreInputWhenFull is
 * set. Otherwise it starts a new PIN from that digit after clearPin. PinPadActionHandler is the
 * counterpart for the delete and clear keys.
 */
package ui.pinpad;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.utils.pinlockview.IndicatorDots;
import com.obderen.android.utils.pinlockview.PinLockView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DigitInputHandler implements PinPadAdapter.DigitListener {
	public final PinLockView pinLockView;

	public DigitInputHandler(PinLockView pinLockView) {
		this.pinLockView = pinLockView;
	}

	@Override
	public final void onDigitPressed(int i) {
		PinLockView lockView = this.pinLockView;
		// Example with a PIN length of 4: pin "123" plus digit 4 gives "1234", dot 4 is updated,
		// and onComplete receives "1234".
		if (lockView.pin.length() < lockView.getPinLength()) {
			lockView.pin = lockView.pin + i;

			if (lockView.hasIndicatorDots()) {
                IndicatorDots indicatorDots = lockView.indicatorDots;
                Intrinsics.checkNotNull(indicatorDots);
                indicatorDots.updateDot(lockView.pin.length());
            }
			// Only the first digit moves the delete cell out of its empty state, so later digits
			// skip setting filledCount and rebinding the cell.
			if (lockView.pin.length() == 1) {
                PinPadAdapter pinPadAdapter = lockView.pinPadAdapter;
                Intrinsics.checkNotNull(pinPadAdapter);
                pinPadAdapter.filledCount = lockView.pin.length();

                RecyclerView.Adapter adapter = lockView.pinPadAdapter;
				Intrinsics.checkNotNull(adapter);
				Intrinsics.checkNotNull(lockView.pinPadAdapter);
				// position 11 holds the delete key
				adapter.notifyItemChanged(11);
            }
			PinLockView lockView2 = this.pinLockView;
			if (lockView2.pinLockListener != null) {
				if (lockView2.pin.length() == lockView2.pinLength) {
					PinLockListener listener = lockView2.pinLockListener;
					Intrinsics.checkNotNull(listener);
					listener.onComplete(lockView2.pin);
				} else {
					PinLockListener listener = lockView2.pinLockListener;
					Intrinsics.checkNotNull(listener);

					String intermediatePin = lockView2.pin;
					Objects.requireNonNull(intermediatePin);
					listener.onPinChange();
				}
			}
		} else if (!lockView.ignoreInputWhenFull) {
			// When input is not ignored, the previous full PIN is discarded and this digit begins
			// the next one. On this path only onPinChange fires, never onComplete.
			lockView.clearPin();

            PinLockView lockView3 = this.pinLockView;
            lockView3.pin = lockView3.pin + i;

			if (lockView3.hasIndicatorDots()) {
                IndicatorDots indicatorDots = lockView3.indicatorDots;
                Intrinsics.checkNotNull(indicatorDots);
				indicatorDots.updateDot(lockView3.pin.length());
            }

            PinLockView lockView4 = this.pinLockView;
			PinLockListener listener = lockView4.pinLockListener;
            if (listener != null) {
                PinLockListener pinLockListener = lockView4.pinLockListener;
                Intrinsics.checkNotNull(pinLockListener);

                String intermediatePin = lockView4.pin;
                Objects.requireNonNull(intermediatePin);
                pinLockListener.onPinChange();
            }
		}
	}
}
