/*
 * Lite protobuf message with a title, subtitle, hint and an enum-backed kind, all read through
 * getters. dynamicMethod answers the runtime's requests for a schema, new instances, builders and
 * the shared default instance registered at class load. getKind turns the stored wire number into
 * a kind code before any caller sees it.
 */
package proto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import model.OptionMessageBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OptionMessage extends GeneratedMessageLite<OptionMessage, OptionMessageBuilder> implements MessageLiteOrBuilder
{
    private static final OptionMessage defaultInstance;
    private int bitField0;
    private int kind;
    private String hint;
    private String subtitle;
    private String title;

    static {
        defaultInstance = new OptionMessage();
        GeneratedMessageLite.registerDefaultInstance(OptionMessage.class, defaultInstance);
    }

    public OptionMessage() {
        this.title = "";
        // Strings start empty rather than null, and the unset kind of 0 reads back from getKind as
        // 1.
        this.hint = (this.subtitle = "");
    }

    public static OptionMessage getDefaultInstance() {
        return OptionMessage.defaultInstance;
    }

    public static OptionMessage getInstance() {
        return OptionMessage.defaultInstance;
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke n, final Object o, final Object o2) {
        switch (n.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return newMessageInfo(OptionMessage.defaultInstance, "", new Object[] { "", "", EnumVerifier.INSTANCE, "", "", "" });
            }
            case 3: {
                return new OptionMessage();
            }
            case 4: {
                return new OptionMessageBuilder((DefaultConstructorMarker) null);
            }
            case 5: {
                return OptionMessage.defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    public final String getHint() {
        return this.hint;
    }

    public final int getKind() {
        final int kind = this.kind;
        int value;
        // Stored 0 becomes 1, 1 becomes 2, 2 becomes 3 and anything else becomes 0. For example, a
        // stored 2 returns 3 and a stored 7 returns 1 through the fallback below.
        if (kind != 0) {
            value = 2;
            if (kind != 1) {
                if (kind != 2) {
                    value = 0;
                }
                else {
                    value = 3;
                }
            }
        }
        else {
            value = 1;
        }
        // Unrecognized stored values fall back to the first kind
        if (value == 0) {
            return 1;
        }
        return value;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
