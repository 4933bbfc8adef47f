package app.dispatch4

import android.content.Context
import app.client.SocketClient
import app.errors.wrapContext
import com.obderen.android.presentation.AccountPositionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

/** Koin view model definition: the wrapped Context and the scope's SocketClient. */
object AccountPositionsViewModelDefinition : Function2<KoinScope, ParametersHolder, AccountPositionsViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        AccountPositionsViewModel(
            scope.get<Context>().wrapContext(),
            scope.get<SocketClient>()
        )
}
