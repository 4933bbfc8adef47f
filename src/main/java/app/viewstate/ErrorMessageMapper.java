/*
 * Turns a failed request's Throwable into a user-facing text and posts it as a failed ActionResult
 * on the view model's state. Timeouts get a fixed English text, and connection errors and unknown
 * errors get localized strings. For HTTP errors, the server's JSON error body is parsed and its
 * message is shown, except that status 500 maps to the not_enough_balance resource. Any failure
 * while reading or parsing the body falls back to the exception's own localized message.
 */
package app.viewstate;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.model2.ApiErrorResponse2;

import json.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class ErrorMessageMapper extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TransferViewModel viewModel;
    public final Context context;

    /**
     * The context is kept so that string resources can be resolved when the error arrives.
     */
    public ErrorMessageMapper(TransferViewModel viewModel, Context context) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Builds the message in one of four branches, then always posts exactly one ActionResult and
     * returns Unit.
     */
    @Override
    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        MutableLiveData<app.viewstate.ConversionState> state = this.viewModel.state;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String message;
        // SocketTimeoutException is a subclass of IOException, so it must be tested before the
        // IOException branch; otherwise a timeout would get the no-connection text.
        if (throwable instanceof SocketTimeoutException) {
            message = "Request timed out, please check your network status.";
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ApiErrorResponse2 apiError;
            try {
                Response response = httpException.response();
                ResponseBody errorBody;
                String json = null;
                // When there is no response or no error body, json stays null.
                if (response != null && (errorBody = response.errorBody()) != null) {
                    json = errorBody.string();
                }
                GsonProvider gsonProvider = GsonProvider.instance;
                // Gson returns null for a null json string, so the null check on the next line
                // throws; that exception, and any IOException from reading the body, lands in the
                // catch below.
                apiError = (ApiErrorResponse2) GsonProvider.gson.fromJson(json, ApiErrorResponse2.class);
                Intrinsics.checkNotNullExpressionValue(apiError, "{\n        val json = thi\u2026ponse2::class.java)\n    }");
            } catch (Exception e) {
                Integer integer = 0;
                String localizedMessage = httpException.getLocalizedMessage();
                apiError = new ApiErrorResponse2(integer, localizedMessage);
            }
            Integer integer = apiError.getStatus();
            // A null status or any status other than 500 takes the server's message. For example,
            // status 400 with message "Bad amount" shows "Bad amount", and status 500 shows the
            // balance text regardless of the body.
            if (integer == null || integer.intValue() != 500) {
                message = apiError.getMessage();
                if (message == null) {
                    message = context.getString(com.obderen.android.gl.R.string.server_error);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.server_error)");
                }
            } else {
                message = context.getString(com.obderen.android.gl.R.string.not_enough_balance);
                Intrinsics.checkNotNullExpressionValue(message, "{\n                    co\u2026alance)\n                }");
            }
        } else if (throwable instanceof IOException) {
            message = context.getString(com.obderen.android.gl.R.string.error_no_connection);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_no_connection)");
        } else {
            message = context.getString(com.obderen.android.gl.R.string.server_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.server_error)");
        }
        // Mask 4 nulls the result, so the ActionResult carries only the failure flag and the
        // message. postValue allows this to run on a background thread.
        state.postValue(new ActionResult(false, message, null, 4));
        return Unit.INSTANCE;
    }
}
