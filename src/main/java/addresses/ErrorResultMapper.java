/*
 * Maps a failed call's Throwable to an event on the view model: an HTTP 409 becomes ConflictEvent,
 * and every other HTTP status or non-HTTP error becomes GenericErrorEvent.
 */
package addresses;

import retrofit2.HttpException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorResultMapper extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final AddressListViewModel viewModel;

  @Override
  public final Unit invoke(Throwable object) {
    Throwable t = (Throwable)object;
    Intrinsics.checkNotNullParameter(t, "it");
    if (t instanceof HttpException) {
      // Only status 409 is singled out; a 404 or 500 HttpException, for example, falls to
      // GenericErrorEvent.
      if (((HttpException)t).code() == 409) {
        this.viewModel.events.setValue(new ConflictEvent());
      } else {
        this.viewModel.events.setValue(new GenericErrorEvent());
      }
    } else {
      this.viewModel.events.setValue(new GenericErrorEvent());
    }
    return Unit.INSTANCE;
  }

  public ErrorResultMapper(AddressListViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
