package addresses;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SuccessResultMapper extends Lambda<Unit> implements Function1<ResponseBody, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(ResponseBody object) {
    ResponseBody r = (ResponseBody)object;
    // The response body is never read, so any successful ResponseBody, whatever its content,
    // produces a SuccessEvent.
    this.viewModel.events.setValue(new SuccessEvent());
    return Unit.INSTANCE;
  }

  public SuccessResultMapper(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
