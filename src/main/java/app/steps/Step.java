package app.steps;

/** A step of a multi-step flow; ProgressTask casts its owner to this before running it. */
public interface Step {
}
