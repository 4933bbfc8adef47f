/*
 * Applies the checkEmail reply to the form. When allow is true, it hides the error text and
 * enables Next; any other value shows the email_exists message and disables Next. Each binding
 * access throws UninitializedPropertyAccessException when the binding is null.
 */
package app.signup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.model2.CheckEmailResponse;
import com.obderen.android.databinding.FragmentRegisterEmailBinding;
import app.ui.widget.ViewUtilsKt;

import com.obderen.android.gl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailCheckResultHandler extends Lambda<Unit> implements Function1<CheckEmailResponse, Unit> {
    public final RegisterEmailFragment fragment;

    public EmailCheckResultHandler(RegisterEmailFragment registerEmailFragment) {
        super(1);
        this.fragment = registerEmailFragment;
    }

    @Override
    public final Unit invoke(CheckEmailResponse it) {
        // Only Boolean.TRUE passes, so a null allow is treated like false and shows the
        // email-exists message.
        if (Intrinsics.areEqual(it.getAllow(), Boolean.TRUE)) {
            FragmentRegisterEmailBinding fragmentRegisterEmailBinding = this.fragment.binding;
            if (fragmentRegisterEmailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView tvEmailError = (AppCompatTextView) fragmentRegisterEmailBinding.tvEmailError;
            Intrinsics.checkNotNullExpressionValue(tvEmailError, "binding.tvEmailError");
            // Clears any error shown by an earlier check.
            ViewUtilsKt.setVisible(tvEmailError, false);
            FragmentRegisterEmailBinding fragmentRegisterEmailBinding2 = this.fragment.binding;
            // Among these email handlers, this is the only path that enables Next.
            if (fragmentRegisterEmailBinding2 != null) {
                ((AppCompatButton) fragmentRegisterEmailBinding2.btnNext).setEnabled(true);
                return Unit.INSTANCE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        RegisterEmailFragment registerEmailFragment = this.fragment;
        // Fragment.getString needs the fragment to be attached to a context and throws
        // IllegalStateException otherwise.
        String string = registerEmailFragment.getString(R.string.email_exists);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.email_exists)");
        // The message is shown before the binding is checked, so it stays visible even if the
        // binding access below throws.
        registerEmailFragment.showEmailError(string);
        FragmentRegisterEmailBinding fragmentRegisterEmailBinding3 = this.fragment.binding;
        if (fragmentRegisterEmailBinding3 != null) {
            ((AppCompatButton) fragmentRegisterEmailBinding3.btnNext).setEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
