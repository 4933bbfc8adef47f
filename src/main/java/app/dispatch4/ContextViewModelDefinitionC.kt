package app.dispatch4

import android.content.Context
import app.binance.ListenKeyManager
import app.errors.wrapContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextViewModelDefinitionC : Function2<KoinScope, ParametersHolder, ListenKeyManager> {
    /**
     * ListenKeyManager needs only the wrapped Context; the passed parameters are never read.
     */
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        ListenKeyManager(
            scope.get<Context>().wrapContext()
        )
}
