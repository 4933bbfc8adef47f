/*
 * Koin definition that builds a ConvertViewModel from the Android context, a SocketClient and a
 * StateHolder, each resolved from the scope by explicit type argument.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.overlay.ConvertViewModel
import app.position.state.StateHolder
import app.client.SocketClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object CryptoWebSocketViewModelDefinition : Function2<KoinScope, ParametersHolder, ConvertViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ConvertViewModel {
        // androidContext fails if Koin was started without an Android context registered.
        val context = scope.androidContext()
        // The repository is resolved before the socket, but passed after it
        val cryptoRepository = scope.get<StateHolder>()
        val webSocket = scope.get<SocketClient>()
        return ConvertViewModel(context, webSocket, cryptoRepository)
    }
}
