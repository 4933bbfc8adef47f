/*
 * Converts a drawable resource by dispatching on its runtime type. A BitmapDrawable has its bitmap
 * wrapped with the stored pool and passed to the bitmap transcoder, while a GifDrawable resource
 * goes unchanged to the GIF transcoder. The three collaborators are stored as Object and cast only
 * at use, so a constructor given other types fails with ClassCastException when transcode runs.
 */
package app.image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import app.image.pool.BitmapPool2;
import com.bumptech.glide.load.engine.Resource;
import app.image.util.BitmapUtils;

import descriptors.Classifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final Object bitmapPool;
    public final Object bitmapTranscoder;
    public final Object gifTranscoder;

    public DrawableTranscoder(Object bitmapPool, Object bitmapTranscoder, Object gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap is forwarded, wrapped as a new pool-backed resource; the incoming
            // drawable resource is not recycled here.
            return ((ResourceTranscoder) this.bitmapTranscoder).transcode(BitmapUtils.wrapWithPool(((BitmapDrawable) drawable).getBitmap(), (BitmapPool2) this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.gifTranscoder).transcode(resource, options);
        }
        // Any other drawable type yields null, so callers must handle a null result.
        return null;
    }

    /**
     * Fills the same three fields with a classifier, an argument list and another instance.
     * Intrinsics throws NullPointerException naming the parameter if either of the first two is
     * null.
     */
    public DrawableTranscoder(Classifier classifierDescriptor, List list, DrawableTranscoder c) {
        Intrinsics.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
        Intrinsics.checkNotNullParameter(list, "arguments");
        this.bitmapPool = classifierDescriptor;
        this.bitmapTranscoder = list;
        this.gifTranscoder = c;
    }
}
