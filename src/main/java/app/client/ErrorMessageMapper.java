/*
 * Turns a failure into user-facing text and reports it. The exception type picks either a
 * localized string or a text built from the parsed HTTP error body, and each branch logs the stack
 * trace to Logcat and analytics under a prefixed tag. toMessage holds all the logic; the static
 * helpers call it on the shared INSTANCE with no preset message, and logError is the single
 * reporting sink. The generic server-error text is resolved once, when the class loads, from the
 * application context held by SharedPrefUtil.
 */
package app.client;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;
import analytics.EventType;
import app.model2.ApiErrorResponse;
import app.util.AppHelpers;

import com.obderen.android.gl.R;
import com.obderen.android.utils.UserLocale;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import kotlin.ExceptionsKt;

public final class ErrorMessageMapper {
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();
    public static final String serverErrorText;

    static {
        Context context = com.obderen.android.core.data.SharedPrefUtil.INSTANCE.getAppContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        // Resolved once at class initialisation, so it keeps the locale in effect at that moment;
        // the 429 path below resolves server_error again on each call.
        serverErrorText = UserLocale.userLocalizedString(context, R.string.server_error);
    }

    /**
     * A preset message survives only on the HTTP path, where a non-blank one is returned
     * unchanged; every other branch overwrites it. tag feeds both the logged event name and the
     * blank-message fallback.
     */
    public final String toMessage(Throwable e, String tag, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        boolean isTimeout = e instanceof SocketTimeoutException;
        int i = 1;
        // Timeout and unknown-host are IOException subclasses, so they must be tested before the
        // IOException branch, or they would get the no-connection text.
        if (isTimeout ? true : e instanceof UnknownHostException) {
                Context context = com.obderen.android.core.data.SharedPrefUtil.INSTANCE.getAppContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            message = UserLocale.userLocalizedString(context, R.string.time_out_description);
            logError("CONNECTION_" + tag, ExceptionsKt.stackTraceToString(e));
        } else if (e instanceof IOException) {
                Context context = com.obderen.android.core.data.SharedPrefUtil.INSTANCE.getAppContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            message = UserLocale.userLocalizedString(context, R.string.error_no_connection);
            logError("CONNECTION_" + tag, ExceptionsKt.stackTraceToString(e));
        } else if (e instanceof retrofit2.HttpException) {
            String serverError = serverErrorText;
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            ApiErrorResponse errorResponse = AppHelpers.parseError(httpException);
            // Logged before the 429 checks, so every HTTP failure is reported, including the ones
            // that end with the generic text.
            logError("API_" + tag, ExceptionsKt.stackTraceToString(e));
            // Rate limiting (HTTP 429) and account position errors fall back to the generic server error
            if (!AppHelpers.hasCode(errorResponse, 429) && httpException.code() != 429) {
                retrofit2.Response response = httpException.response();
                // The tag test is case-sensitive, and any tag containing "accountPositionsError"
                // skips the built text.
                if ((response != null && response.code() == 429 ? 1 : 0) == 0 && !kotlin.text.StringsKt.contains(tag, "accountPositionsError", false)) {
                    if (message == null) {
                        StringBuilder builder = new StringBuilder();
                        Integer code = errorResponse.getCode(); // the body read above: a second read finds it spent
                        // Example: code 400 and message "Bad request" give "400 : Bad request".
                        // With both null the result is " : ", which is not blank after trimming.
                        StringBuilder prefix = builder.append(code == null ? "" : code).append(" : ");
                        String errorMessage = errorResponse.getMessage();
                        message = prefix.append(errorMessage != null ? errorMessage : "").toString();
                    }
                    // Only a preset blank message reaches this fallback: for example, "  " with
                    // tag "orders" becomes the server error text followed by " : orders".
                    if ((kotlin.text.StringsKt.trim((CharSequence) message).toString().length() != 0 ? 0 : i) != 0) {
                        message = serverError + " : " + tag;
                    }
                    return message;
                }
            }
                Context context = com.obderen.android.core.data.SharedPrefUtil.INSTANCE.getAppContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            message = UserLocale.userLocalizedString(context, R.string.server_error);
        } else {
            // Falls back from getMessage to getLocalizedMessage to the cached server text, so an
            // exception with no message still gets the cached text.
            message = e.getMessage();
            if (message == null) {
                message = e.getLocalizedMessage();
            }
            if (message == null) {
                message = serverErrorText;
            }
            logError("CODE_" + tag, ExceptionsKt.stackTraceToString(e));
        }
        return message;
    }

    /** toMessage with no preset message (toMessageOrDefault(e, tag) in the callers). */
    public static String toMessageOrDefault(Throwable e, String tag) {
        return INSTANCE.toMessage(e, tag, null);
    }

    /** The callers that pass toMessage's default mask themselves (4: no preset message). */
    public static String toMessageOrDefault(Throwable e, String tag, int mask) {
        // Bit 2 of mask blanks the tag, so mask 6 logs under bare prefixes such as "CONNECTION_".
        // The preset message is null whatever the mask.
        return toMessage$default(e, tag, mask);
    }

    /** toMessage for callers that only report the error (report(e, tag)). */
    public static String report(Throwable e, String tag) {
        return INSTANCE.toMessage(e, tag, null);
    }

    /** toMessage with no preset message, for callers that name it getMessage. */
    public static String getMessage(Throwable e, String tag) {
        return INSTANCE.toMessage(e, tag, null);
    }

    /**
     * Sends one analytics CUSTOM event whose name is the prefixed tag and whose single map entry
     * pairs that tag with the stack trace text.
     */
    public final void logError(String tag, String message) {
        Log.e("Error", "Needs Fixing : " + tag + " " + message);
        Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(tag, message));
        Analytics.INSTANCE.logEvent(EventType.CUSTOM, tag, map);
    }

    // Default-argument bridge: bit 2 selects the default tag, bit 4 the default message
    public static String toMessage$default(Throwable e, String tag, int mask) {
        // Message is null, so HTTP errors get the built "code : message" text.
        return INSTANCE.toMessage(e, (mask & 2) != 0 ? "" : tag, null);
    }
}
