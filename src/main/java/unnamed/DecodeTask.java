/*
 * Runs one of two background jobs when called, chosen by kind. Kind 0 takes an EarnData owner and
 * a preview Frame. If the owner has an image analyzer that is not already running, it marks the
 * analyzer running, wraps the frame bytes, gets a bitmap, and passes everything to analyze with
 * the owner's listener. Any other kind writes a CachedEntry's string form as UTF-8 into the file
 * of the DiskBackedCache's store.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Callable;

import camera.Resolution;
import imaging.KoinScopeProvider;
import preview.Frame;
import storage.CachedEntry;
import storage.DiskBackedCache;
import storage.FileStore;
import vision.InputFrame;

import kotlin.jvm.internal.Intrinsics;

// Lambda: background task that analyzes a preview frame, or writes a cached entry to its file
public final class DecodeTask implements Callable {
    /**
     * 0 selects frame analysis, and every other value selects the cache write. The types of owner
     * and input must match the kind chosen.
     */
    public final int kind;
    public final Object owner;
    public final Object input;

    public DecodeTask(Object owner, Object input, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                EarnData ctrl = (EarnData) this.owner;
                Frame frame = (Frame) this.input;
                Intrinsics.checkNotNullParameter(ctrl, "this$0");
                Intrinsics.checkNotNullParameter(frame, "$frame");
                BaseImageAnalyzer analyzer = ctrl.imageAnalyzer;
                if (analyzer != null) {
                    int rotation = ctrl.rotation;
                    BaseImageAnalyzer.AnalysisListener listener = ctrl.analysisListener;
                    Intrinsics.checkNotNullParameter(listener, "listener");

                    boolean success = false;
                    // A frame that arrives while the analyzer is marked running is skipped, and
                    // the call returns false.
                    if (!analyzer.running.get()) {
                        analyzer.running.set(true);
                        try {
                            Resolution analysisFrame = frame.size;
                            int w = analysisFrame.width;
                            int h = analysisFrame.height;
                            SelectAddressFragment selectFrame = new SelectAddressFragment(w, h, rotation);
                            
                            byte[] bytes = frame.image;
                            long timestamp = SystemClock.elapsedRealtime();
                            Objects.requireNonNull(bytes, "null reference");
                            ByteBuffer buffer = ByteBuffer.wrap(bytes);
                            InputFrame bitmap = new InputFrame(buffer, w, h, rotation);
                            InputFrame.recordImageInfo(17, 2, timestamp, h, w, bytes.length, rotation);

                            Bitmap bmp = null;
                            try {
                                bmp = bitmap.bitmap;
                                // The raw bytes are decoded only when the input frame has no
                                // bitmap. The decoded image is then rotated by the owner's
                                // rotation.
                                if (bmp == null) {
                                    ByteBuffer decodeBuffer = ByteBuffer.wrap(frame.image);
                                    Intrinsics.checkNotNullExpressionValue(decodeBuffer, "wrap");
                                    Bitmap decoded = KoinScopeProvider.decodeBuffer(decodeBuffer, selectFrame);
                                    Intrinsics.checkNotNull(decoded);
                                    bmp = KoinScopeProvider.rotateBitmap(decoded, rotation);
                                }
                            } catch (Exception e) {
                                // A decode failure is only printed. bmp stays null and analysis
                                // still goes ahead with a null bitmap.
                                e.printStackTrace();
                            }

                            analyzer.analyze(bitmap, selectFrame, bmp, listener);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any other failure clears the running flag, so later frames can still
                            // be analyzed, and the call returns false.
                            analyzer.running.set(false);
                        }
                    }
                    // Returns true only when analyze was reached without an exception.
                    return success;
                }
                // Returns null rather than false when the owner has no analyzer.
                return null;
            }
            default: {
                DiskBackedCache repo = (DiskBackedCache) this.owner;
                CachedEntry card = (CachedEntry) this.input;
                FileStore diskCache = repo.storage;
                // Locking on the store keeps writes to the same file from interleaving.
                synchronized (diskCache) {
                    // Mode 0 is MODE_PRIVATE, so each write replaces the whole file instead of
                    // appending to it.
                    FileOutputStream fos = diskCache.context.openFileOutput(diskCache.fileName, 0);
                    try {
                        String json = card.toString();
                        byte[] jsonBytes = json.getBytes("UTF-8");
                        fos.write(jsonBytes);
                    } finally {
                        // The stream is closed even when the write fails, and the IOException
                        // still reaches the caller.
                        fos.close();
                    }
                }
                return null;
            }
        }
    }
}
