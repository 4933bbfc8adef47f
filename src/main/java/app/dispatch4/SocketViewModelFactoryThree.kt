package app.dispatch4

import android.content.Context
import app.activities.StakingViewModel
import org.koin.android.ext.koin.androidContext
import app.client.SocketClient
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2

/** Koin view model definition: builds the view model from the scope's context and web socket. */
object SocketViewModelFactoryThree : Function2<b_2, a_2, StakingViewModel> {

    /**
     * Params goes unused; each call creates a new view model from the scope's context and its web
     * socket.
     */
    override fun invoke(scope: b_2, params: a_2): StakingViewModel {
        return StakingViewModel(
            scope.androidContext(),
            scope.get<SocketClient>()
        )
    }
}
