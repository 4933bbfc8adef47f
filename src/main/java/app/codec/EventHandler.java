/*
 * Encodes EventRecord values through a shared INSTANCE. After INSTANCE is created, the static
 * block builds five FieldTag objects in order, numbering each ChainBuilder before calling build.
 * Each later builder comes from ParcelLongWriter.addField, applied to the preceding tag and a
 * fresh empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class EventHandler implements ValueEncoder {

    public static final EventHandler INSTANCE = new EventHandler();

    // Builds the field tags 1 to 5 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The previous tag and its empty map are each passed twice.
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
        ChainBuilder builder5 = ParcelLongWriter.addField(tag4, map4, tag4, map4);
        builder5.tag = 5;
        FieldTag tag5 = builder5.build();
        HashMap map5 = new HashMap<>();
        // The fifth tag goes to androidx.lifecycle.l0_2.w, and no sixth builder follows.
        androidx.lifecycle.l0_2.w(tag5, map5, tag5, map5);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Non-EventRecord values fail here with ClassCastException.
        EventRecord eventRecord = (EventRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
