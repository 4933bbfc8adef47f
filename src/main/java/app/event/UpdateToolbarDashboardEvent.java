/*
 * Carries a single isHide flag supplied by the caller, and two events are equal when their flags
 * match.
 */
package app.event;


public final class UpdateToolbarDashboardEvent {
    public final boolean isHide;

    public UpdateToolbarDashboardEvent(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateToolbarDashboardEvent)) return false;
        return this.isHide == ((UpdateToolbarDashboardEvent) obj).isHide;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 when isHide is true and 0 when false, so the two possible events hash
        // apart, matching equals.
        boolean isHide = this.isHide;
        if (isHide) {
            return 1;
        }
        return isHide ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Prints with the label UpdateToolbarDashboard, without the Event suffix.
        StringBuilder m1 = new StringBuilder("UpdateToolbarDashboard(isHide=");
        return m1.append(this.isHide).append(')').toString();
    }
}
