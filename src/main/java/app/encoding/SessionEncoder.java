/*
 * Stateless ObjectEncoder for Session values, shared via INSTANCE, and the static block runs once
 * on class initialization.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    // Chains Protobuf tags 1 to 3 through the descriptor helpers.
    static {
        // Starts from ProtobufTag(1) innermost, and the outer withTag calls add 2 and then 3.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public void encode(Object obj, Object encoderContext)
            throws IOException {
        // Non-Session input fails with ClassCastException.
        Session session = (Session) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
