/*
 * Provides a shared fh.d_2 instance for ChainTwoRecord input. When the class loads, tag 1 is built
 * and passed with an empty HashMap to ParcelLongWriter.chainField to get the builder for tag 2.
 * Tag 2 and its own map then go to androidx.lifecycle.l0_2.w, and the result is not kept.
 */
package app.codec;

import chain.ChainBuilder;
import helpers.ParcelLongWriter;
import java.io.IOException;
import java.util.HashMap;

public final class EncoderChainTwo implements fh.d_2 {
    public static final EncoderChainTwo INSTANCE = new EncoderChainTwo();

    static {
        // Field tags 1 and 2, each step yielding the builder for the next tag.
        ChainBuilder builder1 = new ChainBuilder();
        builder1.tag = 1;
        FieldTag tag1 = builder1.build();
        HashMap map1 = new HashMap<>();
        ChainBuilder builder2 = ParcelLongWriter.chainField(tag1, map1, tag1, map1);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        androidx.lifecycle.l0_2.w(tag2, map2, tag2, map2);
    }

    @Override
    public final void a(Object obj, Object objectEncoderContext) throws IOException {
        ChainTwoRecord input = (ChainTwoRecord) obj;
        fh.e_2 context = (fh.e_2) objectEncoderContext;
        throw null;
    }
}
