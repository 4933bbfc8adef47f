package app.dispatch4

import android.content.Context
import app.activities.TicketViewModel
import app.errors.ContextHelper
import com.obderen.android.utils.ObderenWebSocket
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryTwo : Function2<b_2, a_2, TicketViewModel> {

    /**
     * Params is ignored; the context and web socket both come from the scope, giving a new view
     * model per call.
     */
    override fun invoke(scope: b_2, params: a_2): TicketViewModel {
        return TicketViewModel(
            contextHelper = ContextHelper.from(scope.get<Context>()),
            socketClient = scope.get<ObderenWebSocket>()
        )
    }
}
