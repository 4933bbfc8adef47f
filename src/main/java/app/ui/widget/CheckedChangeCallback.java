/*
 * Adapts a Kotlin one-argument function to a CompoundButton checked-change listener, passing only
 * the new checked state and ignoring which button fired.
 */
package app.ui.widget;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final Function1 listener;

    public CheckedChangeCallback(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Function1 listener = this.listener;
        // A null listener is rejected here, at event time, not at construction.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke(isChecked);
    }
}
