package app.dispatch4

import android.content.Context
import app.activities.StakingViewModel
import app.errors.ContextHelper
import com.obderen.android.utils.ObderenWebSocket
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
            contextHelper = ContextHelper.from(scope.get<Context>()),
            socketClient = scope.get<ObderenWebSocket>()
        )
    }
}
