package app.dispatch4

import android.content.Context
import app.activities.ActivitiesViewModel
import app.client.ObderenWebSocket
import app.errors.ContextHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ActivitiesViewModel. The parameters are ignored, and both dependencies come
 * from the scope.
 */
object WebSocketViewModelFactory2 : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = ActivitiesViewModel(ContextHelper.fromContext(p1.get<Context>()),
            p1.get<ObderenWebSocket>())
    }
