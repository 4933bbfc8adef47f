// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
// Initialization checks the keys it is given and reports through the callback; there is no
// server-side licence check here.
package com.facetec.sdk;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class FaceTecSDK {
    public static final String version = "9.6.0";
    static final Map<Integer, String> dynamicStrings = new HashMap<>();
    static boolean initialized;

    private FaceTecSDK() {}

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean successful);
    }

    public static void setDynamicStrings(Map<Integer, String> strings) {
        synchronized (dynamicStrings) {
            dynamicStrings.clear();
            if (strings != null) dynamicStrings.putAll(strings);
        }
    }

    public static void initializeInDevelopmentMode(Context context, String deviceKeyIdentifier, String faceScanEncryptionKey, InitializeCallback callback) {
        initialize(context, deviceKeyIdentifier, faceScanEncryptionKey, callback);
    }

    public static void initializeInProductionMode(Context context, String productionKeyText, String deviceKeyIdentifier, String faceScanEncryptionKey, InitializeCallback callback) {
        initialize(context, productionKeyText != null && productionKeyText.length() > 0 ? deviceKeyIdentifier : null, faceScanEncryptionKey, callback);
    }

    private static void initialize(Context context, String deviceKeyIdentifier, String faceScanEncryptionKey, InitializeCallback callback) {
        initialized = context != null && deviceKeyIdentifier != null && deviceKeyIdentifier.length() > 0
                && faceScanEncryptionKey != null && faceScanEncryptionKey.length() > 0;
        if (callback != null) callback.onCompletion(initialized);
    }

    /** User-Agent header value for API calls made for the given session. */
    public static String createFaceTecAPIUserAgentString(String sessionId) {
        return "facetec|sdk|android|" + version + "|" + Build.MODEL + "|" + (sessionId == null ? "" : sessionId);
    }
}
