/*
 * Defines a message type whose string, int and list fields start empty or zero, with one shared
 * default instance that is created and registered with the base class when the class loads. The
 * base class gets its objects through integer codes passed to dynamicMethod.
 */
package app.message;

import app.support.ParserImpl;

public final class MessageRecord extends GeneratedMessageBase implements DefaultMessageOrBuilder {
    private String text = "";
    private int bitField;
    private int number;
    private ItemList values = Lists.EMPTY;
    private static final MessageRecord DEFAULT_INSTANCE;
    private static final Parser2 PARSER;

    // Dispatches on (operation + 1); index 1 has no result.
    @Override
    public final Object dynamicMethod(int n, Object var) {
        // Example: n = 1 becomes case 0 and returns byte 1, while n = 2 matches no case and
        // returns null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", Constants.value});
            }
            case 3: {
                return new MessageRecord();
            }
            case 4: {
                return new DispatchHolder(2);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static MessageRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new MessageRecord();
        GeneratedMessageBase.registerDefaultInstance(MessageRecord.class, DEFAULT_INSTANCE);
        PARSER = new ParserImpl();
    }
}
