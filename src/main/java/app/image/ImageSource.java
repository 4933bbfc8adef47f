/*
 * Bundles what image decoding draws on: header parsers, an ObjectPool, a bitmap pool and a
 * ContentResolver, all fixed at construction, plus one PARSER instance shared by every
 * ImageSource.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageSource {
    public static final lq.a_2 PARSER = new lq.a_2();

    public final ObjectPool pool;
    public final u6.b_2 bitmapPool;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;

    public ImageSource(List<ImageHeaderParser> parsers, ObjectPool pool, u6.b_2 bitmapPool, ContentResolver resolver) {

        this.pool = pool;
        this.bitmapPool = bitmapPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
