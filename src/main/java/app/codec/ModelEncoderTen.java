/*
 * Supplies a shared ValueEncoder for ModelTen. Class initialization runs a five-step chain:
 * ChainBuilders tagged 1 through 5 are built in turn. Each of the first four results, paired with
 * its own fresh HashMap, goes to EncoderSupport.nextBuilder to obtain the next builder. Each
 * builder therefore comes from the step before it, and the tags are assigned strictly in that
 * order.
 */
package app.codec;

import app.descriptor.ChainBuilder;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.support.EncoderSupport;

import java.io.IOException;
import java.util.HashMap;

public final class ModelEncoderTen implements ValueEncoder {
    public static final ModelEncoderTen INSTANCE = new ModelEncoderTen();
    static {
        final ChainBuilder chainBuilder = new ChainBuilder();
        chainBuilder.tag = 1;
        final BuildResult r = chainBuilder.build();
        final HashMap map = new HashMap<>();
        final ChainBuilder builder = EncoderSupport.nextBuilder(r, map, r, map);
        builder.tag = 2;
        final BuildResult r2 = builder.build();
        final HashMap map2 = new HashMap<>();
        final ChainBuilder builder2 = EncoderSupport.nextBuilder(r2, map2, r2, map2);
        builder2.tag = 3;
        final BuildResult r3 = builder2.build();
        final HashMap map3 = new HashMap<>();
        final ChainBuilder builder3 = EncoderSupport.nextBuilder(r3, map3, r3, map3);
        builder3.tag = 4;
        final BuildResult r4 = builder3.build();
        final HashMap map4 = new HashMap<>();
        final ChainBuilder builder4 = EncoderSupport.nextBuilder(r4, map4, r4, map4);
        builder4.tag = 5;
        final BuildResult r5 = builder4.build();
        final HashMap map5 = new HashMap<>();
        androidx.lifecycle.l0_2.w(r5, map5, r5, map5);
    }

    /**
     * Both arguments are cast first, so anything but a ModelTen and an EncoderContext fails with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object obj, final Object writer) throws IOException {
        final ModelTen model = (ModelTen) obj;
        final EncoderContext context = (EncoderContext) writer;
        throw null;
    }
}
