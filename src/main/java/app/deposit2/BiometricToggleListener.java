package app.deposit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Updates the next button when the toggle changes.
public final class BiometricToggleListener extends Lambda implements Function1 {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new instance of the BiometricToggleListener class.
     *
     * @param fragment the deposit conditions fragment.
     */
    public BiometricToggleListener(DepositConditionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The toggle value is unboxed and ignored, and only the fragment is passed on. A null value
     * throws before the button is updated.
     */
    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();

        // Update the next button.
		fragment.updateNextButton(fragment);

		return Unit.INSTANCE;
	}
}
