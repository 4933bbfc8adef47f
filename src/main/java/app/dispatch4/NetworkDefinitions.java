package app.dispatch4;

import app.asset.credit.AssetRepository;
import app.future.trading.LiveDataHolder;
import app.instrument.market.PortfolioCalculator;
import app.instrument.market.PortfolioViewModel;
import app.position.state.StateHolder;
import app.transaction.TransactionRepository;

/**
 * Declares six bindings with kind 1, each backed by its own provider object.
 */
public final class NetworkDefinitions extends fu.l_2 implements eu.l_2 {

    public static final NetworkDefinitions INSTANCE = new NetworkDefinitions();

    public NetworkDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        // Every binding repeats the same steps: build the definition, wrap it in oy.d_2, pass it
        // to module.a, then add it to module.c only when module.a is true. A new binding should
        // copy all of these steps.
        my.a_2 stateHolderDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(StateHolder.class),
                DefaultDefinition.INSTANCE, 1);
        oy.d_2 stateHolderFactory = new oy.d_2(stateHolderDefinition);
        // Bindings are passed to module.a in the order written, starting with StateHolder and
        // ending with TransactionRepository.
        module.a(stateHolderFactory);
        if (module.a) {
            module.c.add(stateHolderFactory);
        }
        my.a_2 portfolioViewModelDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(PortfolioViewModel.class),
                ProviderDefinition.INSTANCE, 1);
        oy.d_2 portfolioViewModelFactory = new oy.d_2(portfolioViewModelDefinition);
        module.a(portfolioViewModelFactory);
        if (module.a) {
            module.c.add(portfolioViewModelFactory);
        }
        // AssetRepository is provided by ProviderDefinitionB and PortfolioViewModel by
        // ProviderDefinition. Keep the class key and its provider together when moving lines.
        my.a_2 assetRepositoryDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(AssetRepository.class),
                ProviderDefinitionB.INSTANCE, 1);
        oy.d_2 assetRepositoryFactory = new oy.d_2(assetRepositoryDefinition);
        module.a(assetRepositoryFactory);
        if (module.a) {
            module.c.add(assetRepositoryFactory);
        }
        my.a_2 portfolioCalculatorDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(PortfolioCalculator.class),
                SingleProviderOne.INSTANCE, 1);
        oy.d_2 portfolioCalculatorFactory = new oy.d_2(portfolioCalculatorDefinition);
        module.a(portfolioCalculatorFactory);
        if (module.a) {
            module.c.add(portfolioCalculatorFactory);
        }
        my.a_2 liveDataHolderDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(LiveDataHolder.class),
                SingleProviderTwo.INSTANCE, 1);
        oy.d_2 liveDataHolderFactory = new oy.d_2(liveDataHolderDefinition);
        module.a(liveDataHolderFactory);
        if (module.a) {
            module.c.add(liveDataHolderFactory);
        }
        my.a_2 transactionRepositoryDefinition = new my.a_2(ty.a_2.f, fu.x_2.a(TransactionRepository.class),
                SingleProviderThree.INSTANCE, 1);
        oy.d_2 transactionRepositoryFactory = new oy.d_2(transactionRepositoryDefinition);
        module.a(transactionRepositoryFactory);
        if (module.a) {
            module.c.add(transactionRepositoryFactory);
        }
        return st.n_2.a;
    }
}
