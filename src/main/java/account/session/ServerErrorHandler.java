/*
 * Callback that ignores its single argument and posts a failed TwoFaResult carrying the localized
 * server_error text to the view model's sessionState.
 */
package account.session;

import android.content.Context;

import com.obderen.android.gl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerErrorHandler extends Lambda implements Function1 {
    public final UserSessionViewModel viewModel;

    public final Context context;

    @Override
    public final Object invoke(Object obj) {
        viewModel.sessionState.setValue(new session.SessionState.TwoFaResult(false, context.getString(R.string.server_error), null, false));
        return Unit.INSTANCE;
    }

    public ServerErrorHandler(final UserSessionViewModel viewModelArg, final Context contextArg) {
        // Arity 1 matches the one argument that invoke accepts and discards.
        super(1);
        viewModel = viewModelArg;
        context = contextArg;
    }
}
