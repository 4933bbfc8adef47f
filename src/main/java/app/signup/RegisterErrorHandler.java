/*
 * Acts as a function reference to RegisterPasswordFragment.onRegisterError but does the work
 * itself, turning a sign-up failure into a message on the register activity. An IOException shows
 * the no-connection text, an HTTP error shows the message parsed from the response, and anything
 * else shows the generic server error.
 */
package app.signup;

import com.obderen.android.gl.R;
import com.obderen.android.ui.register.RegisterActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public RegisterErrorHandler(Object obj) {
        // Passes arity 1, the bound fragment as receiver, and the name and JVM signature reported
        // for the reference; invoke below does not use them.
        super(1, obj, RegisterPasswordFragment.class, "onRegisterError", "onRegisterError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        Throwable throwable = (Throwable) p0;
        Intrinsics.checkNotNullParameter(throwable, "p0");
        RegisterPasswordFragment fragment = (RegisterPasswordFragment) this.receiver;
        if (throwable instanceof IOException) {
            ActivityExtensionsKt.showMessage(fragment.getRegisterActivity(), fragment.getString(R.string.error_no_connection));
        } else if (throwable instanceof retrofit2.HttpException) {
            RegisterActivity activity = fragment.getRegisterActivity();
            // Prefer the message from the server's error body
            String message = app.util.AppHelpers.parseError((retrofit2.HttpException) throwable).getMessage();
            if (message == null) {
                // Used when parseError finds no message in the error body.
                message = fragment.getString(R.string.server_error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.server_error)");
            }
            ActivityExtensionsKt.showMessage(activity, message);
        } else {
            // For example, a NullPointerException or a ClassCastException lands here.
            ActivityExtensionsKt.showMessage(fragment.getRegisterActivity(), fragment.getString(R.string.server_error));
        }
        return Unit.INSTANCE;
    }
}
