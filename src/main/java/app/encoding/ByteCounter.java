/*
 * OutputStream that discards all data and only adds up the bytes written in the public count
 * field.
 */
package app.encoding;

import java.io.OutputStream;

public final class ByteCounter extends OutputStream {
    public long count = 0;

    @Override
    public void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Throws unless off and len are non-negative and off+len fits the array, and the end >= 0
        // test catches int overflow.
        if (off >= 0) {
            int length = b.length;
            if (off <= length && len >= 0) {
                int end = off + len;
                if (end <= length && end >= 0) {
                    this.count += len;
                    return;
                }
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public void write(int b) {
        this.count++;
    }
}
