/*
 * Message type with a count and a float score that answers framework calls through coded dispatch
 * and registers its default instance when the class loads.
 */
package app.message;

public final class ScoreMessage extends GeneratedMessageBase implements MessageOrBuilder {

    private static final ScoreMessage defaultInstance = new ScoreMessage();
    private int count;
    private float score;

    @Override
    public final Object dispatch(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new ScoreMessage();
            case 4:
                // The builder overload used here takes the int 10 instead of typed nulls.
                return new GeneralBuilder(10);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ScoreMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ScoreMessage.class, defaultInstance);
    }
}
