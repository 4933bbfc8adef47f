package proto;

import marker.ConstructorMarker;
import model.OptionMessageBuilder;
import qd.f2_2;
import qd.n3_2;
import qd.x3_2;

public final class OptionMessage extends f2_2 implements n3_2
{
    private static final OptionMessage defaultInstance;
    private int bitField0;
    private int kind;
    private String hint;
    private String subtitle;
    private String title;

    static {
        defaultInstance = new OptionMessage();
        f2_2.n(OptionMessage.class, defaultInstance);
    }

    public OptionMessage() {
        this.title = "";
        this.hint = (this.subtitle = "");
    }

    public static OptionMessage getDefaultInstance() {
        return OptionMessage.defaultInstance;
    }

    public static OptionMessage getInstance() {
        return OptionMessage.defaultInstance;
    }

    @Override
    public final Object p(final int n, final Object o) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new x3_2(OptionMessage.defaultInstance, "", new Object[] { "", "", EnumVerifier.INSTANCE, "", "", "" });
            }
            case 3: {
                return new OptionMessage();
            }
            case 4: {
                return new OptionMessageBuilder((ConstructorMarker) null);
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
