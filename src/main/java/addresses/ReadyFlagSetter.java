/*
 * Receives a Disposable without using it and sets the view model's loading holder to true; the
 * body matches FlagSetter and ResultFlagSetter.
 */
package addresses;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ReadyFlagSetter extends Lambda<Unit> implements Function1<Disposable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Disposable object) {
    Disposable c = (Disposable)object;
    this.viewModel.loading.setValue(true);
    return Unit.INSTANCE;
  }

  public ReadyFlagSetter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
