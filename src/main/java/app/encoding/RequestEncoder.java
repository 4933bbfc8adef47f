/*
 * Stateless ObjectEncoder for Request values, shared as INSTANCE, with tag setup run once at class
 * initialization.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class RequestEncoder implements ObjectEncoder {
    public static final RequestEncoder INSTANCE = new RequestEncoder();

    // Chains Protobuf tags 1 to 3 through the descriptor helpers.
    static {
        // Built inside out from ProtobufTag(1), with two TagChain.withTag layers adding 2 and then
        // 3.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public void encode(Object objectToEncode, Object encoderContext)
            throws IOException {
        // A non-Request argument triggers ClassCastException at this cast.
        final Request value = (Request) objectToEncode;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
