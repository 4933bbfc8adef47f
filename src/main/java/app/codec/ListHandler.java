/*
 * Encodes ListRecord values through a shared INSTANCE. After INSTANCE exists, the static block
 * builds three numbered FieldTag objects. Each builder after the first comes from
 * ParcelLongWriter.addField, applied to the previous tag and a fresh empty map.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class ListHandler implements ValueEncoder {

    public static final ListHandler INSTANCE = new ListHandler();

    // Builds the field tags 1 to 3 in order.
    static {
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The tag and empty map are each passed twice to get the next builder.
        ChainBuilder builder2 = ParcelLongWriter.addField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ChainBuilder builder3 = ParcelLongWriter.addField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        // Tag 3 is handed to androidx.lifecycle.l0_2.w instead of addField.
        androidx.lifecycle.l0_2.w(tag3, map3, tag3, map3);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a ListRecord, or the cast throws ClassCastException.
        ListRecord listRecord = (ListRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
