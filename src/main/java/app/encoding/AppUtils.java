/*
 * Static helpers: showing a SelectCoinDialog under a fragment, starting the PIN screen through the
 * activity's result launcher, rendering a stack trace as text, adding a suppressed exception, and
 * reading a Reader to the end. All but readAll first null-check their leading argument with Kotlin
 * Intrinsics, and none keep state.
 */
package app.encoding;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.model.AccountPosition;
import com.obderen.android.MainActivity;
import com.obderen.android.PinActivity;
import com.obderen.android.core.data.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch4.PinScreenMode;
import app.trade.ui.SelectCoinDialog;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;

public final class AppUtils {
    /**
     * A non-null position reaches the dialog as the "position" parcelable argument, while null
     * shows it with no arguments. Both branches use the child fragment manager and no tag.
     */
    public static final void showDialog(Fragment fragment, AccountPosition position) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        if (position == null) {
            new SelectCoinDialog().show(fragment.getChildFragmentManager(), null);
        } else {
            SelectCoinDialog dialog = new SelectCoinDialog();
            Bundle arguments = new Bundle(); arguments.putParcelable("position", position); dialog.setArguments(arguments);
            dialog.show(fragment.getChildFragmentManager(), null);
        }

    }

    public static void launchPinActivity(MainActivity activity, PinScreenMode mode) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intent intent = new Intent(activity, PinActivity.class);
        // An empty stored PIN overrides the requested mode with SET_PIN, and any non-empty PIN
        // passes mode through unchanged.
        boolean isPinEmpty = SharedPrefs.INSTANCE.getPinCode().length() == 0;

        if (isPinEmpty) {
                intent.putExtra("PIN_MODE_KEY", PinScreenMode.SET_PIN);
        } else {
                intent.putExtra("PIN_MODE_KEY", mode);
        }
        activity.getPinResult().launch((intent));
    }

    public static final String stackTraceToString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "sw.toString()");
        return text;
    }

    public static final void addSuppressed(
            Throwable throwable,
            Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so the
        // same instance is skipped.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    public static final String readAll(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            // Copies up to 8192 chars per read until read returns -1, and the reader is never
            // closed here.
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                stringWriter.write(buffer, 0, read);
            }
            String text = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
            return text;
        } catch (Throwable thrown) {
            // Any failure, checked IOException included, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime and the original throwable is thrown
        // as is.
        throw (T) thrown;
    }
}
