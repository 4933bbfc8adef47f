/*
 * Supplies a shared ValueEncoder for ModelEight. Class initialization runs a two-step chain: a
 * ChainBuilder tagged 1 is built, and that result goes with a fresh HashMap to
 * EncoderSupport.nextBuilder. The returned builder is then tagged 2 and built.
 */
package app.codec;

import app.descriptor.ChainBuilder;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.support.EncoderSupport;

import java.io.IOException;
import java.util.HashMap;

public final class ModelEncoderEight implements ValueEncoder {
    public static final ModelEncoderEight INSTANCE = new ModelEncoderEight();
    static {
        final ChainBuilder chainBuilder = new ChainBuilder();
        chainBuilder.tag = 1;
        final BuildResult result = chainBuilder.build();
        final HashMap map = new HashMap<>();
        final ChainBuilder chainBuilder1 = EncoderSupport.nextBuilder(result, map, result, map);
        chainBuilder1.tag = 2;
        final BuildResult result1 = chainBuilder1.build();
        final HashMap map1 = new HashMap<>();
        androidx.lifecycle.l0_2.w(result1, map1, result1, map1);
    }

    /**
     * Both arguments are cast first, so anything but a ModelEight and an EncoderContext fails with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object obj, final Object writer) throws IOException {
        final ModelEight model = (ModelEight) obj;
        final EncoderContext context = (EncoderContext) writer;
        throw null;
    }
}
