/*
 * Stateless ObjectEncoder for Config values, shared through the INSTANCE singleton, and loading
 * the class runs the tag-chain setup below exactly once.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class ConfigEncoder implements ObjectEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    // Chains Protobuf tags 1 to 8 through the descriptor helpers.
    static {
        // Nesting evaluates inside out: ProtobufTag(1) feeds the innermost d_2.q call and each
        // TagChain.withTag adds the next number, so tag 8 is applied last.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public void encode(Object object, Object encoderContext)
            throws IOException {
        // Casts throw ClassCastException for any argument that is not a Config or an
        // ObjectEncoderContext.
        Config config = (Config) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
