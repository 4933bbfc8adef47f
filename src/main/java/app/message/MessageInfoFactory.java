/*
 * Supplies MessageInfo for message classes by asking each class's registered default instance
 * through dispatch; other classes are rejected.
 */
package app.message;

public final class MessageInfoFactory implements MessageInfoProvider {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoOf(Class cls) {
        if (!GeneratedMessageBase.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            Class<? extends GeneratedMessageBase> asSubclass = cls.asSubclass(GeneratedMessageBase.class);
            // Code 3 reaches the schema-info case of dispatch, which returns an
            // EncodedMessageInfo.
            return (MessageInfo) GeneratedMessageBase.defaultInstanceOf(asSubclass).dispatch(3, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    @Override
    public final boolean isMessageType(Class cls) {
        return GeneratedMessageBase.class.isAssignableFrom(cls);
    }
}
