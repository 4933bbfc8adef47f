// Stand-in for the document-scanning SDK's (Microblink BlinkID) native library loader, which no
// registry serves. Loads the SDK's native library once; without it, native calls fail when made.
package loader;

public final class NativeLibraryLoader {
    private static boolean tried;
    private static Throwable failure;

    private NativeLibraryLoader() {}

    public static synchronized void ensureLoaded() {
        if (tried) return;
        tried = true;
        try {
            System.loadLibrary("BlinkID");
        } catch (Throwable t) {
            failure = t;
        }
    }

    public static synchronized boolean isLoaded() {
        return tried && failure == null;
    }
}
