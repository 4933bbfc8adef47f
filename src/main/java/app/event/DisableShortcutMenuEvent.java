/*
 * Event value pairing a menu item, always MenuItem.MOCK_TRADING, with a readiness flag chosen by
 * the caller; since the menu never varies, equality and hashing in practice differ only by
 * isMenuReady.
 */
package app.event;

import app.menu.MenuItem;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class DisableShortcutMenuEvent {

    public final MenuItem menu;
    public final boolean isMenuReady;

    public DisableShortcutMenuEvent(boolean isMenuReady) {
        this.menu = MenuItem.MOCK_TRADING;
        this.isMenuReady = isMenuReady;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DisableShortcutMenuEvent)) {
                return false;
            }

            DisableShortcutMenuEvent disableShortcutMenuEvent = (DisableShortcutMenuEvent) obj;
            if (this.menu != disableShortcutMenuEvent.menu) {
                return false;
            }

            if (this.isMenuReady != disableShortcutMenuEvent.isMenuReady) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Multiplies the menu's hash by 31 and adds 1 or 0 for the flag; a menu hash of 10 gives
        // 311 when ready and 310 when not.
        return (this.menu.hashCode() * 31) + (this.isMenuReady ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("DisableShortcutMenuEvent(menu=");
        sb.append(this.menu);
        sb.append(", isMenuReady=");
        return MiscHelpers.appendChar(sb, this.isMenuReady, ')');
    }
}
