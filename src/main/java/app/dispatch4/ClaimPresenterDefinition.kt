package app.dispatch4

import app.activities.ClaimPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

/** Koin view model definition: ClaimPresenter takes no arguments. */
object ClaimPresenterDefinition : Function2<KoinScope, ParametersHolder, ClaimPresenter> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) = ClaimPresenter()
}
