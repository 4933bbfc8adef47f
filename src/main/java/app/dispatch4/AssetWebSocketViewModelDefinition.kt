/*
 * Koin definition that builds a TransferViewModel from the Android context and two more
 * dependencies the scope resolves by constructor parameter type; the parameters go unused.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.viewstate.TransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object AssetWebSocketViewModelDefinition : Function2<KoinScope, ParametersHolder, TransferViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        TransferViewModel(
            scope.androidContext(),
            scope.get(),
            scope.get()
        )
}
