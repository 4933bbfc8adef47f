/*
 * Message type with one list field of EnumEntry items that answers framework calls through
 * integer-coded dispatch and registers its shared default instance when the class loads.
 */
package app.message;

public final class EnumListMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final EnumListMessage defaultInstance = new EnumListMessage();
    private MessageList values = ArrayMessageList.EMPTY;

    @Override
    public final Object dispatch(int method, Object argument) {
        // Codes are shifted down by one, so code 3 reaches the schema-info case and code 6 the
        // default instance; unlisted codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", EnumEntry.class});
            case 3:
                return new EnumListMessage();
            case 4:
                return new GeneralBuilder((PredictionNetwork) null, (tags.SecondTag) null, (tags.SecondTag) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static EnumListMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // The static field above is set first because static initializers run in textual order, so
        // a non-null instance is registered.
        GeneratedMessageBase.registerDefaultInstance(EnumListMessage.class, defaultInstance);
    }
}
