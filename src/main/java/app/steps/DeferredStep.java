package app.steps;

/** A step that waits to be told to go on; ProgressTask's non-progress mode calls proceed(). */
public interface DeferredStep extends Step {
    void proceed();
}
