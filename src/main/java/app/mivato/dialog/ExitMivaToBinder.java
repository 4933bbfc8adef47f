/*
 * Turns the inflated root view of the exit dialog's layout into a TwoButtonBinding.
 * ExitMivaToDialog hands the shared instance to FragmentBindingHelper.viewBinding, and invoke
 * receives the root view. invoke searches that view's children for four ids in a fixed order. It
 * then builds the binding from the two buttons, or throws NullPointerException when a lookup
 * returns null.
 */
package app.mivato.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.TwoButtonBinding;
import app.ui.util.UiHelpersKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ExitMivaToBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance with no state of its own; ExitMivaToDialog passes this one to its
     * binding delegate.
     */
    public static final ExitMivaToBinder instance = new ExitMivaToBinder();

    public ExitMivaToBinder() {
        // Arity 1 matches invoke's single view argument; the other arguments are the owner class,
        // name and signature recorded for the function reference.
        super(1, TwoButtonBinding.class, "bind", "bind(Landroid/view/View;)Lcom/obderen/android/databinding/DialogExitMivaToBinding;", 0);
    }

    // Looks up every required view; the first missing one is reported by its resource name.
    @Override
    public Object invoke(Object p0) {
        View view = (View) p0;
        Intrinsics.checkNotNullParameter(view, "p0");
        // viewId is set to each id just before its lookup, so the throw below reports the one that
        // came back null; e.g. cancel found but confirm missing leaves viewId at btn_confirm.
        int viewId = com.obderen.android.gl.R.id.btn_cancel;
        Button cancelButton = (Button) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.btn_cancel);
        if (cancelButton != null) {
            viewId = com.obderen.android.gl.R.id.btn_confirm;
            Button confirmButton = (Button) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.btn_confirm);
            if (confirmButton != null) {
                viewId = com.obderen.android.gl.R.id.message;
                AppCompatTextView tv = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.message);
                // message and title must both be present before a binding is returned, though only
                // the cancel and confirm buttons are passed to TwoButtonBinding.
                if (tv != null) {
                    viewId = com.obderen.android.gl.R.id.title;
                    tv = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.title);
                    if (tv != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        return new TwoButtonBinding(cancelButton, confirmButton);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
