/*
 * Encodes VectorRecord values through the shared INSTANCE. Once INSTANCE exists, the static block
 * builds three FieldTag objects in order. Each builder after the first comes from
 * ParcelLongWriter.addField, applied to the preceding tag and a new empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class VectorHandler implements ValueEncoder {

    public static final VectorHandler INSTANCE = new VectorHandler();

    // Builds the field tags 1 to 3 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // Passes the previous tag and its map twice each.
        ChainBuilder builder2 = ParcelLongWriter.addField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ChainBuilder builder3 = ParcelLongWriter.addField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        // The third tag is handed to androidx.lifecycle.l0_2.w, ending the chain.
        androidx.lifecycle.l0_2.w(tag3, map3, tag3, map3);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Values other than VectorRecord fail here with ClassCastException.
        VectorRecord vectorRecord = (VectorRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
