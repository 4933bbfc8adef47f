/*
 * Provides a shared fh.d_2 instance for ChainSixAltRecord input, built the same way as the six-tag
 * sequence used for ChainSixRecord. Its static block creates FieldTag values 1 to 6. After each of
 * the first five tags is built, that tag and a new empty HashMap are given to
 * ParcelLongWriter.chainField, whose returned builder is set to the next number. The sixth tag and
 * its map are passed to androidx.lifecycle.l0_2.w, and its result is ignored.
 */
package app.codec;

import chain.ChainBuilder;
import helpers.ParcelLongWriter;
import java.io.IOException;
import java.util.HashMap;

public final class EncoderChainSixAlt implements fh.d_2 {
    public static final EncoderChainSixAlt INSTANCE = new EncoderChainSixAlt();

    static {
        // Field tags 1 to 6, each step yielding the builder for the next tag.
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        ChainBuilder builder2 = ParcelLongWriter.chainField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ChainBuilder builder3 = ParcelLongWriter.chainField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        ChainBuilder builder4 = ParcelLongWriter.chainField(tag3, map3, tag3, map3);
        builder4.tag = 4;
        FieldTag tag4 = builder4.build();
        HashMap map4 = new HashMap<>();
        ChainBuilder builder5 = ParcelLongWriter.chainField(tag4, map4, tag4, map4);
        builder5.tag = 5;
        FieldTag tag5 = builder5.build();
        HashMap map5 = new HashMap<>();
        ChainBuilder builder6 = ParcelLongWriter.chainField(tag5, map5, tag5, map5);
        builder6.tag = 6;
        FieldTag tag6 = builder6.build();
        HashMap map6 = new HashMap<>();
        androidx.lifecycle.l0_2.w(tag6, map6, tag6, map6);
    }

    @Override
    public final void a(Object obj, Object objectEncoderContext) throws IOException {
        // Only ChainSixAltRecord input passes this cast; other types throw ClassCastException, and
        // the context argument must be an fh.e_2.
        ChainSixAltRecord input = (ChainSixAltRecord) obj;
        fh.e_2 context = (fh.e_2) objectEncoderContext;
        throw null;
    }
}
