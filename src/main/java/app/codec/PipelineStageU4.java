/*
 * Encodes ModelX8 messages through one shared ValueEncoder instance. When the class is first
 * initialized, it builds only tag 1 and passes it straight to the final call.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import proto.TagBuilder;

public final class PipelineStageU4 implements ValueEncoder {
    public static final PipelineStageU4 INSTANCE = new PipelineStageU4();

    // Builds the field tag 1.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        ProtoTag tag = builder.build();
        HashMap properties = new HashMap<>();
        androidx.lifecycle.l0_2.w(tag, properties, tag, properties);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a ModelX8, or a context that is not an EncodingContext, throws
        // ClassCastException here.
        ModelX8 message = (ModelX8) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
