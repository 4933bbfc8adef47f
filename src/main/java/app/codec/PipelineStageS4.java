/*
 * Encodes ModelV8 messages through one shared ValueEncoder instance. Static initialization builds
 * tags 1 and 2, with one nextBuilder call linking them.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import proto.TagBuilder;
import support.DescriptorSupport;

public final class PipelineStageS4 implements ValueEncoder {
    public static final PipelineStageS4 INSTANCE = new PipelineStageS4();

    // Builds the field tags 1 to 2.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        ProtoTag tag = builder.build();
        HashMap properties = new HashMap<>();
        // Tag 1 and its map are passed twice, and the returned builder is given number 2.
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 2;
        tag = builder.build();
        properties = new HashMap<>();
        androidx.lifecycle.l0_2.w(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a ModelV8, or a context that is not an EncodingContext, fails here
        // with ClassCastException.
        ModelV8 message = (ModelV8) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
