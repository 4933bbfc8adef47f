package app.deposit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Updates the next button when the toggle changes.
public final class RememberToggleListener extends Lambda implements Function1 {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new RememberToggleListener object associated with the given fragment.
     *
     * @param fragment The deposit conditions fragment.
     */
    public RememberToggleListener(DepositConditionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The toggle's Boolean is unboxed and dropped, and only the fragment goes to updateNextButton.
     * A null argument throws before the update.
     */
    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();

        // Update the next button.
        fragment.updateNextButton(fragment);

        return Unit.INSTANCE;
    }
}
