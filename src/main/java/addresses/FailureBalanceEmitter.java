/*
 * Error callback that ignores the Throwable's content and posts LoadingFlag(false) to the view
 * model's events, the failure side of BalanceResponseEmitter.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FailureBalanceEmitter extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Throwable object) {
    Throwable t = (Throwable)object;
    // A null Throwable throws here, before any event is posted.
    Intrinsics.checkNotNullParameter(t, "it");
    this.viewModel.events.setValue(new LoadingFlag(false));
    return Unit.INSTANCE;
  }

  public FailureBalanceEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
