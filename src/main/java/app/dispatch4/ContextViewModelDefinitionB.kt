/*
 * Koin definition creating a FuturesViewModel whose only constructor argument is the Android
 * context from the scope; the passed parameters are ignored.
 */
package app.dispatch4

import android.content.Context
import app.binance.FuturesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextViewModelDefinitionB : Function2<KoinScope, ParametersHolder, FuturesViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        FuturesViewModel(
            scope.androidContext()
        )
}
