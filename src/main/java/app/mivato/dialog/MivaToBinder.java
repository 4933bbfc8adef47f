/*
 * Builds a CheckBoxButtonBinding from the inflated root of the start dialog's layout. MivaToDialog
 * gives the shared instance to FragmentBindingHelper.viewBinding, and getBinding then returns what
 * invoke produced. invoke looks up the start button, checkbox, try-later text and consent text in
 * that order. It throws NullPointerException naming the first one not found. The root is cast to
 * ConstraintLayout, so a layout with a different root type fails with ClassCastException.
 */
package app.mivato.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.CheckBoxButtonBinding;
import app.ui.util.UiHelpersKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MivaToBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance with no state; MivaToDialog passes this one to its binding delegate.
     */
    public static final MivaToBinder instance = new MivaToBinder();

    public MivaToBinder() {
        // Arity 1 matches invoke's single view argument; the rest is the owner, name and signature
        // recorded for the function reference.
        super(1, CheckBoxButtonBinding.class, "bind", "bind(Landroid/view/View;)Lcom/obderen/android/databinding/DialogMivaToBinding;", 0);
    }

    // Looks up every required view; the first missing one is reported by its resource name.
    @Override
    public Object invoke(Object p0) {
        View view = (View) p0;
        Intrinsics.checkNotNullParameter(view, "p0");
        // viewId is moved to each id just before its lookup; e.g. if the button and checkbox are
        // found but txt_try_it_later is not, the throw reports txt_try_it_later.
        int viewId = com.obderen.android.gl.R.id.btn_start_mock_trading;
        // Each result is cast to the widget type the binding expects, so an id attached to a
        // different widget type throws ClassCastException rather than the missing-view error.
        AppCompatButton startButton = (AppCompatButton) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.btn_start_mock_trading);
        if (startButton != null) {
            viewId = com.obderen.android.gl.R.id.checkbox;
            CheckBox checkBox = (CheckBox) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.checkbox);
            if (checkBox != null) {
                viewId = com.obderen.android.gl.R.id.txt_try_it_later;
                AppCompatTextView tryLaterText = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.txt_try_it_later);
                if (tryLaterText != null) {
                    viewId = com.obderen.android.gl.R.id.txt_user_consent;
                    AppCompatTextView consentText = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, com.obderen.android.gl.R.id.txt_user_consent);
                    if (consentText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // The two text views share a type: the binding takes the subtitle (the
                        // consent line MivaToDialog underlines and opens) before the title (try later).
                        return new CheckBoxButtonBinding(startButton, checkBox, consentText, tryLaterText);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
