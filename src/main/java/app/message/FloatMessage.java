/*
 * Message type with two int fields, a float scale and a byte payload that starts as
 * ByteSequence.EMPTY; dispatch maps integer codes onto the framework's per-message operations.
 */
package app.message;

public final class FloatMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final FloatMessage defaultInstance = new FloatMessage();
    private int bits;
    private int index;
    private float scale;
    private ByteSequence payload = ByteSequence.EMPTY;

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
                return new FloatMessage();
            case 4:
                // The typed null picks the ValueBuilder constructor overload at compile time; no
                // host object is supplied.
                return new ValueBuilder((DepositHost) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static FloatMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(FloatMessage.class, defaultInstance);
    }
}
