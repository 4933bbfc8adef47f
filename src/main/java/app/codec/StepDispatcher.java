/*
 * Forwards each StepEvent to every listener in steps, in insertion order. The constructor adds a
 * LogEventClient only when the spec is enabled.
 */
package app.codec;

import android.content.Context;

import java.util.ArrayList;

public final class StepDispatcher implements StepListener {
    public final ArrayList<StepListener> steps = new ArrayList<>();

    public StepDispatcher(Context context, ActionSpec spec) {
        // When the spec is disabled, steps starts empty and handle does nothing until a listener
        // is added.
        if (spec.isEnabled()) {
            steps.add(new LogEventClient(context, spec));
        }
    }

    @Override
    public final void handle(StepEvent event) {
        for (StepListener step : steps) {
            step.handle(event);
        }
    }
}
