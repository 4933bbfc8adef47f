/*
 * Thin wrappers over Trace async sections; begin and end need the same name and cookie to pair.
 */
package tracing;

import android.os.Trace;

public final class AsyncTrace {
    public static void beginSection(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }
    public static void endSection(String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }
}
