/*
 * Builder whose constructors each pass one message type's shared default instance to
 * AbstractMessageBuilder. No constructor reads its arguments, so the argument types only choose
 * which message the builder starts from.
 */
package app.message;

public final class ConfigMessage extends AbstractMessageBuilder implements MessageOrBuilder {

    public ConfigMessage(AlertRecord alert, tags.SecondTag fragment) {
        super(messages.AlertDetailConfig.getDefaultInstance());
    }

    public ConfigMessage(AlertRecord alert, tags.FirstTag category) {
        super(messages.AlertCategoryConfig.getDefaultInstance());
    }

    public ConfigMessage(AlertRecord alert) {
        super(messages.AlertConfig.getDefaultInstance());
    }

    public ConfigMessage(binding.FragmentBindingHelper binding) {
        super(messages.BindingConfig.getDefaultInstance());
    }

    public ConfigMessage(PredictionNetwork predictionNetwork) {
        super(messages.PredictionConfig.getDefaultInstance());
    }

    /**
     * Any category other than 1, 2 or 3, including 0 and negative values, falls through to
     * DefaultConfigMessage; for example, 2 selects SecondaryConfigMessage.
     */
    public ConfigMessage(int category) {
        super(
                category == 1 ? PrimaryConfigMessage.getDefaultInstance() :
                        category == 2 ? SecondaryConfigMessage.getDefaultInstance() :
                                category == 3 ? ExtraConfigMessage.getDefaultInstance() :
                                        DefaultConfigMessage.getDefaultInstance()
        );
    }

    public ConfigMessage() {
        super(messages.ConfigDefaults.getDefaultInstance());
    }
}
