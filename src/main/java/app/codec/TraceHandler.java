/*
 * Encodes TraceRecord values through the shared INSTANCE. The static block runs after INSTANCE is
 * created and builds two FieldTag objects. The second builder is obtained from
 * ParcelLongWriter.addField using the first tag and a new empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class TraceHandler implements ValueEncoder {

    public static final TraceHandler INSTANCE = new TraceHandler();

    // Builds the field tags 1 and 2 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The tag and map are each passed twice.
        ChainBuilder builder2 = ParcelLongWriter.addField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        // The second tag goes to androidx.lifecycle.l0_2.w.
        androidx.lifecycle.l0_2.w(tag2, map2, tag2, map2);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Non-TraceRecord values fail with ClassCastException.
        TraceRecord traceRecord = (TraceRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
