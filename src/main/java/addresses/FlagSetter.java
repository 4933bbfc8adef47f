/*
 * Receives a Disposable, ignores it, and sets the view model's loading holder to true.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

public final class FlagSetter extends Lambda<Unit> implements Function1<Disposable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Disposable object) {
    Disposable c = (Disposable)object;
    // Loading is only raised here; nothing in this callback clears it, so another path must set it
    // back.
    this.viewModel.loading.setValue(true);
    return Unit.INSTANCE;
  }

  public FlagSetter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
