/*
 * Stateless ObjectEncoder for User values, shared through INSTANCE, with its tag setup done once
 * at class initialization.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class UserEncoder implements ObjectEncoder {
    public static final UserEncoder INSTANCE = new UserEncoder();

    // Chains Protobuf tags 1 to 4 through the descriptor helpers.
    static {
        // Evaluated from ProtobufTag(1) outward: three TagChain.withTag layers add 2, 3 and 4.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object object, Object encoderContext)
            throws IOException {
        // These casts throw ClassCastException unless given a User and an ObjectEncoderContext.
        User user = (User) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
