/*
 * Stateless ObjectEncoder for Response values, reachable through the INSTANCE singleton, and its
 * class initializer performs the tag setup once.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class ResponseEncoder implements ObjectEncoder {
    public static final ResponseEncoder INSTANCE = new ResponseEncoder();

    // Chains Protobuf tags 1 to 5 through the descriptor helpers.
    static {
        // Inside-out evaluation: ProtobufTag(1) is created first, then four TagChain.withTag
        // layers add 2, 3, 4 and 5 in that order.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object objectToEncode, Object encoderContext)
            throws IOException {
        // Casting throws ClassCastException for anything but a Response.
        Response value = (Response) objectToEncode;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
