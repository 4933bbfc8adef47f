/*
 * Encodes ModelB7 messages through one shared ValueEncoder instance. When the class is first
 * initialized, its static block builds tags 1 through 3, linked by DescriptorSupport.nextBuilder.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import proto.TagBuilder;
import support.DescriptorSupport;

public final class PipelineStageV2 implements ValueEncoder {
    public static final PipelineStageV2 INSTANCE = new PipelineStageV2();

    // Builds the field tags 1 to 3.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        ProtoTag tag = builder.build();
        HashMap properties = new HashMap<>();
        // Three tags need two nextBuilder calls. Each call gets the tag just built twice with its
        // fresh map, and returns the builder for the next number.
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 2;
        tag = builder.build();
        properties = new HashMap<>();
        builder = DescriptorSupport.nextBuilder(tag, properties, tag, properties);
        builder.tag = 3;
        tag = builder.build();
        properties = new HashMap<>();
        // Tag 3 and its map end the chain here.
        androidx.lifecycle.l0_2.w(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a ModelB7, or a context that is not an EncodingContext, throws
        // ClassCastException here.
        ModelB7 message = (ModelB7) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
