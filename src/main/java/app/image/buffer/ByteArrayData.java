/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length, whose value is
 * the array itself, and whose recycle does nothing.
 */
package app.image.buffer;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayData implements Resource {
    public final byte[] data;

    public ByteArrayData(byte[] bArr) {
        this.data = (byte[]) Objects.requireNonNull(bArr, "Argument must not be null");
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final Object get() {
        return this.data;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }
}
