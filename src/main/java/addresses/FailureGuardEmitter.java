/*
 * Error callback that posts SyncFlag(false) for any non-null Throwable; SuccessGuardEmitter posts
 * SyncFlag(true) for a ResponseBody.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FailureGuardEmitter extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Throwable object) {
    Throwable t = (Throwable)object;
    // The null check comes first, so a null argument throws and no flag is posted.
    Intrinsics.checkNotNullParameter(t, "it");
    this.viewModel.events.setValue(new SyncFlag(false));
    return Unit.INSTANCE;
  }

  public FailureGuardEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
