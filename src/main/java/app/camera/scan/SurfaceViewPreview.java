/*
 * Tracks the camera2 preview target, either a SurfaceView's holder or a TextureView's texture, and
 * builds the Surface the camera draws into. Listener callbacks post field changes to executor so
 * they apply in order on one thread. Created, available and size events are ignored while the
 * host's PreviewHolder reports closed. setPreviewSize stores the resolution that fixes the
 * holder's size or the texture's buffer size. When the holder later reports that exact size,
 * fixedSizeApplied is set and the controller's preview is refreshed. createSurface prefers the
 * holder over the texture.
 */
package app.camera.scan;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import app.camera.config.Resolution;
import app.camera.config.SurfaceSource;
import app.util.Executor2;

@TargetApi(21)
public final class SurfaceViewPreview implements SurfaceSource {
    public SurfaceHost host;
    public SurfaceHolder surfaceHolder = null;
    public Resolution resolution;
    /**
     * Set true once the holder reports the requested resolution, and never reset in this class.
     */
    public boolean fixedSizeApplied = false;
    public SurfaceTexture surfaceTexture = null;
    public SurfaceCallback surfaceCallback = new SurfaceCallback();
    public TextureListener textureListener = new TextureListener(this);
    public Executor2 executor;

    public final class TextureListener implements TextureView.SurfaceTextureListener {
        public final SurfaceViewPreview preview;

        public TextureListener(SurfaceViewPreview preview2) {
            this.preview = preview2;
        }

        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
            // Availability only stores the texture, without a preview refresh, unlike a size
            // change.
            if (!((CameraController2.PreviewHolder) this.preview.host).isClosed()) {
                this.preview.executor.post(new SetTextureTask(this, surfaceTexture));
            }
        }

        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // With no executor it returns true so the view releases the texture. Otherwise the
            // release is posted and false tells the view not to release it.
            if (this.preview.executor == null) {
                return true;
            }
            this.preview.executor.post(new ReleaseTextureTask(this));
            return false;
        }

        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            if (!((CameraController2.PreviewHolder) this.preview.host).isClosed()) {
                this.preview.executor.post(new SetTextureSizeTask(this, surfaceTexture));
            }
        }

        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }

        public final class SetTextureTask implements Runnable {
            public final TextureListener listener;
            public final SurfaceTexture texture;

            public SetTextureTask(TextureListener textureListener, SurfaceTexture surfaceTexture) {
                this.listener = textureListener;
                this.texture = surfaceTexture;
            }

            public final void run() {
                this.listener.preview.surfaceTexture = this.texture;
            }
        }

        public final class SetTextureSizeTask implements Runnable {
            public final TextureListener listener;
            public final SurfaceTexture texture;

            public SetTextureSizeTask(TextureListener textureListener, SurfaceTexture surfaceTexture) {
                this.listener = textureListener;
                this.texture = surfaceTexture;
            }

            public final void run() {
                this.listener.preview.surfaceTexture = this.texture;
                // The new texture is stored before the refresh so the controller sees it.
                CameraController2.updatePreview(((CameraController2.PreviewHolder) this.listener.preview.host).controller);
            }
        }

        public final class ReleaseTextureTask implements Runnable {
            public final TextureListener listener;

            public ReleaseTextureTask(TextureListener textureListener) {
                this.listener = textureListener;
            }

            public final void run() {
                if (this.listener.preview.surfaceTexture != null) {
                    this.listener.preview.surfaceTexture.release();
                    this.listener.preview.surfaceTexture = null;
                }
            }
        }
    }

    final class SurfaceCallback implements SurfaceHolder.Callback {
        SurfaceCallback() {
        }

        public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            // Both a stored resolution and a stored holder are required. With resolution 1280x720,
            // surfaceChanged(holder, format, 1280, 720) fixes the size, sets the flag and
            // refreshes the preview, while a 1920x1080 report does nothing.
            if ((SurfaceViewPreview.this.resolution != null && SurfaceViewPreview.this.resolution.width == i2 && SurfaceViewPreview.this.resolution.height == i3) && SurfaceViewPreview.this.surfaceHolder != null) {
                SurfaceViewPreview.this.surfaceHolder.setFixedSize(SurfaceViewPreview.this.resolution.width, SurfaceViewPreview.this.resolution.height);
                SurfaceViewPreview.this.fixedSizeApplied = true;
                CameraController2.updatePreview(((CameraController2.PreviewHolder) SurfaceViewPreview.this.host).controller);
            }
        }

        public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
            if (!((CameraController2.PreviewHolder) SurfaceViewPreview.this.host).isClosed()) {
                // Stored on the executor, after a destroy task still queued there, which would
                // otherwise null this fresh holder and remove the callback.
                SurfaceViewPreview.this.executor.post(new Runnable() {
                    public final void run() {
                        SurfaceViewPreview.this.surfaceHolder = surfaceHolder;
                        surfaceHolder.addCallback(SurfaceCallback.this);
                    }
                });
                // setFixedSize is applied at once on the callback thread, even though the holder
                // field is only set later on the executor.
                if (SurfaceViewPreview.this.resolution != null) {
                    surfaceHolder.setFixedSize(SurfaceViewPreview.this.resolution.width, SurfaceViewPreview.this.resolution.height);
                }
            }
        }

        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Posted so it runs in order with any queued create task for the same holder.
            SurfaceViewPreview.this.executor.post(new Runnable() {
                public final void run() {
                    if (SurfaceViewPreview.this.surfaceHolder != null) {
                        SurfaceViewPreview.this.surfaceHolder.removeCallback(SurfaceCallback.this);
                        SurfaceViewPreview.this.surfaceHolder = null;
                    }
                }
            });
        }
    }

    /**
     * Declares nothing; callers cast instances to CameraController2.PreviewHolder.
     */
    public interface SurfaceHost {
    }

    public SurfaceViewPreview(Executor2 executor, SurfaceHost host) {
        this.executor = executor;
        this.host = host;
    }

    /**
     * With no holder, both surfaceTexture and resolution must be set, or this throws
     * NullPointerException.
     */
    public final Surface createSurface() {
        if (this.surfaceHolder != null) {
            return this.surfaceHolder.getSurface();
        }
        // The texture's buffers take the preview resolution, so the camera's frames match it.
        this.surfaceTexture.setDefaultBufferSize(this.resolution.width, this.resolution.height);
        return new Surface(this.surfaceTexture);
    }

    public final void setPreviewSize(final Resolution previewSize, Executor2 callbackExecutor) {
        // The resolution is stored on the calling thread. The posted task reads it when it runs,
        // so the latest setPreviewSize call wins.
        this.resolution = previewSize;
        if (this.surfaceHolder != null) {
            callbackExecutor.post(new Runnable() {
                public final void run() {
                    // Checked again because surfaceDestroyed may clear the holder before this task
                    // runs.
                    if (SurfaceViewPreview.this.surfaceHolder != null) {
                        SurfaceViewPreview.this.surfaceHolder.setFixedSize(SurfaceViewPreview.this.resolution.width, SurfaceViewPreview.this.resolution.height);
                    }
                }
            });
        }
    }

    public final TextureView.SurfaceTextureListener getTextureListener() {
        return this.textureListener;
    }

    /**
     * Returns the single SurfaceCallback created with this object, so the callback added in
     * surfaceCreated matches the one removed in surfaceDestroyed.
     */
    public final SurfaceHolder.Callback getSurfaceCallback() {
        return this.surfaceCallback;
    }
}
