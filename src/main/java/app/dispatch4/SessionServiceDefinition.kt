package app.dispatch4

import app.transaction.SessionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionServiceDefinition : Function2<Scope, ParametersHolder, SessionService> {
    /** SessionService keeps no dependencies; the parameters are never read. */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SessionService()
}
