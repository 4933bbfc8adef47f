/*
 * Encodes ErrorRecord values through the shared INSTANCE. The static block runs after INSTANCE is
 * created. It builds nine FieldTag objects in sequence, setting each ChainBuilder's tag number
 * before calling build. From the second step on, each builder comes from
 * ParcelLongWriter.addField, applied to the previous tag and a new empty HashMap, so reordering
 * the steps breaks the chain.
 */
package app.codec;

import chain.ChainBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.io.IOException;
import java.util.HashMap;
import parcel.ParcelLongWriter;

public final class ErrorHandler implements ValueEncoder {

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    // Builds the field tags 1 to 9 in order.
    static {
        // Starts the chain with a directly constructed builder.
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // The tag and map just made are both passed twice. The same pattern links every following
        // tag.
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
        // The ninth tag closes the sequence through androidx.lifecycle.l0_2.w instead of addField.
        androidx.lifecycle.l0_2.w(tag9, map9, tag9, map9);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casting fails with ClassCastException unless the value is an ErrorRecord and the context
        // an EncoderContext.
        ErrorRecord errorRecord = (ErrorRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
