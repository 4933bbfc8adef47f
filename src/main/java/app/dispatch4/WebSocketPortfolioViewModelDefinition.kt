/*
 * Koin definition that builds a RefreshViewModel from the Android context and one dependency
 * resolved from the scope by constructor type; parameters are ignored.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import timer.RefreshViewModel
import org.koin.core.scope.Scope as KoinScope

object WebSocketPortfolioViewModelDefinition: Function2<KoinScope, ParametersHolder, RefreshViewModel> {
        override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
            RefreshViewModel(
                scope.androidContext(),
                scope.get()
            )
}
