/*
 * Stateless ObjectEncoder for AlertRecord values, shared as INSTANCE, and class loading runs the
 * tag setup once.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class ErrorEncoder implements ObjectEncoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    // Chains Protobuf tags 3 to 5 through the descriptor helpers.
    static {
        // Innermost value is ProtobufTag(3), so numbering starts at 3 rather than 1, with 5
        // applied last.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(3)), 4)), 5)));
    }

    @Override
    public void encode(Object objectToEncode, Object encoderContext)
            throws IOException {
        // The cast requires an AlertRecord, and other types raise ClassCastException.
        final AlertRecord value = (AlertRecord) objectToEncode;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
