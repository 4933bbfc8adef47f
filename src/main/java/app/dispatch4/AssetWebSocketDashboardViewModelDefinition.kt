/*
 * Koin definition that builds a WalletViewModel from the app's Android context and two further
 * dependencies resolved from the scope by constructor type; parameters are ignored.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.presenter.WalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object AssetWebSocketDashboardViewModelDefinition : Function2<KoinScope, ParametersHolder, WalletViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        WalletViewModel(
            scope.androidContext(),
            scope.get(),
            scope.get()
        )
}
