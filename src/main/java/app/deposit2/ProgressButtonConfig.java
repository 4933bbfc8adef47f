/*
 * Shared configuration for the progress button's ProgressParams: it sets the button text to the
 * next string and the progress colour to white, then returns Unit.
 */
package app.deposit2;

import com.obderen.android.gl.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Sets the "next" text and the white colour on the progress button settings.
public final class ProgressButtonConfig extends Lambda<Unit> implements Function1<com.github.razir.progressbutton.ProgressParams, Unit> {

    /**
     * A single instance is enough because invoke keeps no state.
     */
    public static final ProgressButtonConfig INSTANCE = new ProgressButtonConfig();

    public ProgressButtonConfig() {
        super(1);
    }

    @Override
    public final Unit invoke(com.github.razir.progressbutton.ProgressParams o) {
        com.github.razir.progressbutton.ProgressParams config = (com.github.razir.progressbutton.ProgressParams) o;
        config.setButtonTextRes(R.string.next);
        config.setProgressColorRes(R.color.white);
        return Unit.INSTANCE;
    }
}
