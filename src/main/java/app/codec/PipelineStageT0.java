/*
 * Encodes KeyWrapperC messages through one shared ValueEncoder instance. When the class is first
 * initialized, its static block builds tags 1 through 5. Each built tag and its new property map
 * go through DescriptorSupport.nextBuilder to get the builder for the next number.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import proto.TagBuilder;
import support.DescriptorSupport;

public final class PipelineStageT0 implements ValueEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the tag chain below
     * is built.
     */
    public static final PipelineStageT0 INSTANCE = new PipelineStageT0();

    // Builds the field tags 1 to 5.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        ProtoTag tag = builder.build();
        HashMap properties = new HashMap<>();
        // There are five tags, so nextBuilder runs four times, once between each pair of
        // consecutive numbers. Each call gets the just-built tag twice with its own map.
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
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 5;
        tag = builder.build();
        properties = new HashMap<>();
        // Tag 5 and its map end the chain here instead of going to nextBuilder.
        androidx.lifecycle.l0_2.w(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a KeyWrapperC, or a context that is not an EncodingContext, throws
        // ClassCastException at these casts.
        KeyWrapperC message = (KeyWrapperC) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
