/*
 * Success callback that posts BusyFlag(true) for a ResponseBody; FailureStatusEmitter posts
 * BusyFlag(false) on error.
 */
package addresses;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SuccessStatusEmitter extends Lambda<Unit> implements Function1<ResponseBody, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(ResponseBody object) {
    ResponseBody r = (ResponseBody)object;
    // The body's content and null-ness are not checked before posting.
    this.viewModel.events.setValue(new BusyFlag(true));
    return Unit.INSTANCE;
  }

  public SuccessStatusEmitter(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
