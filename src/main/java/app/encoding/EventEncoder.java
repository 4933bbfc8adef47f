/*
 * Stateless ObjectEncoder for Event values, exposed as the INSTANCE singleton, and its static
 * block runs once when the class is first initialized.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    // Chains Protobuf tags 1 to 5 through the descriptor helpers.
    static {
        // Evaluated from the inside: ProtobufTag(1) goes first and each withTag call adds the next
        // number, ending with 5.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object objectToEncode, Object encoderContext)
            throws IOException {
        // Non-Event input fails these casts with ClassCastException.
        final Event value = (Event) objectToEncode;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
