/*
 * Koin definition creating a ListenKeyManager whose only constructor argument is the Android
 * context from the scope; the passed parameters are ignored.
 */
package app.dispatch4

import android.content.Context
import app.binance.ListenKeyManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextViewModelDefinitionC : Function2<KoinScope, ParametersHolder, ListenKeyManager> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        ListenKeyManager(
            scope.androidContext()
        )
}
