/*
 * Stateless ObjectEncoder for LogRecord values, published as INSTANCE. Its static block runs once,
 * the first time the class is initialized, and builds the deepest tag chain among these encoders.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import unnamed.TagChain;

public final class LogRecordEncoder implements ObjectEncoder {
    public static final LogRecordEncoder INSTANCE = new LogRecordEncoder();

    // Chains Protobuf tags 1 to 10 through the descriptor helpers.
    static {
        // Ten levels deep: ProtobufTag(1) is built first inside the innermost d_2.q, and each
        // outer TagChain.withTag adds one number up to 10.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class,
                TagChain.withTag(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public void encode(Object object, Object encoderContext)
            throws IOException {
        // Both casts throw ClassCastException unless given a LogRecord and an
        // ObjectEncoderContext.
        final LogRecord value = (LogRecord) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
