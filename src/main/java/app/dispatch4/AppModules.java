package app.dispatch4;

import app.utils.SharedUtils;

/**
 * Dependency module definitions.
 */
public final class AppModules {

    /**
     * Static fields are built once, at class initialisation, in the order they are written.
     */
    public static final qy.a_2 serviceModule = SharedUtils.buildModule(
            ViewModelDefinitions.INSTANCE);

    public static final qy.a_2 networkModule = SharedUtils.buildModule(
            NetworkDefinitions.INSTANCE);

    public static final qy.a_2 tickerModule = SharedUtils.buildModule(
            TickerDefinitions.INSTANCE);

    public static final qy.a_2 syncModule = SharedUtils.buildModule(
            SyncServiceDefinitions.INSTANCE);

    public static final qy.a_2 chartModule = SharedUtils.buildModule(
            ChartDefinitions.INSTANCE);

    static {
        // Runs after the five fields above, because static initialisers run in textual order.
        SharedUtils.buildModule(ProfileDefinitions.INSTANCE);
    }
}
