/*
 * Builds OptionMessage values on protobuf-lite's builder base, starting from OptionMessage's
 * default instance.
 */
package model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import proto.OptionMessage;

/**
 * Builder of OptionMessage, as OptionMessage.dynamicMethod hands it out for NEW_BUILDER.
 */
public final class OptionMessageBuilder extends GeneratedMessageLite.Builder<OptionMessage, OptionMessageBuilder> implements MessageLiteOrBuilder {
    private OptionMessageBuilder() {
        super(OptionMessage.getDefaultInstance());
    }

    /**
     * The marker is ignored; this overload only lets code outside the class reach the private
     * constructor.
     */
    public OptionMessageBuilder(DefaultConstructorMarker marker) {
        this();
    }
}
