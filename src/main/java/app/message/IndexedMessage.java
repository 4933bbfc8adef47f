/*
 * Message type with four numeric fields whose shared default instance is registered when the class
 * loads; framework code reaches its operations through dispatch.
 */
package app.message;

public final class IndexedMessage extends GeneratedMessageBase implements MessageOrBuilder {

    private static final IndexedMessage defaultInstance = new IndexedMessage();
    private int count;
    /**
     * These are non-zero defaults: a fresh instance starts with weight 1.0 and position -1, while
     * count and index start at 0.
     */
    private float weight = 1.0f;
    private int position = -1;
    private int index;

    @Override
    public final Object dispatch(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new IndexedMessage();
            case 4:
                return new MixedBuilder((DepositHost) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static IndexedMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(IndexedMessage.class, defaultInstance);
    }
}
