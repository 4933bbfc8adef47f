/*
 * Holds the Koin modules, each built by passing a module-definition lambda to the module DSL with
 * createdAtStart false, so their singletons are made on first request rather than at start.
 */
package app.dispatch4;


/**
 * Dependency module definitions.
 */
public final class AppModules {

    /**
     * serviceModule takes its bindings from ViewModelDefinitions, which registers per-request
     * factories.
     */
    public static final org.koin.core.module.Module serviceModule = org.koin.dsl.ModuleDSLKt.module(false, 
            ViewModelDefinitions.INSTANCE);

    public static final org.koin.core.module.Module networkModule = org.koin.dsl.ModuleDSLKt.module(false, 
            NetworkDefinitions.INSTANCE);

    public static final org.koin.core.module.Module tickerModule = org.koin.dsl.ModuleDSLKt.module(false, 
            TickerDefinitions.INSTANCE);

    public static final org.koin.core.module.Module syncModule = org.koin.dsl.ModuleDSLKt.module(false, 
            SyncServiceDefinitions.INSTANCE);

    public static final org.koin.core.module.Module chartModule = org.koin.dsl.ModuleDSLKt.module(false, 
            ChartDefinitions.INSTANCE);

    static {
        org.koin.dsl.ModuleDSLKt.module(false, ProfileDefinitions.INSTANCE);
    }
}
