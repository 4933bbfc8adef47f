/*
 * Turns a decoded bitmap resource into a byte array by compressing it as JPEG at full quality; the
 * options argument is not read.
 */
package app.image.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.image.buffer.ByteArrayData;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compression must finish before recycle() releases the source resource, so the bitmap is
        // read while it is still held.
        resource.get().compress(this.format, this.quality, stream);
        resource.recycle();
        return new ByteArrayData(stream.toByteArray());
    }
}
