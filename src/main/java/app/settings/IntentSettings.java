/*
 * Concrete SettingsBase that only passes the Intent to its parent and adds nothing.
 */
package app.settings;

import android.content.Intent;

public final class IntentSettings extends SettingsBase{

    public IntentSettings(Intent intent){
        super(intent);
    }
}
