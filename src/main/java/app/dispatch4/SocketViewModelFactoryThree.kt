package app.dispatch4

import android.content.Context
import app.activities.StakingViewModel
import org.koin.android.ext.koin.androidContext
import app.client.SocketClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryThree : Function2<Scope, ParametersHolder, StakingViewModel> {

    /**
     * Params goes unused; each call creates a new view model from the scope's context and its web
     * socket.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StakingViewModel {
        return StakingViewModel(
            scope.androidContext(),
            scope.get<SocketClient>()
        )
    }
}
