/*
 * Lite-style message for a page with a title, front and back titles and subtitles, and two User
 * configs. It is registered with f2_2 as its default instance at class load. The runtime drives it
 * through p, whose request code picks a schema, a fresh instance, a builder or the default. The
 * config getters substitute User's default instance for an unset field.
 */
package proto;

import model.MessageBuilder;
import qd.f2_2;
import qd.n3_2;
import qd.x3_2;

public final class PageMessage extends f2_2 implements n3_2
{
    private static final PageMessage defaultInstance;
    private int bitField0;
    private User backConfig;
    private String backSubtitle;
    private String backTitle;
    private User frontConfig;
    private String frontSubtitle;
    private String frontTitle;
    private String title;

    static
    {
        defaultInstance = new PageMessage();
        f2_2.n(PageMessage.class, defaultInstance);
    }

    public PageMessage() {
        this.title = "";
        this.frontTitle = "";
        this.backTitle = "";
        this.frontSubtitle = "";
        this.backSubtitle = "";
    }

    public static PageMessage getDefaultInstance() {
        return PageMessage.defaultInstance;
    }

    public static PageMessage getInstance() {
        return PageMessage.defaultInstance;
    }

    @Override
    public final Object p(final int n, final Object o) {
        // Request codes are 1-based, so n is shifted down. p(1) reports initialized, p(3) builds
        // the x3_2 schema, p(4) makes a new message, p(5) a MessageBuilder with argument 7, and
        // p(6) returns the default. Every other code, including 2, gives null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new x3_2(PageMessage.defaultInstance, "", new Object[] { "", "", "", "", "", "", "", "" });
            }
            case 3: {
                return new PageMessage();
            }
            case 4: {
                return new MessageBuilder(null, 7);
            }
            case 5: {
                return PageMessage.defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    public final User getBackConfig() {
        final User backConfig = this.backConfig;
        User x;
        // An unset back config reads as User's default instance rather than null, and
        // getFrontConfig below does the same for the front.
        if ((x = backConfig) == null) {
            x = User.getDefaultInstance();
        }
        return x;
    }

    public final User getFrontConfig() {
        final User frontConfig = this.frontConfig;
        User x;
        if ((x = frontConfig) == null) {
            x = User.getDefaultInstance();
        }
        return x;
    }

    public final String getFrontTitle() {
        return this.frontTitle;
    }

    public final String getBackTitle() {
        return this.backTitle;
    }

    public final String getFrontSubtitle() {
        return this.frontSubtitle;
    }

    public final String getBackSubtitle() {
        return this.backSubtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
