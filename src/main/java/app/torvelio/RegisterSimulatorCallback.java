/*
 * Success callback for registerAgreement that ignores the agreement response and calls
 * registerSimulator, so simulator registration starts only after the agreement request succeeds.
 */
package app.torvelio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterSimulatorCallback extends Lambda implements Function1 {
    public final TorveLioViewModel viewModel;

    public RegisterSimulatorCallback(TorveLioViewModel torveLioViewModel) {
        super(1);
        this.viewModel = torveLioViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        this.viewModel.registerSimulator();
        return Unit.INSTANCE;
    }
}
