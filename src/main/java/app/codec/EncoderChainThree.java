/*
 * Provides a shared fh.d_2 instance for ChainThreeRecord input. On class load, FieldTag values 1
 * to 3 are built in order. ParcelLongWriter.chainField turns each of the first two tags, with a
 * new empty HashMap, into the builder for the next tag. Tag 3 and its map go to
 * androidx.lifecycle.l0_2.w, with the result unused.
 */
package app.codec;

import chain.ChainBuilder;
import helpers.ParcelLongWriter;
import java.io.IOException;
import java.util.HashMap;

public final class EncoderChainThree implements fh.d_2 {
    public static final EncoderChainThree INSTANCE = new EncoderChainThree();

    static {
        // Field tags 1 to 3, each step yielding the builder for the next tag.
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
        androidx.lifecycle.l0_2.w(tag3, map3, tag3, map3);
    }

    @Override
    public final void a(Object obj, Object objectEncoderContext) throws IOException {
        // Requires a ChainThreeRecord, and an fh.e_2 as the second argument.
        ChainThreeRecord input = (ChainThreeRecord) obj;
        fh.e_2 context = (fh.e_2) objectEncoderContext;
        throw null;
    }
}
