/*
 * Stateless ObjectEncoder for Metric values, shared through INSTANCE.
 */
package app.encoding;

import java.io.IOException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder INSTANCE = new MetricEncoder();

    // Passes Protobuf tag 1 through the descriptor helpers.
    static {
        // One tag only: u receives the d_2.q result directly, with no TagChain.withTag layer.
        android.support.v4.media.a_2.u(androidx.activity.result.d_2.q(Protobuf.class, new ProtobufTag(1)));
    }

    @Override
    public void encode(Object object, Object encoderContext)
            throws IOException {
        // Casting rejects non-Metric input with ClassCastException.
        Metric metric = (Metric) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
