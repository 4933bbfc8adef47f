package app.image.buffer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import r6.e_2;

public final class ByteBufferFetcher implements e_2 {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final Object a() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public final void b() {
    }

    public static final class ByteBufferFetcherFactory implements e_2.a_2 {
        @Override
        public final e_2 b(Object obj) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new ByteBufferFetcher(byteBuffer);
        }

        @Override
        public final Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }
    }
}
