package app.dispatch4

import android.content.Context
import app.activities.OrdersViewModel
import org.koin.android.ext.koin.androidContext
import app.client.SocketClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryOne : Function2<Scope, ParametersHolder, OrdersViewModel> {

    /**
     * Params is never read; both dependencies are resolved from the scope, so each call builds a
     * new view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OrdersViewModel {
        return OrdersViewModel(
            scope.androidContext(),
            scope.get<SocketClient>()
        )
    }
}
