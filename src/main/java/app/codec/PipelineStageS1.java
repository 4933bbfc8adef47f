/*
 * Encodes ModelO0 messages through one shared ValueEncoder instance. When the class is first
 * initialized, its static block builds tags numbered 1 through 4, linking each one to the next
 * through DescriptorSupport.nextBuilder.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import proto.TagBuilder;
import support.DescriptorSupport;

public final class PipelineStageS1 implements ValueEncoder {
    public static final PipelineStageS1 INSTANCE = new PipelineStageS1();

    // Builds the field tags 1 to 4.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        ProtoTag tag = builder.build();
        HashMap properties = new HashMap<>();
        // Each call receives the tag just built, passed twice along with its fresh property map.
        // It returns the builder for the next number, so the four tags come out consecutively.
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 2;
        tag = builder.build();
        properties = new HashMap<>();
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 3;
        tag = builder.build();
        properties = new HashMap<>();
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 4;
        tag = builder.build();
        properties = new HashMap<>();
        // The last tag, 4, goes here instead of to nextBuilder. This call ends the chain.
        androidx.lifecycle.l0_2.w(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a ModelO0, or a context that is not an EncodingContext, fails at
        // these casts with ClassCastException.
        ModelO0 message = (ModelO0) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
