package app.dispatch4

import app.transaction.TransactionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for TransactionViewModel (ViewModelDefinitions registers it as a factory). The
 * view model takes nothing, so scope and parameters are unused.
 */
object TransactionViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = TransactionViewModel()
}
