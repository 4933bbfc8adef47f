/*
 * Koin definition that builds a ProductViewModel from the Android context and one dependency the
 * scope resolves by constructor type; parameters go unused.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.product.ProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object WebSocketTradeViewModelDefinition : Function2<KoinScope, ParametersHolder, ProductViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        ProductViewModel(
            scope.androidContext(),
            scope.get()
        )
}
