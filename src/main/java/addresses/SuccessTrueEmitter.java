package addresses;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SuccessTrueEmitter extends Lambda<Unit> implements Function1<ResponseBody, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(ResponseBody object) {
    ResponseBody r = (ResponseBody)object;
    // This is the success side of FailureFalseEmitter. Every ResponseBody gives
    // RefreshFlag(true), without reading the response.
    this.viewModel.events.setValue(new RefreshFlag(true));
    return Unit.INSTANCE;
  }

  public SuccessTrueEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
