/*
 * Koin definition that builds an ActivitiesViewModel from the Android context registered with Koin
 * and the scope's SocketClient; androidContext fails when no context was registered.
 */
package app.dispatch4

import android.content.Context
import app.activities.ActivitiesViewModel
import app.client.SocketClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebSocketViewModelFactory2 : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = ActivitiesViewModel(p1.androidContext(),
            p1.get<SocketClient>())
    }
