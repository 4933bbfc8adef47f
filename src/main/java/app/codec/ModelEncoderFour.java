/*
 * Supplies a shared ValueEncoder for ModelFour. Class initialization runs a two-step chain: a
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

public final class ModelEncoderFour implements ValueEncoder {
    public static final ModelEncoderFour INSTANCE = new ModelEncoderFour();
    static {
        final ChainBuilder chainBuilder = new ChainBuilder();
        chainBuilder.tag = 1;
        final BuildResult build = chainBuilder.build();
        final HashMap map = new HashMap<>();
        final ChainBuilder chainBuilder2 = EncoderSupport.nextBuilder(build, map, build, map);
        chainBuilder2.tag = 2;
        final BuildResult build2 = chainBuilder2.build();
        final HashMap map2 = new HashMap<>();
        androidx.lifecycle.l0_2.w(build2, map2, build2, map2);
    }

    /**
     * Both arguments are cast first, so anything but a ModelFour and an EncoderContext fails with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object obj, final Object writer) throws IOException {
        final ModelFour model = (ModelFour) obj;
        final EncoderContext context = (EncoderContext) writer;
        throw null;
    }
}
