/*
 * Koin definition that resolves a PortfolioViewModel and a PortfolioCalculator from the scope and
 * passes them, in that order, to a new InstrumentViewModel; parameters are ignored.
 */
package app.dispatch4

import app.instrument.market.PortfolioViewModel
import app.instrument.market.InstrumentViewModel
import app.instrument.market.PortfolioCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(p1: Scope, p2: ParametersHolder) = InstrumentViewModel(
            p1.get<PortfolioViewModel>(),
            p1.get<PortfolioCalculator>()
        )
    }
