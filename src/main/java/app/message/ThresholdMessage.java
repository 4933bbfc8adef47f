/*
 * Message type with a count and a threshold that answers framework calls through coded dispatch
 * and registers its default instance at class load.
 */
package app.message;

public final class ThresholdMessage extends GeneratedMessageBase implements MessageOrBuilder {

    private static final ThresholdMessage defaultInstance = new ThresholdMessage();

    private int count;
    /**
     * New instances, the default instance among them, start with threshold 0.01 rather than 0.
     */
    private float threshold = 0.01f;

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
                return new ThresholdMessage();
            case 4:
                // The typed null selects the single-argument MixedBuilder overload that takes a
                // BuilderTag.
                return new MixedBuilder((tagging.BuilderTag) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ThresholdMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ThresholdMessage.class, defaultInstance);
    }
}
