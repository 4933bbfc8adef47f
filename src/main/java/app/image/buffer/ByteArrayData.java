package app.image.buffer;

import java.util.Objects;

import t6.w_2;

public final class ByteArrayData implements w_2<byte[]> {
    public final byte[] data;

    public ByteArrayData(byte[] bArr) {
        // Null is rejected here, so getSize and get never see null.
        this.data = (byte[]) Objects.requireNonNull(bArr, "Argument must not be null");
    }

    @Override
    public final int getSize() {
        // The size is the array length in bytes. get returns this same array, not a copy.
        return this.data.length;
    }

    @Override
    public final Object get() {
        return this.data;
    }

    @Override
    public final void a() {
    }

    @Override
    public final Class<byte[]> c() {
        return byte[].class;
    }
}
