/*
 * Encodes AlertRecord values through the shared INSTANCE. When the class loads, INSTANCE is
 * created first and the static block then builds a chain of ten FieldTag objects. Each tag comes
 * from a ChainBuilder whose tag number is set just before build is called. Every builder after the
 * first is returned by ParcelLongWriter.addField, which is given the previous tag and a fresh
 * empty map, so the steps only work in this order.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class AlertHandler implements ValueEncoder {

    /**
     * Java runs static initializers in source order, so this instance exists before any field tag
     * is built.
     */
    public static final AlertHandler INSTANCE = new AlertHandler();

    // Builds the field tags 1 to 10 in order.
    static {
        // Only this first builder is created directly, because there is no earlier tag to pass on.
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // Gets the tag just built and its empty map, each passed twice. Every later step repeats
        // this with the newest tag.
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
        ChainBuilder builder6 = ParcelLongWriter.addField(tag5, map5, tag5, map5);
        builder6.tag = 6;
        FieldTag tag6 = builder6.build();
        HashMap map6 = new HashMap<>();
        ChainBuilder builder7 = ParcelLongWriter.addField(tag6, map6, tag6, map6);
        builder7.tag = 7;
        FieldTag tag7 = builder7.build();
        HashMap map7 = new HashMap<>();
        ChainBuilder builder8 = ParcelLongWriter.addField(tag7, map7, tag7, map7);
        builder8.tag = 8;
        FieldTag tag8 = builder8.build();
        HashMap map8 = new HashMap<>();
        ChainBuilder builder9 = ParcelLongWriter.addField(tag8, map8, tag8, map8);
        builder9.tag = 9;
        FieldTag tag9 = builder9.build();
        HashMap map9 = new HashMap<>();
        ChainBuilder builder10 = ParcelLongWriter.addField(tag9, map9, tag9, map9);
        builder10.tag = 10;
        FieldTag tag10 = builder10.build();
        HashMap map10 = new HashMap<>();
        // The tenth tag and its map go to androidx.lifecycle.l0_2.w rather than addField, and no
        // further builder is made.
        androidx.lifecycle.l0_2.w(tag10, map10, tag10, map10);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type fails here with ClassCastException, and the context must be an
        // EncoderContext.
        AlertRecord alertRecord = (AlertRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
