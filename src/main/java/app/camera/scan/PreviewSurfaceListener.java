/*
 * Acts as both the SurfaceHolder.Callback and the TextureView.SurfaceTextureListener for the
 * legacy-camera preview. It records the current holder or texture and its size, then calls
 * onSurfaceReady on the host. State changes run on the executor's thread so they stay ordered, and
 * create, available and size events are ignored while the controller is closed. Every callback
 * casts host to CameraController.PreviewHolder, so host must be one. hasSurface reports a usable
 * surface only when a holder or texture is set and both sides are positive.
 */
package app.camera.scan;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;

import app.camera.config.SurfaceSource;
import app.device.CameraHost;
import app.util.Executor2;

/**
 * 预览View和SurfaceTexture监听
 */
public final class PreviewSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, SurfaceSource {
    public CameraHost cameraHost;
    public Executor2 executor;
    public PreviewHost host;
    /**
     * Both sides start at 0, so hasSurface is false until an available or created event has been
     * applied.
     */
    public int width = 0;
    public int height = 0;
    public SurfaceHolder surfaceHolder = null;
    public SurfaceTexture surfaceTexture = null;

    public PreviewSurfaceListener(CameraHost cameraHost, Executor2 executor, PreviewHost host) {
        this.cameraHost = cameraHost;
        this.executor = executor;
        this.host = host;
    }

    public final boolean hasSurface() {
        return (this.surfaceHolder != null || this.surfaceTexture != null) && this.width > 0 && this.height > 0;
    }

    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // 镜头是否关闭
        if (!((CameraController.PreviewHolder) this.host).controller.closed) {
            this.executor.post(new Runnable() {
                public final void run() {
                    PreviewSurfaceListener.this.surfaceTexture = surfaceTexture;
                    PreviewSurfaceListener.this.width = width;
                    PreviewSurfaceListener.this.height = height;
                    // 视图初始化完成
                    ((CameraController.PreviewHolder) PreviewSurfaceListener.this.host).onSurfaceReady();
                }
            });
        }
    }

    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Executor2 executor2 = this.executor;
        if (executor2 != null) {
            // Returning false means this listener, not the TextureView, releases the texture,
            // which happens on the executor. With no executor it returns true so the view releases
            // it, and the field is left as it was.
            executor2.post(new Runnable() {
                public final void run() {
                    if (PreviewSurfaceListener.this.surfaceTexture != null) {
                        PreviewSurfaceListener.this.surfaceTexture.release();
                        PreviewSurfaceListener.this.surfaceTexture = null;
                    }
                }
            });
            return false;
        }
        return true;
    }

    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // A size change is handled like availability: the texture and size are replaced and
        // readiness is signalled again.
        if (!((CameraController.PreviewHolder) this.host).controller.closed) {
            this.executor.post(new Runnable() {
                public final void run() {
                    PreviewSurfaceListener.this.surfaceTexture = surfaceTexture;
                    PreviewSurfaceListener.this.width = width;
                    PreviewSurfaceListener.this.height = height;
                    ((CameraController.PreviewHolder) PreviewSurfaceListener.this.host).onSurfaceReady();
                }
            });
        }
    }

    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Ignored, so the stored size stays the display size taken in surfaceCreated.
     */
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        final int width;
        final int height;
        // surfaceCreated carries no size, so the default display size is used. The state is applied
        // on the executor thread, in order with surfaceDestroyed.
        Display display = ((WindowManager) this.cameraHost.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        width = point.x;
        height = point.y;
        // The closed check runs on the calling thread before any state is posted.
        if (!((CameraController.PreviewHolder) this.host).controller.closed) {
            Runnable createTask = new Runnable() {
                public final void run() {
                    PreviewSurfaceListener.this.surfaceHolder = surfaceHolder;
                    // The listener registers itself on the holder, which pairs with the
                    // removeCallback in surfaceDestroyed.
                    surfaceHolder.addCallback(PreviewSurfaceListener.this);
                    PreviewSurfaceListener.this.width = width;
                    PreviewSurfaceListener.this.height = height;
                    ((CameraController.PreviewHolder) PreviewSurfaceListener.this.host).onSurfaceReady();
                }
            };
            // On the executor's own looper, or with no executor, the task runs inline, so
            // onSurfaceReady fires before surfaceCreated returns.
            if (this.executor == null || Looper.myLooper() == this.executor.getHandler().getLooper()) {
                createTask.run();
            } else {
                this.executor.post(createTask);
            }
        }
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Runnable removeCallbackTask = new Runnable() {
            public final void run() {
                if (PreviewSurfaceListener.this.surfaceHolder != null) {
                    PreviewSurfaceListener.this.surfaceHolder.removeCallback(PreviewSurfaceListener.this);
                    PreviewSurfaceListener.this.surfaceHolder = null;
                }
            }
        };
        // With no executor, nothing is cleared and surfaceHolder keeps the destroyed holder.
        if (this.executor != null) {
            // 已在执行线程上则直接执行
            if (Looper.myLooper() == this.executor.getHandler().getLooper()) {
                removeCallbackTask.run();
            } else {
                this.executor.post(removeCallbackTask);
            }
        }
    }

    /**
     * The same object serves both roles, so the texture and holder paths share width, height and
     * host.
     */
    public final TextureView.SurfaceTextureListener getTextureListener() {
        return this;
    }

    public final SurfaceHolder.Callback getSurfaceCallback() {
        return this;
    }

    /**
     * Declares nothing; callers cast instances to CameraController.PreviewHolder.
     */
    public interface PreviewHost {
    }
}
