package app.codec.stream;

/**
 * Class ChunkedStreamWriter writes plain data and chunks to a stream whose
 * length is limited by maxLength.
 *
 */
public abstract class ChunkedStreamWriter {
	/**
	 * Maximum length of the stream. Integer.MAX_VALUE by default.
	 */
	public int maxLength = Integer.MAX_VALUE;

	/**
	 * Write the next piece of data out, cut off at the maximum length.
	 * 
	 * @param data        Data to write out.
	 * 
	 * @param dataLength  Length of data to write.
	 * 
	 * @param appendOnly  Selects how the writer's position is updated.
	 * 
	 * @param filePadSize Value used for the position update.
	 * 
	 * @return int Number of bytes really written.
	 * 
	 * @exception java.io.IOException Write error of the underlying stream.
	 */
	public abstract int writeData(byte[] data, int dataLength, boolean appendOnly, int filePadSize) throws java.io.IOException;


	/**
	 * Write the next chunk of data out.
	 * 
	 * @param data        Data to write out.
	 * 
	 * @param dataLength  Length of data to write out (chunk header is done additionally
	 *                    at the beginning of the chunk).
	 * 
	 * @param appendOnly  If true, nothing is written and only the chunk length is returned.
	 * 
	 * @param addHeader   opt. do add the chunk header
	 * 
	 * @param addCRC      opt. do add the chunk trailer
	 * 
	 * @return int Length of the chunk, cut off at the maximum length when written.
	 * 
	 * @exception java.io.IOException Write error of the underlying stream.
	 */
	public abstract int writeChunk(byte[] data, int dataLength, boolean appendOnly, boolean addHeader, boolean addCRC) throws java.io.IOException;


	/**
	 * flushTo writes the content of the given chunk to the output stream.
	 * 
	 * @param out  Chunk whose buffered content is written.
	 * 
	 * @exception java.io.IOException Write error of the underlying stream.
	 */
	public abstract void flushTo(Chunk out) throws java.io.IOException;
}
