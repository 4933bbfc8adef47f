/*
 * Message type holding a list of LanguageItem entries whose dispatch also memoizes an
 * initialization state; getItems exposes the list, and both static getters return the one default
 * instance built in the static block.
 */
package app.message;

import java.util.List;

public final class ListMessage extends GeneratedMessageBase implements MessageOrBuilder {

    private static final ListMessage defaultInstance;
    /**
     * Holds 2 until a code-2 dispatch call, which has no case of its own and reaches the default
     * branch, stores 0 or 1; code 1 returns whatever is stored.
     */
    private byte memoizedIsInitialized = 2;
    private MessageList items = ArrayMessageList.EMPTY;

    public final List getItems() {
        // Returns the field itself, so no copy is made here.
        return this.items;
    }

    @Override
    public final Object dispatch(int method, Object argument) {
        int i = 0;
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new EncodedMessageInfo(defaultInstance, "", new Object[]{"", LanguageItem.class});
            case 3:
                return new ListMessage();
            case 4:
                return new ListBuilder(1);
            case 5:
                return defaultInstance;
            default:
                // Stores the memoized initialization state: 1 when an argument is given, else 0.
                if (argument != null) {
                    i = 1;
                }
                this.memoizedIsInitialized = ((byte) i);
                return null;
        }
    }

    public static ListMessage getDefault() {
        return defaultInstance;
    }

    public static ListMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        ListMessage listMessage = new ListMessage();
        defaultInstance = listMessage;
        GeneratedMessageBase.registerDefaultInstance(ListMessage.class, listMessage);
    }
}
