/*
 * Message type holding a numerator, a scale and a ratio; dispatch answers framework calls by code,
 * and the default instance is registered at class load.
 */
package app.message;

public final class RatioMessage extends GeneratedMessageBase implements MessageOrBuilder {

    private static final RatioMessage defaultInstance = new RatioMessage();
    private int numerator;
    /**
     * A fresh instance starts with scale 1 and ratio 50.0 rather than zero, while numerator starts
     * at 0.
     */
    private int scale = 1;
    private float ratio = 50.0f;

    @Override
    public final Object dispatch(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new RatioMessage();
            case 4:
                // The typed nulls select the RatioBuilder constructor overload.
                return new RatioBuilder((DepositHost) null, (tags.SecondTag) null, (tags.ThirdTag) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static RatioMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(RatioMessage.class, defaultInstance);
    }
}
