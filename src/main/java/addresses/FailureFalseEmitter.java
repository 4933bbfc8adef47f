/*
 * Error callback that posts RefreshFlag(false) to the view model's events for any non-null
 * Throwable.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FailureFalseEmitter extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Throwable object) {
    Throwable t = (Throwable)object;
    Intrinsics.checkNotNullParameter(t, "it");
    // The error's type and message are not inspected, so every failure gives this same event.
    this.viewModel.events.setValue(new RefreshFlag(false));
    return Unit.INSTANCE;
  }

  public FailureFalseEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
