package app.deposit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Updates the next button when the toggle changes.
public final class AutoLogoutToggleListener extends Lambda implements Function1 {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new instance of the AutoLogoutToggleListener class.
     *
     * @param fragment the deposit conditions fragment whose next button is updated.
     */
    public AutoLogoutToggleListener(DepositConditionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The new value is unboxed but unused, and updateNextButton gets only the fragment. A null
     * argument throws first, so no update happens.
     */
    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();

        // Update the next button.
        fragment.updateNextButton(fragment);

        return Unit.INSTANCE;
    }
}
