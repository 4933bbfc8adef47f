/*
 * Routes an ApiResponse reply to a ClaimPresenter. A true result notifies the listener and the
 * successes stream. Every other outcome becomes a Throwable on the errors stream, and the listener
 * is not called.
 */
package app.activities;

import app.model2.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CancelCallback implements Callback<ApiResponse> {
    public final ClaimPresenter.Listener state;
    public final ClaimPresenter owner;

    public CancelCallback(ClaimPresenter.Listener listener, ClaimPresenter claimPresenter) {
        this.state = listener;
        this.owner = claimPresenter;
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Transport errors go to errors as they are, with no message mapping and no listener call.
        this.owner.errors.onNext(th);
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ApiResponse apiResponse = response.body();
            Unit unit = null;
            if (apiResponse != null) {
                ClaimPresenter.Listener listener = this.state;
                ClaimPresenter claimPresenter = this.owner;
                // areEqual against Boolean.TRUE treats a null result the same as false.
                if (Intrinsics.areEqual(apiResponse.getResult(), Boolean.TRUE)) {
                    // The listener is called before successes emits, so its code runs first.
                    listener.onResult(true, null);
                    claimPresenter.successes.onNext(apiResponse);
                } else {
                    io.reactivex.rxjava3.subjects.PublishSubject<Throwable> subject = claimPresenter.errors;
                    String error = apiResponse.getMessage();
                    if (error == null) {
                        error = "";
                    }
                    subject.onNext(new Throwable(error));
                }
                unit = Unit.INSTANCE;
            }
            // Reached only when Retrofit gave no parsed body; the raw error-body text, or an empty
            // string, becomes the message.
            if (unit == null) {
                io.reactivex.rxjava3.subjects.PublishSubject<Throwable> subject2 = this.owner.errors;
                ResponseBody basicResponse = response.errorBody();
                String bodyText = basicResponse != null ? basicResponse.string() : null;
                if (bodyText == null) {
                    bodyText = "";
                }
                subject2.onNext(new Throwable(bodyText));
            }
        } catch (Throwable throwable) {
            // Any throw here, including an IOException from errorBody().string(), leaves
            // onResponse unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException from reading the error body) undeclared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
