/*
 * Handles two switches chosen by the kind number. Kind 0 treats the fragment as the about screen;
 * when that switch is turned on, it shows a production toast and stores the production card base
 * address, and turning it off does nothing. Any other kind treats the fragment as the order tab
 * screen. For changes made by the user's touch, it saves the pair-display choice, updates the
 * fragment's flag, and redraws the open and completed order lists with that flag.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.OpenOrderTabFragment;
import com.obderen.android.ui.TabOrderFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MultiCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0: production card switch on the about screen, otherwise the order tab pair toggle
    public final int kind;
    public final BaseFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 is paired with a fragment that is
                // not the about screen; the default branch has the same requirement for the order
                // tab screen.
                AboutUsFragment aboutUsFragment = (AboutUsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(aboutUsFragment, "this$0");
                if (isChecked) {
                    Toast.makeText(aboutUsFragment.requireContext(), "FDC - PROD", Toast.LENGTH_SHORT).show();
                    SharedPrefs.INSTANCE.setCardBaseUrl("https://card.example/");
                    return;
                }
                return;
            default:
                TabOrderFragment tabOrderFragment = (TabOrderFragment) this.fragment;
                Intrinsics.checkNotNullParameter(tabOrderFragment, "this$0");
                // isPressed is true only while the user is pressing the switch, so a setChecked
                // call from code leaves the preference and lists untouched.
                if (button.isPressed()) {
                    SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                    SharedPrefUtil.putBoolean("showInstrumentsPair", isChecked);
                    // The field is updated right after saving, so both showOrders calls below read
                    // the new value.
                    tabOrderFragment.showInstrumentsPair = isChecked;
                    OpenOrderTabFragment openOrderFragment = tabOrderFragment.openOrderFragment;
                    // Both child order fragments must be set up before the switch is touched. A
                    // missing one throws for the uninitialized property, and a missing completed
                    // fragment throws only after the open list has already been redrawn.
                    if (openOrderFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("openOrderFragment");
                        throw null;
                    }
                    openOrderFragment.showOrders(SharedPrefs.INSTANCE.getOpenOrders(), tabOrderFragment.showInstrumentsPair);
                    OpenOrderTabFragment completedOrderFragment = tabOrderFragment.completedOrderFragment;
                    if (completedOrderFragment != null) {
                        completedOrderFragment.showOrders(SharedPrefs.INSTANCE.getCompletedOrders(), tabOrderFragment.showInstrumentsPair);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("completedOrderFragment");
                        throw null;
                    }
                }
                break;
        }
    }

    public MultiCheckChangeListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
