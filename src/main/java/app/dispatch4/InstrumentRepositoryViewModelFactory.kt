/*
 * Koin definition that creates a MarketViewModel around the PortfolioViewModel resolved from the
 * same scope; the parameters holder is unused.
 */
package app.dispatch4

import app.instrument.market.PortfolioViewModel
import app.instrument.market.MarketViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentRepositoryViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = MarketViewModel(
            p1.get<PortfolioViewModel>()
        )
    }
