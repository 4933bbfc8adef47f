/*
 * Settings read from an Intent: createUi builds a reticle overlay from the parcelable under
 * STRINGS_KEY and the int under STYLE_KEY, and the timeout is reported as disabled.
 */
package app.settings;

import android.content.Intent;

import app.overlay.OverlayController;
import app.overlay2.ReticleData;

public final class BlinkIdSettings extends BaseUiSettings{

    /**
     * Both keys come from IntentKeys.key with this settings name, so whoever fills the Intent must
     * use the same pair.
     */
    public static final String STRINGS_KEY = IntentKeys.key("BlinkIdUISettings", "strings");
    public static final String STYLE_KEY = IntentKeys.key("BlinkIdUISettings", "style");

    @Override
    public final OverlayController createUi(){
        // The STRINGS_KEY parcelable must be ReticleData or the cast throws ClassCastException.
        return new com.microblink.fragment.overlay.blinkid.reticleui.a_2((ReticleData) readParcelable(STRINGS_KEY), readInt(STYLE_KEY, 0));
    }

    @Override
    public final boolean isTimeoutEnabled(){
        return false;
    }

    public BlinkIdSettings(Intent intent){
        super(intent);
    }
}
