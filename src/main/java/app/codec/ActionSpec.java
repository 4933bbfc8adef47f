/*
 * Abstract description of an action: its name, priority and enabled flag.
 */
package app.codec;

public abstract class ActionSpec {
    public abstract String getName();

    public abstract int getPriority();

    public abstract boolean isEnabled();
}
