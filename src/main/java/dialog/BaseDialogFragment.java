/*
 * Base for dialog fragments that inflate a fixed layout into a titleless window with an inset
 * transparent background. onCreate creates the CompositeDisposable. onDestroyView later removes
 * the pending dismissRunnable from handler, clears that container and calls the onViewDestroyed
 * hook, so onCreate must have run before onDestroyView.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.dispatch4.StartupTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BaseDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE;

    public CompositeDisposable rxDispose;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the
     * constructing thread, and construction needs a thread that has one.
     */
    public Handler handler;
    public StartupTaskRunnable dismissRunnable;

    public final int layoutRes;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog must be non-null here, so the fragment has to be shown as a dialog;
        // requestWindowFeature only takes effect before the dialog's content is set.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        // The transparent drawable is inset by 20 pixels on every side, which leaves that margin
        // around the content.
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
        Dialog dialog3 = getDialog();
        Intrinsics.checkNotNull(dialog3);
        Window window2 = dialog3.getWindow();
        Intrinsics.checkNotNull(window2);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens instead of the
        // keyboard covering the content.
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return layoutInflater.inflate(this.layoutRes, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The runnable is removed first so a queued dismissRunnable cannot run once the view is
        // gone; clear disposes current subscriptions but leaves the container usable.
        this.handler.removeCallbacks(this.dismissRunnable);
        CompositeDisposable disposables = this.rxDispose;
        if (disposables != null) {
            disposables.clear();
            super.onDestroyView();
            onViewDestroyed();
            return;
        }
        // Reached only when rxDispose is still null, which means onCreate never ran; the helper
        // throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("rxDispose");
        throw null;
    }

    /**
     * Clears the synthetic view cache (Kotlin's _$_clearFindViewByIdCache): the base keeps none,
     * so there is nothing to clear.
     */
    public void onViewDestroyed() {
    }

    public BaseDialogFragment(int layoutRes) {
        new LinkedHashMap<>();
        this.layoutRes = layoutRes;
        this.handler = new Handler();
        this.dismissRunnable = StartupTaskRunnable.idTask;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.rxDispose = new CompositeDisposable();
        super.onCreate(bundle);
    }
}
