package app.dispatch4

import android.content.Context
import app.errors.wrapContext
import app.torvelio.TorveLioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

/** Koin view model definition: TorveLioViewModel needs only the wrapped Context. */
object TorveLioViewModelDefinition : Function2<KoinScope, ParametersHolder, TorveLioViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        TorveLioViewModel(
            scope.get<Context>().wrapContext()
        )
}
