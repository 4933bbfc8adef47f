/*
 * Encodes SelectTransactionDialog values through a shared INSTANCE. After INSTANCE is created, the
 * static block builds four FieldTag objects in order, numbering each ChainBuilder before build.
 * Builders two to four come from ParcelLongWriter.addField, applied to the previous tag and a
 * fresh empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class ValueHandler implements ValueEncoder {

    public static final ValueHandler INSTANCE = new ValueHandler();

    // Builds the field tags 1 to 4 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The tag just built and its empty map are each passed twice.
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
        // Tag 4 ends the sequence through androidx.lifecycle.l0_2.w.
        androidx.lifecycle.l0_2.w(tag4, map4, tag4, map4);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a SelectTransactionDialog, and the context an EncoderContext, or
        // ClassCastException is thrown.
        SelectTransactionDialog dialog = (SelectTransactionDialog) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
