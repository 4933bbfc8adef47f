/*
 * Message type with a string name and a byte payload; dispatch answers framework calls by integer
 * code, and the default instance is registered at class load.
 */
package app.message;

public final class NamedMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final NamedMessage defaultInstance = new NamedMessage();
    private String name = "";

    private ByteSequence payload = ByteSequence.EMPTY;

    // Method codes: 0 initialization state, 2 schema info, 3 new instance, 4 new builder, 5 default instance.
    @Override
    public final Object dispatch(int method, Object argument) {
        switch (method - 1) {
            case 0:
                // Reports the constant initialization state 1, with no memoized value.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new NamedMessage();
            case 4:
                // This ResultMessage overload wraps NamedMessage's default instance with kind 11,
                // so the builder returned here builds this same type.
                return new ResultMessage((DepositHost) null, (tags.SecondTag) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static NamedMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(NamedMessage.class, defaultInstance);
    }
}
