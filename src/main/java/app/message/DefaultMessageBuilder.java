/*
 * Builds messages starting from DefaultMessage's default instance; both constructors hand that
 * same instance to the base builder.
 */
package app.message;

import app.shared.ConstructorMarker;

public final class DefaultMessageBuilder extends AbstractMessageBuilder implements DefaultMessageOrBuilder {
    public DefaultMessageBuilder() {
        super(DefaultMessage.getDefaultInstance());
    }

    // The marker argument is not used.
    public DefaultMessageBuilder(ConstructorMarker marker) {
        super(DefaultMessage.getDefaultInstance());
    }
}
