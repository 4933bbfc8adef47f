/*
 * Koin definition that constructs a SettingsCache from the Android context alone; nothing else is
 * resolved and the parameters are ignored.
 */
package app.dispatch4

import android.content.Context
import org.koin.android.ext.koin.androidContext
import dialog.SettingsCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope

object ContextOnlyServiceDefinition : Function2<KoinScope, ParametersHolder, SettingsCache> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder) =
        SettingsCache(scope.androidContext())
}
