/*
 * Encodes TransferAttributes values through the shared INSTANCE. The static block runs after
 * INSTANCE is created and builds seven FieldTag objects in a fixed order, setting each
 * ChainBuilder's tag before build. From the second tag on, each builder comes from
 * ParcelLongWriter.addField applied to the previous tag and a new empty HashMap, so each step
 * depends on the one before.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class LocaleHandler implements ValueEncoder {

    public static final LocaleHandler INSTANCE = new LocaleHandler();

    // Builds the field tags 1 to 7 in order.
    static {
        // Only the first builder is constructed directly.
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // Passes the tag just built and its map twice each, and the next builder comes back.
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
        // Tag 7 and its map end the sequence through androidx.lifecycle.l0_2.w.
        androidx.lifecycle.l0_2.w(tag7, map7, tag7, map7);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a TransferAttributes instance, and the context an EncoderContext, or
        // ClassCastException is thrown.
        TransferAttributes transferAttributes = (TransferAttributes) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
