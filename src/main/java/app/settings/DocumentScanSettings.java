/*
 * Settings read from an Intent: createUi builds a DocumentScanOverlay from the strings parcelable
 * and the style int stored under this class's keys, and the timeout is reported as disabled.
 */
package app.settings;

import android.content.Intent;

import app.documentscan.DocumentScanOverlay;
import app.documentscan.DocumentScanStrings;
import app.overlay.OverlayController;

public final class DocumentScanSettings extends BaseUiSettings{

    public static final String STRINGS_KEY = IntentKeys.key("DocumentScanActivity", "strings");
    public static final String STYLE_KEY = IntentKeys.key("DocumentScanActivity", "style");

    @Override
    public final OverlayController createUi(){
        // The STRINGS_KEY parcelable must be DocumentScanStrings or the cast throws
        // ClassCastException.
        return new DocumentScanOverlay((DocumentScanStrings) readParcelable(STRINGS_KEY), readInt(STYLE_KEY, 0));
    }

    @Override
    public final boolean isTimeoutEnabled(){
        return false;
    }

    public DocumentScanSettings(Intent intent){
        super(intent);
    }
}
