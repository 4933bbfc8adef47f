package addresses;

import network.BasicResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SuccessTrueEmitter extends Lambda<Unit> implements Function1<BasicResponse, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(BasicResponse object) {
    BasicResponse r = (BasicResponse)object;
    // This is the success side of FailureFalseEmitter. Every BasicResponse gives
    // RefreshFlag(true), without reading the response.
    this.viewModel.events.setValue(new RefreshFlag(true));
    return Unit.INSTANCE;
  }

  public SuccessTrueEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
