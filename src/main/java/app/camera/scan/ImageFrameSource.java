/*
 * Owns an ImageReader for camera2 frames, wraps each acquired Image in a pooled Camera2Frame, and
 * hands it to a FrameCallback on the executor's thread. pendingCount tracks images acquired but
 * not yet closed through ImageReleaser. close shuts the reader only when that count is zero;
 * otherwise the release that brings it to zero finishes the close. open must run before getSurface
 * returns non-null or any image arrives: it clears the closing flag, creates the reader on the
 * executor's handler and sizes the frame pool to maxImages.
 */
package app.camera.scan;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import app.camera.frame.FramePool;
import app.photo.ImageFormatConfig;
import app.util.Executor2;
import app.util.Logger2;
import com.microblink.hardware.camera.camera2.frame.Camera2Frame;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(21)
public final class ImageFrameSource {
    public Executor2 executor;
    public ImageReader reader;
    public FrameCallback listener;
    public FramePool framePool;
    /**
     * Incremented once per non-null image right after acquire, and decremented once per
     * ImageReleaser.a call.
     */
    public AtomicInteger pendingCount = new AtomicInteger(0);
    public AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * Advances only for frames handed to the executor, not for images released because the
     * listener wasn't ready, and open does not reset it.
     */
    public long frameIndex = 0;
    public ImageAvailableListener imageListener = new ImageAvailableListener();
    public ImageReleaser imageReleaser = new ImageReleaser();

    public interface FrameCallback {
        boolean isReady();

        boolean isActive();

        boolean isPaused();

        void onFrameAvailable(AssetAllocationAdapter frame);

        void onFrameDropped();
    }

    public ImageFrameSource(Executor2 executor, FrameCallback listener) {
        this.listener = listener;
        this.executor = executor;
    }

    public final void close() {
        closing.set(true);
        // With images still outstanding, the reader stays open, and the releaser that drops the
        // count to zero calls close again.
        if (reader != null && pendingCount.get() == 0) {
            reader.close();
            reader = null;
        }
    }

    public final Surface getSurface() {
        if (reader == null) {
            return null;
        } else {
            return reader.getSurface();
        }
    }

    public final void open(Size size, int imageFormat, int maxImages, ImageFormatConfig config) {
        closing.set(false);
        reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), imageFormat, maxImages);
        reader.setOnImageAvailableListener(imageListener, executor.getHandler());
        // maxImages bounds both the reader's image queue and the number of pooled frames.
        framePool = new FramePool(maxImages, config);
    }

    final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        public final void onImageAvailable(ImageReader reader) {
            Image image = null;
            try {
                image = reader.acquireNextImage();
                if (image == null) {
                    return;
                }

                /* build frame */
                pendingCount.incrementAndGet();
                // Images arriving while not ready are closed at once through the releaser, which
                // also decrements the count and either reports a drop or finishes a pending close.
                if (!ImageFrameSource.this.listener.isReady()) {
                    imageReleaser.a(image);
                    return;
                }

                // Pooled frames are reused, so each field is overwritten for the new image.
                Camera2Frame mFrame = (Camera2Frame) framePool.pool.acquire();
                mFrame.a = image;
                mFrame.c = ImageFrameSource.this.imageReleaser;
                mFrame.d = listener.isPaused();
                mFrame.e = listener.isActive();
                mFrame.j = frameIndex++;

                // 检测图片线程
                executor.post(() -> {
                    // Readiness is checked again on the executor because it can change between
                    // posting and running.
                    if (listener.isReady()) {
                        listener.onFrameAvailable(mFrame);
                    } else {
                        mFrame.a();
                    }
                });
            } catch (Exception e) {
                Logger2.error(this, e, "Failed to acquire latest image!");
                // Once the increment has run, the release keeps pendingCount balanced. If
                // acquireNextImage threw, image is still null and nothing is released.
                if (image != null) {
                    imageReleaser.a(image);
                }
            }
        }
    }

    final class ImageReleaser implements Camera2Frame.a_2 {
        public final void a(Image image) {
            image.close();
            // Every release other than the one completing a pending close calls onFrameDropped,
            // including releases of frames that were delivered.
            if (pendingCount.decrementAndGet() == 0 && closing.get()) {
                close();
            } else {
                listener.onFrameDropped();
            }
        }
    }
}
