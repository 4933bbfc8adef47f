package app.dispatch4

import android.content.Context
import app.errors.wrapContext
import app.viewstate.TransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object AssetWebSocketViewModelDefinition : Function2<KoinScope, ParametersHolder, TransferViewModel> {
    /**
     * Each untyped get() resolves by the matching TransferViewModel constructor parameter type, in
     * order.
     */
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        TransferViewModel(
            scope.get<Context>().wrapContext(),
            scope.get(),
            scope.get()
        )
}
