package app.deposit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Updates the next button when the toggle changes.
public final class AccountToggleListener extends Lambda implements Function1 {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new AccountToggleListener object.
     *
     * @param fragment The deposit conditions fragment whose next button is updated.
     */
    public AccountToggleListener(DepositConditionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The new Boolean is unboxed and dropped, since the button update takes only the fragment. A
     * null value throws before the update runs.
     */
    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();

        // Update the next button.
        fragment.updateNextButton(fragment);

        return Unit.INSTANCE;
    }
}
