/*
 * Koin definition creating a BinanceAccountSync whose only constructor argument is the Android
 * context from the scope; the passed parameters go unused.
 */
package app.dispatch4

import android.content.Context
import app.binance.BinanceAccountSync
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextViewModelDefinitionD : Function2<KoinScope, ParametersHolder, BinanceAccountSync> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        BinanceAccountSync(
            scope.androidContext()
        )
}
