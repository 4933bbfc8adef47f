package app.event;

/**
 * Published on the bus after a bank account is added, so screens listing activity reload (was
 * missing; OnSuccessAction publishes it, ActivityLogFragment listens for it).
 */
public final class RefreshEvent {
    /** True asks for a full refresh of the activity list rather than a reload (FragmentUpdateRunnable reads it). */
    public boolean refresh;
}
