/*
 * A LiveData Observer that passes every changed value to a wrapped Kotlin function. The
 * constructor index picks one of five numbered cases or the default, yet each of them null-checks
 * the function and invokes it with the value, so the outcome is the same for any index.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.EarnFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.OnboardCountryFragment;

public final class FunctionObserver implements Observer {

    /**
     * Chooses the case in onChanged: 0 to 4 are named and anything else goes to default, with
     * identical forwarding in all of them.
     */
    public final int index;

    /**
     * Receives every value the observed data emits; its result is discarded.
     */
    public final kotlin.jvm.functions.Function1 function;

    public FunctionObserver(kotlin.jvm.functions.Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int index = this.index;
        kotlin.jvm.functions.Function1 function = this.function;
        switch (index) {
            case 0:
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                // A null function throws here on the first change instead of when the observer is
                // created.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // LiveData may deliver null, so the function must be able to accept a null
                // argument.
                function.invoke(value);
                return;
            case 1:
                int walletsFlag = CryptoWalletsViewFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 3:
                FragmentCheckGoogle2FA.Companion companion3 = FragmentCheckGoogle2FA.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 4:
                OnboardCountryFragment.Companion companion4 = OnboardCountryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
        }
    }
}
