/*
 * Invoked with a reCAPTCHA token, it builds the sign-up request from the register activity's
 * email, password and referral code plus the upper-cased language code. It sends the request on
 * the io scheduler and handles results on the main thread. A ClearFlagTask runs when the request
 * ends, failures go to RegisterErrorHandler and each emitted reply goes to RegisterSuccessRef. The
 * subscription is held in the fragment's disposables.
 */
package app.signup;

import addresses.ClearFlagTask;

import app.network2.BackendApi;
import app.network2.GatewayClient;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterRequest extends Lambda<Unit> implements Function1<String, Unit> {
    public final RegisterPasswordFragment fragment;
    public final Locale locale;

    public RegisterRequest(RegisterPasswordFragment registerPasswordFragment, Locale locale) {
        super(1);
        this.fragment = registerPasswordFragment;
        this.locale = locale;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RegisterPasswordFragment registerPasswordFragment = this.fragment;
        String email = registerPasswordFragment.getRegisterActivity().getEmail();
        String password = this.fragment.getRegisterActivity().getPassword();
        // locale supplies only the language code, which is upper-cased with the default locale;
        // for example, "en" is sent as "EN".
        String language = this.locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "locale.language");
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        String upperLanguage = language.toUpperCase(defaultLocale);
        Intrinsics.checkNotNullExpressionValue(upperLanguage, "this as java.lang.String).toUpperCase(locale)");
        String referralCode = this.fragment.getRegisterActivity().getReferralCode();
        // Any null field throws NullPointerException here, before the request is built; the given
        // names are the parameter names reported in the message.
        Intrinsics.checkNotNullParameter(email, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(referralCode, "referralCode");
        BackendApi apiService = GatewayClient.gatewayService;
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        // The email is sent under the key "username".
        params.addProperty("username", email);
        params.addProperty("password", password);
        params.addProperty("language", upperLanguage);
        params.addProperty("affiliate_tag", referralCode);
        params.addProperty("recaptcha_site_key", "YOUR_RECAPTCHA_SITE_KEY");
        params.addProperty("recaptcha_token", it);
        io.reactivex.rxjava3.core.Observable request = apiService.signUp(params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        RegisterPasswordFragment registerPasswordFragment2 = this.fragment;
        ClearFlagTask clearFlagTask = new ClearFlagTask(registerPasswordFragment2, 2);
        // doFinally runs the task once after success, error or disposal, whichever way the request
        // ends.
        io.reactivex.rxjava3.core.Observable observable = request.doFinally(clearFlagTask);
        RegisterSuccessRef registerSuccessRef = new RegisterSuccessRef(registerPasswordFragment2);
        // The completion callback does nothing; a successful sign-up is handled in the onNext
        // callback.
        this.fragment.disposables.add(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(observable, new RegisterErrorHandler(this.fragment), () -> kotlin.Unit.INSTANCE, registerSuccessRef));
        return Unit.INSTANCE;
    }
}
