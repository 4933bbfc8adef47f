package account.session;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The gateway's "me" user could not be read: the load stops with an error state. */
public final class GatewayUserErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context $context;
    public final UserSessionViewModel this$0;

    public GatewayUserErrorHandler(UserSessionViewModel userSessionViewModel, Context context) {
        super(1);
        this.this$0 = userSessionViewModel;
        this.$context = context;
    }

    @Override
    public final Unit invoke(Throwable it) {
        UserSessionViewModel.reportError(this.this$0, it, "ERR:05");
        return Unit.INSTANCE;
    }
}
