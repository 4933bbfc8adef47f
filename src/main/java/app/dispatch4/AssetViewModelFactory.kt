/*
 * Koin definition that builds an AssetViewModel from the AssetRepository resolved in the given
 * scope, ignoring the passed parameters.
 */
package app.dispatch4

import app.asset.credit.AssetRepository
import app.asset.credit.AssetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = AssetViewModel(
            p1.get<AssetRepository>()
        )
    }
