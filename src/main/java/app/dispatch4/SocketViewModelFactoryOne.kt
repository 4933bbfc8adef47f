package app.dispatch4

import android.content.Context
import app.activities.OrdersViewModel
import app.errors.ContextHelper
import com.obderen.android.utils.ObderenWebSocket
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryOne : Function2<b_2, a_2, OrdersViewModel> {

    /**
     * Params is never read; both dependencies are resolved from the scope, so each call builds a
     * new view model.
     */
    override fun invoke(scope: b_2, params: a_2): OrdersViewModel {
        return OrdersViewModel(
            contextHelper = ContextHelper.from(scope.get<Context>()),
            socketClient = scope.get<ObderenWebSocket>()
        )
    }
}
