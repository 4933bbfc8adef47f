/*
 * Handles a failed transaction request on the owner fragment: it calls runOnUi(false), hides the
 * main activity's loading bar and passes the Throwable to handleThrowable.
 */
package app.transaction;

import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hide progress
 * Show error
 */
public final class TransactionErrorHandler extends Lambda implements Function1 {

    public final TransactionListFragment owner;

    public TransactionErrorHandler(TransactionListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable e = (Throwable) p1;

        // update UI
        owner.runOnUi(false);
        MainActivity mainActivity = owner.mainActivity;
        if (mainActivity != null) {
            mainActivity.showLoadLinearDelay(false);
        }

        // Show the error
        MainActivity activity = owner.mainActivity;
        // The activity is read and checked again; when it is null, both the loading bar and the
        // error display are skipped and only runOnUi runs.
        if (activity != null) {
            ActivityExtensionsKt.handleThrowable(activity, e);
        }

        return Unit.INSTANCE;
    }
}
