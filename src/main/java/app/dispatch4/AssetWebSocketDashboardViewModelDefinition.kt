package app.dispatch4

import android.content.Context
import app.errors.wrapContext
import app.presenter.WalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object AssetWebSocketDashboardViewModelDefinition : Function2<KoinScope, ParametersHolder, WalletViewModel> {
    /**
     * Each untyped get() resolves by the matching WalletViewModel constructor parameter type, in
     * order.
     */
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        WalletViewModel(
            scope.get<Context>().wrapContext(),
            scope.get(),
            scope.get()
        )
}
