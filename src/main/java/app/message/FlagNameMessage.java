/*
 * Message type holding a boolean flag and a string name that exposes its framework operations
 * through integer-coded dispatch and registers its default instance at class load.
 */
package app.message;

public final class FlagNameMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final FlagNameMessage defaultInstance = new FlagNameMessage();
    private boolean flag;
    private String name = "";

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
                return new FlagNameMessage();
            case 4:
                // The no-argument ResultMessage builder wraps FlagNameMessage's default instance
                // with kind 0, so it builds this same type.
                return new ResultMessage();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static FlagNameMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(FlagNameMessage.class, defaultInstance);
    }
}
