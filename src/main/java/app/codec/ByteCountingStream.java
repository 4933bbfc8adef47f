/*
 * Counts bytes written instead of storing them: each write adds its length to the public
 * byteCount, and the ranged write checks off and len against b before counting.
 */
package app.codec;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
  public long byteCount = 0;

  @Override
  public final void write(final int b) {
    byteCount += 1;
  }

  @Override
  public final void write(final byte[] b) {
    byteCount += b.length;
  }

  @Override
  public final void write(final byte[] b, final int off, final int len) {
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    byteCount += len;
  }
}
