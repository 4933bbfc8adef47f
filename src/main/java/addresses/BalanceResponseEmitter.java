/*
 * Callback that turns a ValidateCryptoResponse into a LoadingFlag event on the view model's events
 * holder, using the response's result as the flag value.
 */
package addresses;

import app.model2.ValidateCryptoResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * FailureBalanceEmitter is the error counterpart and posts LoadingFlag(false) instead.
 */
public final class BalanceResponseEmitter extends Lambda<Unit> implements Function1<ValidateCryptoResponse, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(ValidateCryptoResponse object) {
    ValidateCryptoResponse text = (ValidateCryptoResponse)object;
    this.viewModel.events.setValue(new LoadingFlag(text.getResult()));
    return Unit.INSTANCE;
  }

  public BalanceResponseEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
