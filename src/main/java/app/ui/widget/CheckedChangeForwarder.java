/*
 * Bridges CompoundButton checked-state changes to a stored Kotlin function, which receives just
 * the boolean state and not the button itself.
 */
package app.ui.widget;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Function1 listener;

    public CheckedChangeForwarder(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Function1 listener = this.listener;
        // The null check runs on each event; the constructor accepts any value.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke(isChecked);
    }
}
