/*
 * Encodes MapRecord values through a shared INSTANCE. Once INSTANCE exists, the static block
 * builds four FieldTag objects in sequence, numbering each ChainBuilder before build. Every
 * builder after the first comes from ParcelLongWriter.addField, applied to the prior tag and a
 * fresh empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class MapHandler implements ValueEncoder {

    public static final MapHandler INSTANCE = new MapHandler();

    // Builds the field tags 1 to 4 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // Both the tag and its empty map are passed twice.
        ChainBuilder builder2 = ParcelLongWriter.addField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ChainBuilder builder3 = ParcelLongWriter.addField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        ChainBuilder builder4 = ParcelLongWriter.addField(tag3, map3, tag3, map3);
        builder4.tag = 4;
        FieldTag tag4 = builder4.build();
        HashMap map4 = new HashMap<>();
        // The fourth tag goes to androidx.lifecycle.l0_2.w, ending the chain.
        androidx.lifecycle.l0_2.w(tag4, map4, tag4, map4);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Any value other than a MapRecord fails here with ClassCastException.
        MapRecord mapRecord = (MapRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
