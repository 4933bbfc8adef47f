/*
 * A radio group listener that, on every change of the checked button, asks the open order tab
 * fragment to save its side radio selection; the group and the checked id are not passed on to the
 * fragment.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.obderen.android.ui.OpenOrderTabFragment;

public final class OpenOrderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final OpenOrderTabFragment fragment;

    public OpenOrderCheckedListener(OpenOrderTabFragment openOrderTabFragment) {
        this.fragment = openOrderTabFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        OpenOrderTabFragment openOrderTabFragment = this.fragment;
        OpenOrderTabFragment.Companion companion = OpenOrderTabFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openOrderTabFragment, "this$0");
        openOrderTabFragment.saveSideRadio();
    }
}
