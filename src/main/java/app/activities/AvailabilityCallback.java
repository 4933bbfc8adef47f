/*
 * Turns the reply to an availability request into events on the owning StakingViewModel. A usable
 * OptInResponse goes to productInfo, and each failure path becomes a Throwable on
 * productInfoError. onFailure handles transport errors. onResponse handles replies with or without
 * a parsed body, and any exception thrown while it reads an error body is logged and mapped the
 * same way as a transport error.
 */
package app.activities;

import com.google.gson.Gson;

import app.client.ErrorMessageMapper;
import app.events2.AppEventsUtility;
import app.staking.OptInError;
import app.staking.OptInResponse;
import utils.MiscUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvailabilityCallback implements Callback<OptInResponse> {
    public final StakingViewModel owner;

    public AvailabilityCallback(StakingViewModel stakingViewModel) {
        this.owner = stakingViewModel;
    }

    @Override
    public void onFailure(Call<OptInResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // The error is logged under the tag "availProduct" before ErrorMessageMapper turns it into
        // a message.
        AppEventsUtility.logException(th, "availProduct");
        io.reactivex.rxjava3.subjects.PublishSubject<Throwable> subject = this.owner.productInfoError;
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
        subject.onNext(new Throwable(ErrorMessageMapper.INSTANCE.toMessage(th, "availProduct", null)));
    }

    @Override
    public void onResponse(Call<OptInResponse> call, Response<OptInResponse> response) {
        Unit unit;
        String bodyText = "";
        String message = null;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        OptInResponse optInResponse = response.body();
        if (optInResponse != null) {
            StakingViewModel stakingViewModel = this.owner;
            Boolean result = optInResponse.getResult();
            Unit resultUnit = null;
            if (result != null) {
                if (result) {
                    stakingViewModel.productInfo.onNext(optInResponse);
                } else {
                    String error = optInResponse.getError();
                    // An explicit false result with no error text still emits a Throwable, with an
                    // empty message.
                    stakingViewModel.productInfoError.onNext(new Throwable(error == null ? "" : error));
                }
                resultUnit = Unit.INSTANCE;
            }
            // A null result is treated as success: resultUnit stays null and the body still goes
            // to productInfo.
            if (resultUnit == null) {
                stakingViewModel.productInfo.onNext(optInResponse);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when body() was null, as Retrofit gives for a non-2xx reply; the error
        // body is parsed instead.
        if (unit == null) {
            final StakingViewModel stakingViewModel2 = this.owner;
            try {
                MiscUtils miscUtils = MiscUtils.INSTANCE;
                Gson gson = MiscUtils.GsonInstance;
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorText = errorBody.string();
                    if (errorText != null) {
                        bodyText = errorText;
                    }
                }
                // Gson returns null for an empty string, so a missing error body leaves optInError
                // null and throws nothing.
                OptInError optInError = gson.fromJson(bodyText, OptInError.class);
                String message2;
                if (optInError != null && (message2 = optInError.getMessage()) != null) {
                    message = message2;
                } else {
                    // When the error JSON has no message, the raw error text is used; with no
                    // error body at all, message stays null and the Throwable carries no message.
                    ResponseBody basicResponse = response.errorBody();
                    if (basicResponse != null) {
                        message = bodyText;
                    }
                }
                stakingViewModel2.productInfoError.onNext(new Throwable(message));
            } catch (Exception e) {
                AppEventsUtility.logException(e, "availProduct");
                io.reactivex.rxjava3.subjects.PublishSubject<Throwable> productInfoError = stakingViewModel2.productInfoError;
                ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
                productInfoError.onNext(new Throwable(ErrorMessageMapper.INSTANCE.toMessage(e, "availProduct", null)));
            }
        }
    }
}
