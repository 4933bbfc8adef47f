/*
 * Lite-style session message with a name, description and version, an optional SessionConfig and
 * four repeated lists. It is registered with f2_2 as its default at class load. p answers the
 * runtime's 1-based request codes. Its schema names SessionItem, OptionMessage and
 * SessionExtraItem as element classes for the message-valued fields. Unlike the other messages
 * here, it keeps a memoized initialization byte that p both reads and writes.
 */
package proto;

import java.util.List;

import model.SessionConfig;
import model.SessionExtraItem;
import model.SessionItem;
import model.SessionMessageBuilder;
import qd.f2_2;
import qd.m2_2;
import qd.n3_2;
import qd.w3_2;
import qd.x3_2;

public final class SessionMessage extends f2_2 implements n3_2
{
    private static final SessionMessage defaultInstance;
    private int bitField0;
    private SessionConfig config;
    private String description;
    private m2_2 extras;
    private byte memoizedIsInitialized;
    private String name;
    private m2_2 primaryItems;
    private m2_2 secondaryItems;
    private m2_2 tertiaryItems;
    private String version;

    static {
        defaultInstance = new SessionMessage();
        f2_2.n(SessionMessage.class, defaultInstance);
    }

    public SessionMessage() {
        // Starts at 2, a value p never writes; p later stores only 0 or 1 here.
        this.memoizedIsInitialized = (byte)2;
        this.name = "";
        this.description = "";
        // All four lists start as the same w3_2.d object, so none is null on a fresh instance, and
        // each getter hands it back as a List.
        final m2_2 d = w3_2.d;
        this.primaryItems = d;
        this.secondaryItems = d;
        this.tertiaryItems = d;
        this.extras = d;
        this.version = "";
    }

    public static SessionMessage getDefaultInstance() {
        return SessionMessage.defaultInstance;
    }

    public SessionConfig getConfig() {
        return this.config == null ? SessionConfig.getDefaultInstance() : this.config;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public List getTertiaryItems() {
        return this.tertiaryItems;
    }

    @Override
    public final Object p(final int n, final Object o) {
        switch (n - 1) {
            case 0: {
                // p(1) returns the memo as it stands, which is 2 until some other code writes it.
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new x3_2(SessionMessage.defaultInstance, "", new Object[] { "", "", "", "", "", SessionItem.class, "", OptionMessage.class, "", "", SessionExtraItem.class, "" });
            }
            case 3: {
                return new SessionMessage();
            }
            case 4: {
                return new SessionMessageBuilder(null);
            }
            case 5: {
                return SessionMessage.defaultInstance;
            }
            // Every code not listed, including 2, records the memo: a null o stores 0 and any
            // non-null o stores 1. For example, p(2, null) followed by p(1, null) returns 0.
            default: {
                this.memoizedIsInitialized = (byte)((o == null) ? 0 : 1);
                return null;
            }
        }
    }

    public List getSecondaryItems() {
        return this.secondaryItems;
    }

    public List getPrimaryItems() {
        return this.primaryItems;
    }

    public static SessionMessage getInstance() {
        return SessionMessage.defaultInstance;
    }

    public List getExtras() {
        return this.extras;
    }
}
