/*
 * Static helpers for UI code: they configure dialog fragment windows, build receipt models for
 * deposit and withdrawal tickets, look up views, theme attributes, colors and cursor columns, run
 * a busy-wait retry loop, and convert plain values to Gson trees. The helpers keep no state of
 * their own. The two receipt builders log an event, read the selected product from shared
 * preferences, and then assemble labelled rows from localized strings. The dialog helpers throw
 * unless the fragment's dialog and its window already exist.
 */
package app.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.wallet.AmountFormat;
import androidx.fragment.app.DialogFragment;

import activity.ActivityData;
import activity.ActivityModel;

import app.account.model.DepositTicket2;
import app.account.model.Product;
import app.account.model.WithdrawTicket;
import app.ui.widget.FormatUtilsKt;
import app.wallet.HistoryItem;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import common.Sentinel;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.resources.MaterialAttributes;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.EventLogger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


public final class UiHelpersKt {
    public static void applyDialogWindow(DialogFragment dialogFragment, int animationStyle, int defaultsMask) {
        // When the 2 bit of defaultsMask is set, the passed style is ignored and the default dialog
        // animation is used.
        if ((defaultsMask & 2) != 0) {
            animationStyle = R.style.dialog_fragment_animation;
        }
        Intrinsics.checkNotNullParameter(dialogFragment, "<this>");
        // Each null check throws when the fragment has no dialog yet or the dialog has no window,
        // so this must run after the dialog is created.
        Dialog dialog = dialogFragment.getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        Dialog dialog2 = dialogFragment.getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window2 = dialog2.getWindow();
        Intrinsics.checkNotNull(window2);
        // The window resizes when the keyboard appears.
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getAttributes().windowAnimations = animationStyle;
        // MATCH_PARENT in both dimensions, so the dialog fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Performs the same keyboard-resize and full-screen steps as applyDialogWindow and leaves the
     * window's current animation alone. It throws if the dialog or its window is missing.
     */
    public static final void applyFullScreenDialogLayout(DialogFragment dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "<this>");
        Dialog dialog = dialogFragment.getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        Dialog dialog2 = dialogFragment.getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window2 = dialog2.getWindow();
        Intrinsics.checkNotNull(window2);
        // The layout is full screen, but no animation is set here.
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds a deposit receipt with five rows: amount, a fixed recipient name, date, status and
     * reference number. It is titled with the deposit label followed by the selected product's
     * name; when no product is selected, string concatenation makes the title end in the text
     * null.
     */
    public static final ActivityModel createDepositReceipt(DepositTicket2 depositTicket, Context context) {
        String status;
        Intrinsics.checkNotNullParameter(depositTicket, "<this>");
        EventLogger.log("BTZ Activity Type", "A");
        Product selectedProduct = SharedPrefs.INSTANCE.getSelectedProduct();
        String product = selectedProduct != null ? selectedProduct.getProduct() : null;
        Integer valueOf = Integer.valueOf(R.drawable.ic_deposit_thb);
        String sb = context.getString(R.string.deposit) + " " + product;
        String string2 = context.getString(R.string.amount);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.amount)");
        BigDecimal amount = depositTicket.getAmount();
        // String.valueOf turns a missing amount into the text null. The amount row is the one row
        // given the primary color, while the other rows pass 0.
        ActivityData activityData = new ActivityData(string2, String.valueOf(amount != null ? AmountFormat.formatAmount(amount) : null), R.color.btz_color_primary, null, null, 24);
        String depositTo = context.getString(R.string.deposit) + " " + context.getString(R.string.to);
        ActivityData activityData2 = new ActivityData(depositTo, "Example Exchange Inc", 0, null, null, 28);
        String string3 = context.getString(R.string.date_2);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.date_2)");
        Long timestamp = depositTicket.getTimestamp();
        // A missing timestamp leaves the date row blank instead of failing.
        String date = timestamp != null ? FormatUtilsKt.formatTicks(timestamp.longValue()) : "";
        ActivityData activityData3 = new ActivityData(string3, date, 0, null, null, 28);
        String string4 = context.getString(R.string.status);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.status)");
        String status2 = depositTicket.getStatus();
        // Only Rejected and FullyProcessed get their own text. Every other status, including null,
        // shows the deposit-failed text.
        if (Intrinsics.areEqual(status2, "Rejected")) {
            status = context.getString(R.string.deposit_rejected);
        } else if (Intrinsics.areEqual(status2, "FullyProcessed")) {
            status = context.getString(R.string.transaction_completed);
        } else {
            status = context.getString(R.string.deposit_failed);
        }
        Intrinsics.checkNotNullExpressionValue(status, "when (status) {\n        …      }\n                }");
        ActivityData activityData4 = new ActivityData(string4, status, 0, null, null, 28);
        String string5 = context.getString(R.string.reference_no);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.reference_no)");
        String referenceNo = depositTicket.getReferenceNo();
        if (referenceNo == null) {
            referenceNo = "";
        }
        ActivityData activityData5 = new ActivityData(string5, referenceNo, 0, null, null, 28);
        // The rows appear in this fixed order: amount, recipient, date, status, reference.
        List list = kotlin.collections.CollectionsKt.listOf(activityData, activityData2, activityData3, activityData4, activityData5);
        return new ActivityModel(null, null, valueOf, null, false, null, sb, list, 59);
    }

    /**
     * Builds a withdrawal receipt whose rows are amount, fee, destination, date, status and the
     * reference number; its title is the withdraw label followed by the selected product's name.
     */
    public static final ActivityModel createWithdrawReceipt(WithdrawTicket withdrawTicket, Context context, boolean pending) {
        ActivityData activityData;
        Intrinsics.checkNotNullParameter(withdrawTicket, "<this>");
        EventLogger.log("BTZ Activity Type", "B");
        Product selectedProduct = SharedPrefs.INSTANCE.getSelectedProduct();
        String product = selectedProduct != null ? selectedProduct.getProduct() : null;
        // When pending is true the reference row is left null, and it is passed as the last list
        // item.
        if (pending) {
            activityData = null;
        } else {
            String string = context.getString(R.string.reference_no);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.reference_no)");
            // String.valueOf turns a missing reference number into the text null here, whereas the
            // deposit receipt blanks it.
            activityData = new ActivityData(string, String.valueOf(withdrawTicket.getReferenceNo()), 0, null, null, 28);
        }
        String sb = context.getString(R.string.withdraw) + " " + product;
        String requestCode = withdrawTicket.getRequestCode();
        String string2 = context.getString(R.string.amount);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.amount)");
        BigDecimal amount = withdrawTicket.getAmount();
        // As with the deposit receipt, a missing amount shows as the text null; a missing fee at
        // the next step does the same.
        ActivityData activityData2 = new ActivityData(string2, String.valueOf(amount != null ? AmountFormat.formatAmount(amount) : null), R.color.btz_color_primary, null, null, 24);
        String string3 = context.getString(R.string.fee_in_withdraw);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.fee_in_withdraw)");
        BigDecimal fee = withdrawTicket.getFee();
        ActivityData activityData3 = new ActivityData(string3, String.valueOf(fee != null ? AmountFormat.formatAmount(fee) : null), 0, null, null, 28);
        String string4 = context.getString(R.string.withdraw_to);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.withdraw_to)");
        String destination = withdrawTicket.getDestination();
        if (destination == null) {
            destination = "";
        }
        // Destination is the second row in the primary color, after the amount; a missing
        // destination shows blank.
        ActivityData activityData4 = new ActivityData(string4, destination, R.color.btz_color_primary, null, null, 24);
        String string5 = context.getString(R.string.date_2);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.date_2)");
        GeneralHelper generalHelper = GeneralHelper.INSTANCE;
        String createdAt = withdrawTicket.getCreatedAt();
        // The date falls back from createdAt to updatedAt and then to blank before GeneralHelper
        // formats it.
        if (createdAt == null) {
            createdAt = withdrawTicket.getUpdatedAt();
            if (createdAt == null) {
                createdAt = "";
            }
        }
        context.getResources();
        ActivityData activityData5 = new ActivityData(string5, generalHelper.formatTimestamp(createdAt), 0, null, null, 28);
        String string6 = context.getString(R.string.status);
        Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.status)");
        String status = withdrawTicket.getStatus();
        if (status == null) {
            status = "";
        }
        // Status text comes from GeneralHelper, which is given a blank status when the ticket has
        // none.
        ActivityData activityData6 = new ActivityData(string6, generalHelper.getStatusText(context, status).toString(), 0, null, null, 28);
        // toList keeps a null element, so the list always holds six entries, and the last one is
        // null for a pending receipt.
        List list = kotlin.collections.ArraysKt.toList(new ActivityData[]{activityData2, activityData3, activityData4, activityData5, activityData6, activityData});
        Integer valueOf = Integer.valueOf(R.drawable.ic_withdraw_thb);
        // pending is also stored on the model alongside the request code.
        return new ActivityModel(null, null, valueOf, null, pending, requestCode, sb, list, 11);
    }

    /**
     * Searches each direct child's subtree in order and returns the first match. The view itself
     * is never checked, so a group whose own id equals id is returned only if a descendant also
     * matches. A view that is not a group, or a search with no match, gives null.
     */
    public static <T extends View> T findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            T findViewById = viewGroup.getChildAt(index).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Returns 0 when the theme lacks the attribute, so callers cannot tell a missing attribute
     * from one whose data is 0.
     */
    public static int resolveThemeAttribute(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    /**
     * Throws when the attribute is missing, and the view's class name is used in the error
     * message.
     */
    public static int resolveViewAttribute(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Sums the element hash codes, counting null as 0 and letting overflow wrap. This matches the
     * Set.hashCode contract for the same elements; for example, {1, 2} gives 3.
     */
    public static int sumHashCodes(Set set) {
        int sum = 0;
        for (Object next : set) {
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    public static final int getContextColor(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "$this$contextColor");
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns the part of the name before the first slash, so "a/b/c" gives "a"; a name without a
     * slash is returned whole.
     */
    public static final String lastPathSegment(HistoryItem historyItem) {
        Intrinsics.checkNotNullParameter(historyItem, "<this>");
        return kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(historyItem.getName(), new String[]{"/"}, false, 0));
    }

    /**
     * Returns false for any context that is not an Activity.
     */
    public static final boolean isActivityFinishing(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$isFinishing");
        return (context instanceof Activity) && ((Activity) context).isFinishing();
    }

    /**
     * If the plain name is absent, retries the name wrapped in backticks. It returns -1 when
     * neither form exists.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndex("`" + columnName + "`");
    }

    /**
     * Uses the same two-step lookup, but the backtick-quoted retry throws IllegalArgumentException
     * when that form is missing too.
     */
    public static int getColumnIndexOrThrowSafe(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * The alpha of foregroundColor is scaled by alphaFactor before blending over backgroundColor.
     * Example: alpha 255 with alphaFactor 0.5 gives round(127.5) = 128.
     */
    public static int blendColorWithAlpha(int backgroundColor, int foregroundColor, float alphaFactor) {
        // compositeColors lays the scaled foreground over the background, so a factor of 0 yields
        // the background's color. The rounded alpha must stay within 0 to 255, because
        // setAlphaComponent rejects values outside that range.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alphaFactor)), backgroundColor);
    }

    // Busy-waits and evaluates the condition at most three times, at least intervalNanos apart
    public static final boolean retryUntilTrue(long intervalNanos, kotlin.jvm.functions.Function0 function0) {
        // Starting intervalNanos in the past lets the first evaluation run without waiting.
        long lastRunNanos = System.nanoTime() - intervalNanos;
        // attempt counts evaluations; the loop ends after the third evaluation or at the first
        // true result.
        int attempt = 1;
        boolean result = false;
        while (attempt <= 3 && !result) {
            // Spins without sleeping, so the calling thread stays busy while it waits. The
            // interval is measured from the end of the previous evaluation. Example: with a 1 ms
            // interval and a condition that stays false, it evaluates immediately, then at least 1
            // ms after each finish, and returns false after the third try.
            if (System.nanoTime() - lastRunNanos >= intervalNanos) {
                // A null or non-Boolean result from the condition throws here.
                result = (Boolean) function0.invoke();
                lastRunNanos = System.nanoTime();
                attempt++;
            }
        }
        return result;
    }

    /**
     * Recursively converts a value into a Gson tree. Booleans and Integer, Long, Float and Double
     * become primitives, strings stay strings, iterables become arrays and maps become objects.
     * Example: a map from 1 to the list [true, null] gives {"1":[true,null]}, because keys pass
     * through String.valueOf.
     */
    public static final JsonElement toJsonElement(Object value) {
        Object sentinel = Sentinel.INSTANCE;
        JsonElement jsonElement;
        // The sentinel and null both map to JsonNull.
        if (Intrinsics.areEqual(value, Sentinel.INSTANCE)) {
            jsonElement = JsonNull.INSTANCE;
        } else if (value == null) {
            jsonElement = JsonNull.INSTANCE;
        } else {
            // JsonNull is also the default, so a JsonNull input falls out of the check below and
            // returns JsonNull.
            jsonElement = JsonNull.INSTANCE;
            if (!Intrinsics.areEqual(value, jsonElement)) {
                if (value instanceof Boolean) {
                    jsonElement = new JsonPrimitive((Boolean) value);
                } else if (value instanceof Integer) {
                    jsonElement = new JsonPrimitive((Number) value);
                } else if (value instanceof Long) {
                    jsonElement = new JsonPrimitive((Number) value);
                } else if (value instanceof Float) {
                    jsonElement = new JsonPrimitive((Number) value);
                } else if (value instanceof Double) {
                    jsonElement = new JsonPrimitive((Number) value);
                } else if (value instanceof String) {
                    jsonElement = new JsonPrimitive((String) value);
                } else if (value instanceof Date) {
                    // A Date becomes its epoch milliseconds as a number, so new Date(0) gives 0.
                    jsonElement = new JsonPrimitive(Long.valueOf(((Date) value).getTime()));
                } else if (value instanceof Iterable) {
                    JsonArray jsonArray = new JsonArray();
                    jsonElement = jsonArray;
                    for (Object item : (Iterable) value) {
                        jsonArray.add(toJsonElement(item));
                    }
                } else if (value instanceof Map) {
                    JsonObject jsonObject = new JsonObject();
                    jsonElement = jsonObject;
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                        jsonObject.add(String.valueOf(entry.getKey()), toJsonElement(entry.getValue()));
                    }
                } else if (value instanceof JsonObject) {
                    // Existing Gson objects, arrays and primitives are returned as the same
                    // instance.
                    jsonElement = (JsonElement) value;
                } else if (value instanceof JsonArray) {
                    jsonElement = (JsonElement) value;
                } else if (value instanceof JsonPrimitive) {
                    jsonElement = (JsonElement) value;
                } else {
                    // Other numbers, such as Short or BigDecimal, become strings through toString,
                    // so BigDecimal 1.50 gives "1.50".
                    jsonElement = new JsonPrimitive(value.toString());
                }
            }
        }
        return jsonElement;
    }
}
