/*
 * Supplies a shared ValueEncoder for ModelNine. Class initialization runs a three-step chain:
 * ChainBuilders tagged 1, 2 and 3 are built in turn. The first two results, each with its own
 * fresh HashMap, go to EncoderSupport.nextBuilder to obtain the next builder.
 */
package app.codec;

import app.descriptor.ChainBuilder;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.support.EncoderSupport;

import java.io.IOException;
import java.util.HashMap;

public final class ModelEncoderNine implements ValueEncoder {
    public static final ModelEncoderNine INSTANCE = new ModelEncoderNine();
    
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
        androidx.lifecycle.l0_2.w(r3, map3, r3, map3);
    }

    /**
     * Both arguments are cast first, so anything but a ModelNine and an EncoderContext fails with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object obj, final Object writer) throws IOException {
        final ModelNine model = (ModelNine) obj;
        final EncoderContext context = (EncoderContext) writer;
        throw null;
    }
}
