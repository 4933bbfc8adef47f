/*
 * Stand-in for the static helpers of Firebase Crashlytics' CommonUtils that the code calls
 * (Firebase is served only by Google's own repository). isRooted does the library's checks: a
 * test-keys build, or a Superuser app or su binary on the device, outside the emulator.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class CommonUtils {
    private static final String GOLDFISH = "goldfish";
    private static final String RANCHU = "ranchu";
    private static final String SDK = "sdk";

    public static boolean isEmulator(Context context) {
        return Build.PRODUCT != null && (SDK.equals(Build.PRODUCT) || Build.PRODUCT.contains("sdk_"))
                || GOLDFISH.equals(Build.HARDWARE) || RANCHU.equals(Build.HARDWARE);
    }

    public static boolean isRooted(Context context) {
        boolean isEmulator = isEmulator(context);
        String buildTags = Build.TAGS;
        if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        return !isEmulator && new File("/system/xbin/su").exists();
    }

    public static String streamToString(InputStream is) throws IOException {
        Scanner scanner = new Scanner(is).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                android.util.Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
