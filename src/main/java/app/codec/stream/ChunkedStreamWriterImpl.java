package app.codec.stream;

import java.io.OutputStream;

public final class ChunkedStreamWriterImpl extends ChunkedStreamWriter {
	public byte[] header, trailer;
	public int sequence = 0, written = 0, position = 0;
	public OutputStream out;

	public ChunkedStreamWriterImpl(OutputStream out) throws java.io.IOException {
		this.out = out;
		header = new byte[6];
		header[0] = (byte)0xFF;
		header[1] = (byte)0x91;
		header[2] = (byte)0x00;
		header[3] = (byte)0x04;
		// header[4,5] holds the chunk sequence number and is set in writeChunk

		trailer = new byte[2];
		trailer[0] = (byte)0xFF;
		trailer[1] = (byte)0x92;
	}


	/**
	 * Flush the content of the chunk into the output stream and restart the
	 * chunk sequence numbering.
	 * 
	 * @exception java.io.IOException Write error of the underlying stream.
	 */
	@Override
	public void flushTo(Chunk out)	throws java.io.IOException {
		written += out.length();
		this.out.write(out.buffer.toByteArray(), 0, out.buffer.size());
		sequence = 0;
		position += out.length();
	}


	/**
	 * If appendOnly is true, the position becomes the written length minus
	 * filePadSize; otherwise the written length is added to it.
	 */
	@Override
	public int writeData(byte[] data, int dataLength, boolean appendOnly, int filePadSize) throws java.io.IOException {
		// Caps n at the room left before maxLength: with maxLength 100, written 90 and dataLength
		// 25, n is 10.
		int n = (maxLength - written >= dataLength) ? dataLength : (maxLength - written);
		if (dataLength > 0)
			out.write(data, 0, n);
		written += n;
		position = appendOnly ? (n - filePadSize) : (position + n);
		return n;
	}


	@Override
	public int writeChunk(byte[] data, int dataLength, boolean appendOnly, boolean addHeader, boolean addCRC)	throws java.io.IOException {
		// A header adds 6 bytes and a trailer 2, so 100 data bytes with both count as 108.
		int writeLength = dataLength + (addHeader ? 6 : 0) + (addCRC ? 2 : 0);
		// In appendOnly mode nothing is written or counted; only the computed length is returned.
		if (!appendOnly) {
			if (maxLength - written < writeLength)
				writeLength = maxLength - written;

			if (writeLength > 0) {
				int room = writeLength;
				if (addHeader) {
					header[4] = (byte)(sequence >> 8);
					header[5] = (byte)sequence;
					out.write(header, 0, Math.min(6, room));
					room -= Math.min(6, room);
					// The sequence wraps after 0xFFFF so it always fits the two header bytes.
					if (++sequence > 0xFFFF)
						sequence = 0;
				}
				out.write(data, 0, Math.min(dataLength, room));
				room -= Math.min(dataLength, room);
				written += writeLength;
				if (addCRC) {
					out.write(trailer, 0, Math.min(2, room));
				}

				position += writeLength;
			}
		}

		return writeLength;
	}
}
