/*
 * Koin definition that builds a FutureTradingViewModel from the scope's PortfolioViewModel and
 * AssetRepository, in that order; passed parameters are ignored, and resolution failures propagate
 * from get.
 */
package app.dispatch4

import app.asset.credit.AssetRepository
import app.future.trading.FutureTradingViewModel
import app.instrument.market.PortfolioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentAssetViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = FutureTradingViewModel(
            p1.get<PortfolioViewModel>(),
            p1.get<AssetRepository>()
        )
    }
