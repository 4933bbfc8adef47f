/*
 * Message type with two list fields, keys and values, whose schema info pairs them with the
 * KeyEntry and ValueEntry classes; framework calls reach it through dispatch.
 */
package app.message;

public final class PairListMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final PairListMessage defaultInstance = new PairListMessage();
    private MessageList keys = ArrayMessageList.EMPTY;

    /**
     * Initialized from keys, so both fields start out as the same ArrayMessageList.EMPTY object.
     */
    private MessageList values = this.keys;

    @Override
    public final Object dispatch(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", KeyEntry.class, "", ValueEntry.class});
            case 3:
                return new PairListMessage();
            case 4:
                // The three typed nulls only choose the MixedBuilder constructor overload.
                return new MixedBuilder((tagging.BuilderTag) null, (tags.FirstTag) null, (tags.ThirdTag) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static PairListMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(PairListMessage.class, defaultInstance);
    }
}
