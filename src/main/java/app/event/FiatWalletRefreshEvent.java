/*
 * Event value carrying a refresh flag that the constructor always sets to true, so every instance
 * equals every other and they all hash alike.
 */
package app.event;

import unnamed.UiHelpers;

public final class FiatWalletRefreshEvent {

    public final boolean refresh;

    public FiatWalletRefreshEvent() {
        this.refresh = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FiatWalletRefreshEvent)) {
                return false;
            }

            if (this.refresh != ((FiatWalletRefreshEvent) obj).refresh) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        boolean refresh = this.refresh;

        // Both branches map true to 1 and false to 0, so every instance, whose flag is always
        // true, hashes to 1.
        if (refresh == Boolean.TRUE) {
            return 1;
        }

        return refresh ? 1 : 0;
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("FiatWalletRefreshEvent(refresh=");
        return sb.append(this.refresh).append(')').toString();
    }
}
