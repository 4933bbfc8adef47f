package app.signup;

import android.content.Context;

import app.model2.SignUp2Response;

import com.obderen.android.utils.GeneralHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to RegisterPasswordFragment.onRegisterSuccess, with the fragment as receiver.
 */
public final class RegisterSuccessRef extends fu.i_2 implements Function1<SignUp2Response, Unit> {
    public RegisterSuccessRef(Object obj) {
        super(1, obj, RegisterPasswordFragment.class, "onRegisterSuccess",
                "onRegisterSuccess(Lcom/obderen/android/core/domain/rest/SignUp2Response;)V");
    }

    @Override
    public final Unit invoke(SignUp2Response response) {
        Intrinsics.checkNotNullParameter(response, "p0");
        RegisterPasswordFragment fragment = (RegisterPasswordFragment) this.b;
        GeneralHelper generalHelper = GeneralHelper.instance;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The event is logged before navigating. requireContext throws IllegalStateException if
        // the fragment is no longer attached.
        generalHelper.logEvent(context, "Signup_completed");
        fragment.getRegisterActivity().goToVerification();
        return Unit.INSTANCE;
    }
}
