/*
 * Koin definition creating a UserSessionViewModel whose only constructor argument is the Android
 * context taken from the scope; the parameters go unused.
 */
package app.dispatch4

import account.session.UserSessionViewModel
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextViewModelDefinition : Function2<KoinScope, ParametersHolder, UserSessionViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        UserSessionViewModel(
            scope.androidContext()
        )
}
