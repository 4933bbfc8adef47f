package app.dispatch4

import android.content.Context
import app.errors.wrapContext
import app.overlay.ConvertViewModel
import com.obderen.android.repository.CryptoRepository
import com.obderen.android.utils.ObderenWebSocket
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object CryptoWebSocketViewModelDefinition : Function2<KoinScope, ParametersHolder, ConvertViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ConvertViewModel {
        val context = scope.get<Context>().wrapContext()
        // The repository is resolved before the socket, but passed after it
        val cryptoRepository = scope.get<CryptoRepository>()
        val webSocket = scope.get<ObderenWebSocket>()
        // Arguments follow ConvertViewModel's constructor order, with the socket before the
        // repository; explicit types keep either get() from resolving the wrong dependency.
        return ConvertViewModel(context, webSocket, cryptoRepository)
    }
}
