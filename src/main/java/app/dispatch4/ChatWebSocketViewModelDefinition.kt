/*
 * Koin definition that builds a DepositViewModel from the Android context plus one dependency
 * resolved from the scope by its constructor type; parameters go unused.
 */
package app.dispatch4

import android.content.Context
import app.deposit.DepositViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ChatWebSocketViewModelDefinition : Function2<KoinScope, ParametersHolder, DepositViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        DepositViewModel(
            scope.androidContext(),
            scope.get()
        )
}
