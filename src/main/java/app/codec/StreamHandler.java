/*
 * Encodes StreamRecord values through a shared INSTANCE. After INSTANCE exists, the static block
 * builds two numbered FieldTag objects. The second builder comes from ParcelLongWriter.addField,
 * applied to the first tag and an empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class StreamHandler implements ValueEncoder {

    public static final StreamHandler INSTANCE = new StreamHandler();

    // Builds the field tags 1 and 2 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The first tag and its map are each passed twice.
        ChainBuilder builder2 = ParcelLongWriter.addField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        // Tag 2 ends the chain through androidx.lifecycle.l0_2.w.
        androidx.lifecycle.l0_2.w(tag2, map2, tag2, map2);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Any other type fails with ClassCastException.
        StreamRecord streamRecord = (StreamRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
