/*
 * Performs a small deferred step on a stored target, chosen by kind. It can report a scan error to
 * an MrzScanFragment's callback, run PinActivity's delayed step, or invoke a timeout function. It
 * can also write a fragment's selected amount into its total view, or detach a one-shot draw
 * listener. Kinds without a branch do nothing.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.obderen.android.PinActivity;

import app.convert.usdf.ConvertSmallBalancesFragment;
import app.ui.widget.ViewUtilsKt;
import app.client.OneShotDrawListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Lambda: deferred post action
public final class DeferredAction implements Runnable {
    /**
     * Selects the target type for run; a mismatched pair throws ClassCastException. (The merged
     * library-internal branches, appcompat's tooltip show and a work task whose class is in no
     * file, are dropped.)
     */
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MrzScanFragment mrzScanFragment = (MrzScanFragment) this.target;
                Intrinsics.checkNotNullParameter(mrzScanFragment, "this$0");
                // The error reaches the fragment's callback only if one is set when the runnable
                // runs.
                MrzScanFragment.Callback listener = mrzScanFragment.callback;
                if (listener != null) {
                    listener.onError();
                }
                return;
            case 2:
                PinActivity activity = (PinActivity) this.target;
                PinActivity.runDelayed(activity);
                return;
            case 3:
                Function0 onTimeOut = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onTimeOut, "$onTimeOut");
                // Runs the timeout function that was stored as the target.
                onTimeOut.invoke();
                return;
            case 4:
                ConvertSmallBalancesFragment fragment = (ConvertSmallBalancesFragment) this.target;
                KProperty<Object>[] properties = ConvertSmallBalancesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView amountView = fragment.getBinding().totalAmount;
                // selectedAmount is formatted with formatDecimalDown to usdfDecimals places and
                // shown as the total.
                amountView.setText(ViewUtilsKt.formatDecimalDown(fragment.selectedAmount, fragment.usdfDecimals));
                return;
            case 5: {
                OneShotDrawListener listener2 = (OneShotDrawListener) this.target;
                Intrinsics.checkNotNullParameter(listener2, "this$0");
                ViewTreeObserver observer = listener2.view.getViewTreeObserver();
                // A ViewTreeObserver that is no longer alive throws IllegalStateException on use.
                // For that reason the removal fetches the view's current observer again instead of
                // using a stale one.
                if (observer.isAlive()) {
                    listener2.view.getViewTreeObserver().removeOnDrawListener(listener2);
                }
                return;
            }
        }
    }
}
