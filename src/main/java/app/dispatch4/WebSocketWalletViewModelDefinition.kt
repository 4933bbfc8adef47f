/*
 * Koin definition that builds an OnboardingViewModel from the Android context and one dependency
 * the scope resolves by constructor type; parameters go unused.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object WebSocketWalletViewModelDefinition : Function2<KoinScope, ParametersHolder, OnboardingViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        OnboardingViewModel(
            scope.androidContext(),
            scope.get()
        )
}
