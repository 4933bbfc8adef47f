/*
 * Builder whose constructors wrap one message type's default instance and store a kind code. Kind
 * 12, set by the ExtensibleMessage constructor, makes copyOnWrite, getFallback and getResult
 * handle the wrapped message's extension set, while other kinds defer to AbstractMessageBuilder.
 * Most constructor arguments are never read and only choose the overload.
 */
package app.message;

import app.ui.util.UiHelpersKt;

public class ResultMessage extends AbstractMessageBuilder implements MessageOrBuilder {

    // Selects which message type this builder creates.
    public final int kind;

    public ResultMessage(AlertRecord alert, tags.FirstTag category) {
        super(AlertCategoryMessage.getDefaultInstance());
        kind = 10;
    }

    public ResultMessage(ExtensibleMessage output) {
        // Unlike the other constructors, this one wraps the given message itself rather than a
        // default instance.
        super(output);
        this.kind = 12;
    }

    public ResultMessage(app.encoding.AppUtils context) {
        super(EncodingMessage.getDefaultInstance());
        this.kind = 1;
    }

    public ResultMessage(DepositHost host) {
        super(DepositMessage.getDefaultInstance());
        this.kind = 2;
    }

    public ResultMessage(dimension.DimensionUtils activity) {
        super(messages.DimensionMessage.getDefaultInstance());
        this.kind = 16;
    }

    public ResultMessage(dimension.DimensionUtils activity, tags.FirstTag pair) {
        super(messages.DimensionPairMessage.getDefaultInstance());
        this.kind = 17;
    }

    public ResultMessage(dimension.DimensionUtils activity, tags.SecondTag fragment) {
        super(messages.DimensionDetailMessage.getDefaultInstance());
        this.kind = 18;
    }

    public ResultMessage(dimension.DimensionUtils activity, tags.ThirdTag trade) {
        super(messages.DimensionExtraMessage.getDefaultInstance());
        this.kind = 19;
    }

    public ResultMessage(app.events2.ViewExtensions events2) {
        super(EventMessage.getDefaultInstance());
        this.kind = 3;
    }

    public ResultMessage(common.TradingUtilsKt tradingNotification) {
        super(TradingMessage.getDefaultInstance());
        this.kind = 4;
    }

    public ResultMessage(DepositHost host, tags.FirstTag pair) {
        super(DepositPairMessage.getDefaultInstance());
        this.kind = 5;
    }

    public ResultMessage(AlertRecord alert, int category) {
        // Category 15 selects AlertSummaryMessage and any other value AlertMessage; the category
        // is kept as kind, so 3 gives AlertMessage with kind 3.
        super(category != 15 ? AlertMessage.getDefaultInstance() : AlertSummaryMessage.getDefaultInstance());
        this.kind = category;
    }

    public ResultMessage(DepositHost host, tags.SecondTag fragment) {
        super(NamedMessage.getDefaultInstance());
        this.kind = 11;
    }

    public ResultMessage(int category) {
        // 7, 8 and 9 select the Variant, Mode and Stage messages; any other value, such as 0,
        // selects OptionMessage, and kind keeps the raw value.
        super(
                category == 7 ? VariantMessage.getDefaultInstance() :
                        category == 8 ? ModeMessage.getDefaultInstance() :
                                category == 9 ? StageMessage.getDefaultInstance() :
                                        OptionMessage.getDefaultInstance()
        );
        this.kind = category;
    }

    public ResultMessage(UiHelpersKt ui) {
        super(UiMessage.getDefaultInstance());
        this.kind = 13;
    }

    public ResultMessage() {
        super(FlagNameMessage.getDefaultInstance());
        this.kind = 0;
    }

    public final ExtensibleMessage getOutput() {
        // Freezes the extension set before super.getFallback runs, so the returned message carries
        // an immutable set; an instance that is already immutable is returned as it is.
        if (((ExtensibleMessage) this.instance).isMutable()) {
            ((ExtensibleMessage) this.instance).extensions.makeImmutable();
            // super.getFallback is called directly because this class's getFallback sends kind 12
            // back here, which would recurse without end.
            return ((ExtensibleMessage) super.getFallback());
        } else {
            return ((ExtensibleMessage) this.instance);
        }
    }

    @Override
    public final void copyOnWrite() {
        switch (kind) {
            case 12: {
                // Runs the base copy first, then gives the copied message its own clone of any
                // non-empty extension set.
                super.copyOnWrite();
                ExtensibleMessage message = (ExtensibleMessage) this.instance;
                ExtensionSet extensions = message.extensions;
                // The shared empty set is never copied.
                if (extensions != ExtensionSet.EMPTY) {
                    message.extensions = extensions.clone();
                    return;
                }
                return;
            }

            default:
                super.copyOnWrite();
        }
    }

    @Override
    public final GeneratedMessageBase getFallback() {
        switch (kind) {
            case 12:
                // For kind 12, getFallback and getResult both produce the same getOutput value.
                return getOutput();
            default:
                return super.getFallback();
        }
    }

    @Override
    public final LiteMessage getResult() {
        switch (kind) {
            case 12:
                return getOutput();
            default:
                // Other kinds go through getFallback, which for them is the base implementation.
                return getFallback();
        }
    }
}
