/*
 * Handles a failed email check. It shows an error text built from the throwable under the tag
 * "checkEmail" and disables the Next button, so the form cannot continue.
 */
package app.signup;

import androidx.appcompat.widget.AppCompatButton;

import com.obderen.android.databinding.FragmentRegisterEmailBinding;
import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailCheckErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final RegisterEmailFragment fragment;

    public EmailCheckErrorHandler(RegisterEmailFragment registerEmailFragment) {
        super(1);
        this.fragment = registerEmailFragment;
    }

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RegisterEmailFragment registerEmailFragment = this.fragment;
        String message = ViewUtilsKt.getStackTraceText(it, "checkEmail");
        // The error is shown before the binding is checked, so it appears even if the binding
        // access below throws.
        registerEmailFragment.showEmailError(message);
        FragmentRegisterEmailBinding fragmentRegisterEmailBinding = this.fragment.binding;
        if (fragmentRegisterEmailBinding != null) {
            ((AppCompatButton) fragmentRegisterEmailBinding.btnNext).setEnabled(false);
        } else {
            // A missing binding throws UninitializedPropertyAccessException; the throw null that
            // follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
