package unnamed;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.b1_2;

import com.obderen.android.PinActivity;

import app.convert.usdf.ConvertSmallBalancesFragment;
import app.ui.widget.ViewUtilsKt;
import app.client.OneShotDrawListener;
import work.DeferredWork;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Lambda: deferred post action
public final class DeferredAction implements Runnable {
    /**
     * Selects the target type for run. Any value outside 0..5 expects a DeferredWork, and a
     * mismatched pair throws ClassCastException.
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
                EarnData this$0 = (EarnData) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EarnData.MrzListener listener = this$0.mrzListener;
                // With no listener registered, the cancellation goes unreported.
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            case 1:
                b1_2 toolbar = (b1_2) this.target;
                toolbar.c(false);
                return;
            case 2:
                PinActivity activity = (PinActivity) this.target;
                PinActivity.runDelayed(activity);
                return;
            case 3:
                Function0 onTimeOut = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onTimeOut, "$onTimeOut");
                // The $onTimeOut check throws on a null target before invoking.
                onTimeOut.invoke();
                return;
            case 4:
                ConvertSmallBalancesFragment fragment = (ConvertSmallBalancesFragment) this.target;
                KProperty<Object>[] properties = ConvertSmallBalancesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView amountView = fragment.getBinding43().amountText;
                // The amount text is rebuilt from selectedAmount with usdfDecimals places.
                amountView.setText(ViewUtilsKt.formatDecimalDown(fragment.selectedAmount, fragment.usdfDecimals));
                return;
            case 5: {
                OneShotDrawListener listener2 = (OneShotDrawListener) this.target;
                Intrinsics.checkNotNullParameter(listener2, "this$0");
                // The observer is fetched fresh for removal. A dead observer throws
                // IllegalStateException on removeOnDrawListener, so removal only happens while it
                // is alive.
                ViewTreeObserver observer = listener2.view.getViewTreeObserver();
                if (observer.isAlive()) {
                    listener2.view.getViewTreeObserver().removeOnDrawListener(listener2);
                }
                return;
            }
            default: {
                DeferredWork work = (DeferredWork) this.target;
                DeferredWork.perform(work);
                return;
            }
        }
    }
}
