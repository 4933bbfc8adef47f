/*
 * Settings read from an Intent: createUi builds a DocumentVerificationOverlay from the strings
 * parcelable and the style int stored under this class's keys. Unlike the scan settings, it
 * reports the timeout as enabled.
 */
package app.settings;

import android.content.Intent;

import app.documentverification.DocumentVerificationOverlay;
import app.documentverification.DocumentVerificationStrings;
import app.overlay.OverlayController;

public final class DocumentVerificationSettings extends BaseUiSettings{

    public static final String STRINGS_KEY = IntentKeys.key("DocumentVerificationUISettings", "strings");
    public static final String STYLE_KEY = IntentKeys.key("DocumentVerificationUISettings", "style");

    @Override
    public final OverlayController createUi(){
        // The STRINGS_KEY parcelable must be DocumentVerificationStrings or the cast throws
        // ClassCastException.
        return new DocumentVerificationOverlay((DocumentVerificationStrings) readParcelable(STRINGS_KEY), readInt(STYLE_KEY, 0));
    }

    @Override
    public final boolean isTimeoutEnabled(){
        return true;
    }

    public DocumentVerificationSettings(Intent intent){
        super(intent);
    }
}
