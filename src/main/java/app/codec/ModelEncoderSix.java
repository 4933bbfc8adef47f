/*
 * Supplies a shared ValueEncoder for WalletAdapter values. Class initialization runs a three-step
 * chain: ChainBuilders tagged 1, 2 and 3 are built in turn. The first two results, each with its
 * own fresh HashMap, go to EncoderSupport.nextBuilder to obtain the next builder.
 */
package app.codec;

import app.descriptor.ChainBuilder;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.support.EncoderSupport;

import java.io.IOException;
import java.util.HashMap;

public final class ModelEncoderSix implements ValueEncoder {
    public static final ModelEncoderSix INSTANCE = new ModelEncoderSix();
    static {
        final ChainBuilder chainBuilder = new ChainBuilder();
        chainBuilder.tag = 1;
        final BuildResult result = chainBuilder.build();
        final HashMap map = new HashMap<>();
        final ChainBuilder chainBuilder1 = EncoderSupport.nextBuilder(result, map, result, map);
        chainBuilder1.tag = 2;
        final BuildResult result1 = chainBuilder1.build();
        final HashMap map1 = new HashMap<>();
        final ChainBuilder chainBuilder2 = EncoderSupport.nextBuilder(result1, map1, result1, map1);
        chainBuilder2.tag = 3;
        final BuildResult result2 = chainBuilder2.build();
        final HashMap map2 = new HashMap<>();
        androidx.lifecycle.l0_2.w(result2, map2, result2, map2);
    }

    /**
     * Both arguments are cast first, so anything but a WalletAdapter and an EncoderContext fails
     * with ClassCastException.
     */
    @Override
    public final void encode(final Object obj, final Object writer) throws IOException {
        final WalletAdapter walletAdapter = (WalletAdapter) obj;
        final EncoderContext context = (EncoderContext) writer;
        throw null;
    }
}
