package app.dispatch4;


/**
 * Dependency module definitions.
 */
public final class AppModules {

    /**
     * Static fields are built once, at class initialisation, in the order they are written.
     */
    public static final org.koin.core.module.Module serviceModule = org.koin.dsl.ModuleDSLKt.module$default(false, 
            ViewModelDefinitions.INSTANCE, 1, null);

    public static final org.koin.core.module.Module networkModule = org.koin.dsl.ModuleDSLKt.module$default(false, 
            NetworkDefinitions.INSTANCE, 1, null);

    public static final org.koin.core.module.Module tickerModule = org.koin.dsl.ModuleDSLKt.module$default(false, 
            TickerDefinitions.INSTANCE, 1, null);

    public static final org.koin.core.module.Module syncModule = org.koin.dsl.ModuleDSLKt.module$default(false, 
            SyncServiceDefinitions.INSTANCE, 1, null);

    public static final org.koin.core.module.Module chartModule = org.koin.dsl.ModuleDSLKt.module$default(false, 
            ChartDefinitions.INSTANCE, 1, null);

    static {
        // Runs after the five fields above, because static initialisers run in textual order.
        org.koin.dsl.ModuleDSLKt.module$default(false, ProfileDefinitions.INSTANCE, 1, null);
    }
}
