/*
 * Contract for per-type message handling in which each operation takes messages as untyped
 * Objects; parsing reads data between position and limit, and output goes through a FieldWriter.
 */
package app.message;

import java.io.IOException;

public interface MessageSchema<T> {
    boolean equals(Object message, Object other);

    int hashCode(Object message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    Object newInstance();

    void parseFrom(Object message, byte[] data, int position, int limit, decoding.DecoderState state) throws IOException;

    int serializedSize(Object message);

    void writeTo(Object message, FieldWriter writer) throws IOException;
}
