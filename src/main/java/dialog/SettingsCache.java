/*
 * Each method casts source to the type it needs. readCachedSettings wants a File, as the FileStore
 * constructor supplies; encode wants a Glide ArrayPool; onPointsDetection wants an sk.a_2. On an
 * instance built around another type, encode and onPointsDetection throw ClassCastException, while
 * readCachedSettings catches it, logs it and returns null.
 */
package dialog;

import android.content.Context;
import android.util.Log;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.metadata.detection.points.PointsDetectionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Depending on the wrapped source, reads cached settings from a file, writes streams
 * to files, or forwards point detections.
 */
public final class SettingsCache implements com.bumptech.glide.load.Encoder<Object>, PointsDetectionCallback {

    public Object source;

    public SettingsCache(Object source) {
        this.source = source;
    }

    public final JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and 2 is Log.VERBOSE, so these messages appear only when the tag is
        // enabled at those levels.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        // Stays null when the file is absent or when opening, reading or JSON parsing throws, so
        // callers get null in each of those cases.
        JSONObject settings = null;
        FileInputStream stream = null;
        try {
            File cacheFile = (File) source;
            if (!cacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                stream = new FileInputStream(cacheFile);
                settings = new JSONObject(com.google.firebase.crashlytics.internal.common.CommonUtils.streamToString(stream));
            }
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        } finally {
            // Runs on every path, including the absent-file case where stream is still null.
            com.google.firebase.crashlytics.internal.common.CommonUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    /**
     * Hands the same detection to the source's q and then to its r, in that order.
     */
    @Override
    public final void onPointsDetection(DisplayablePointsDetection detectionResult) {
        ((sk.a_2) source).q.onPointsDetection(detectionResult);
        ((sk.a_2) source).r.onPointsDetection(detectionResult);
    }

    /**
     * Sets source to the common file named com.crashlytics.settings.json, the File form that
     * readCachedSettings expects.
     */
    public SettingsCache(com.google.firebase.crashlytics.internal.persistence.FileStore fileStore) {
        this.source = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    public SettingsCache(Context ctx) {
        this.source = ctx;
    }

    @Override
    public final boolean encode(Object value, File file, com.bumptech.glide.load.Options options) {
        InputStream inputStream = (InputStream) value;
        // Borrows a 64 KiB byte array from the pool; the finally block returns it whether the copy
        // succeeds or fails.
        byte[] buffer = ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) source).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies in chunks of at most 65536 bytes until read returns -1; for example, a
            // 150000-byte stream could take reads of 65536, 65536 and 18928 bytes.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // Becomes true only after the explicit close succeeds; any IOException, including one
            // from opening the file, leaves it false.
            success = true;
        } catch (IOException exception) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception);
            }
        } finally {
            if (outputStream != null) {
                try {
                    // Closing a FileOutputStream a second time has no effect, and errors here are
                    // swallowed so the buffer still goes back to the pool.
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) source).put(buffer);
        }
        return success;
    }
}
