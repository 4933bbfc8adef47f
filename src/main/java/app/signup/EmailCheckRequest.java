/*
 * Invoked with a reCAPTCHA token, it sends the email and the token to the checkEmail endpoint on
 * the io scheduler and handles the reply on the main thread. Failures go to EmailCheckErrorHandler
 * and the response goes to EmailCheckResultHandler. The subscription is held in the fragment's
 * rxDispose.
 */
package app.signup;

import app.network2.BackendApi;
import app.network2.GatewayClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailCheckRequest extends Lambda<Unit> implements Function1<String, Unit> {
    public final String email;
    public final RegisterEmailFragment fragment;

    public EmailCheckRequest(String email, RegisterEmailFragment fragment) {
        super(1);
        this.email = email;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String it) {
        // The token must be non-null; it is sent as recaptcha_token.
        Intrinsics.checkNotNullParameter(it, "it");
        String email = this.email;
        // A null email is sent as an empty string rather than left out.
        String sentEmail = email == null ? "" : email;
        BackendApi apiService = GatewayClient.gatewayService;
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("email", sentEmail);
        params.addProperty("recaptcha_site_key", "YOUR_RECAPTCHA_SITE_KEY");
        params.addProperty("recaptcha_token", it);
        this.fragment.getRxDispose().add(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(apiService.checkEmail(params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new EmailCheckErrorHandler(this.fragment), () -> kotlin.Unit.INSTANCE, new EmailCheckResultHandler(this.fragment)));
        return Unit.INSTANCE;
    }
}
