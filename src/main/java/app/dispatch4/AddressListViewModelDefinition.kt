package app.dispatch4

import addresses.AddressListViewModel
import android.content.Context
import app.client.SocketClient
import app.errors.wrapContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

/** Koin view model definition: the wrapped Context and the scope's SocketClient. */
object AddressListViewModelDefinition : Function2<KoinScope, ParametersHolder, AddressListViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        AddressListViewModel(
            scope.get<Context>().wrapContext(),
            scope.get<SocketClient>()
        )
}
