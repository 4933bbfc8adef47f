package app.deposit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Updates the next button when the toggle changes.
public final class NotificationToggleListener extends Lambda implements Function1 {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new NotificationToggleListener object initializing with fragment.
     *
     * @param fragment The deposit conditions fragment whose next button is updated.
     */
    public NotificationToggleListener(DepositConditionsFragment fragment) {
        super(1);

        this.fragment = fragment;
    }

    /**
     * The Boolean is unboxed and then discarded, and updateNextButton receives only the fragment.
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
