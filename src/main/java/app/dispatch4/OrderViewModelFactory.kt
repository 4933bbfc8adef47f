/*
 * Koin definition that creates an AssetsViewModel from the scope's PortfolioViewModel and
 * AssetRepository; each call builds a fresh instance, and the parameters holder goes unused.
 */
package app.dispatch4

import app.asset.credit.AssetRepository
import app.instrument.market.PortfolioViewModel
import app.viewmodel.AssetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = AssetsViewModel(
            p1.get<PortfolioViewModel>(),
            p1.get<AssetRepository>()
        )
    }
