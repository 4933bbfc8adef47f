package app.dispatch4

import android.content.Context
import app.activities.TicketViewModel
import org.koin.android.ext.koin.androidContext
import app.client.SocketClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryTwo : Function2<Scope, ParametersHolder, TicketViewModel> {

    /**
     * Params is ignored; the context and web socket both come from the scope, giving a new view
     * model per call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TicketViewModel {
        return TicketViewModel(
            scope.androidContext(),
            scope.get<SocketClient>()
        )
    }
}
