package app.dispatch4

import level.LevelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

/** Koin view model definition: LevelViewModel takes no arguments. */
object LevelViewModelDefinition : Function2<KoinScope, ParametersHolder, LevelViewModel> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) = LevelViewModel()
}
