/*
 * Stateless ObjectEncoder for Status values, shared as INSTANCE and initialized once on class
 * load.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class StatusEncoder implements ObjectEncoder {
    public static final StatusEncoder INSTANCE = new StatusEncoder();

    // Chains Protobuf tags 1 and 2 through the descriptor helpers.
    static {
        // ProtobufTag(1) is built first and wrapped by a single TagChain.withTag with 2.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)));
    }

    @Override
    public void encode(Object objectToEncode, Object encoderContext)
            throws IOException {
        // Anything other than a Status fails this cast with ClassCastException.
        final Status value = (Status) objectToEncode;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
