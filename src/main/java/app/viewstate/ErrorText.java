/*
 * Holds an error string for observers; the constructor rejects null.
 */
package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorText implements ConversionState {
    public final String error;

    public ErrorText(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }
}
