/*
 * Acts as a function reference to RegisterPasswordFragment.onRegisterSuccess and does its work
 * directly. After a successful sign-up, it logs the "Signup_completed" AppsFlyer event and then
 * moves the register activity to verification.
 */
package app.signup;

import android.content.Context;

import app.model2.SignUpResponse;

import com.obderen.android.utils.GeneralHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterSuccessRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public RegisterSuccessRef(Object obj) {
        super(1, obj, RegisterPasswordFragment.class, "onRegisterSuccess",
                "onRegisterSuccess(Lcom/obderen/android/core/domain/rest/SignUp2Response;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        // Any other reply type fails this cast with ClassCastException.
        SignUpResponse response = (SignUpResponse) p0;
        Intrinsics.checkNotNullParameter(response, "p0");
        RegisterPasswordFragment fragment = (RegisterPasswordFragment) this.receiver;
        GeneralHelper generalHelper = GeneralHelper.INSTANCE;
        // requireContext throws IllegalStateException if the fragment is no longer attached, and
        // then neither the event nor the navigation happens.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        generalHelper.logAppsFlyerEvent(context, "Signup_completed");
        fragment.getRegisterActivity().goToVerification();
        return Unit.INSTANCE;
    }
}
