/*
 * Construction takes the TradingUtilsKt class lock and passes a fixed required-property check. It
 * then lazily creates the shared TradingUtilsKt.defaultInstance and looks up the flag for a
 * FlagConfig built from "common", true and 1.
 */
package app.firelog;

import app.flags.AddressWalletsAdapter;
import app.flags.FlagConfig;
import app.flags.FlagValue;
import common.TradingUtilsKt;

public final class FirelogInitializer{

    public FirelogInitializer(){
        synchronized(TradingUtilsKt.class){
            // Both required properties are always set, so this check never fails
            byte b = (byte) ((byte) 1 | 2);
            // (1 | 2) gives 3, the value with both property bits set, so neither name is appended.
            if (b != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            FlagConfig config = new FlagConfig("common", true, 1);
            // The same monitor is already held by this thread, so this re-entry succeeds at once.
            synchronized(TradingUtilsKt.class){
                if(TradingUtilsKt.defaultInstance == null){
                    TradingUtilsKt.defaultInstance = new AddressWalletsAdapter(0);
                }
                FlagValue value = (FlagValue) TradingUtilsKt.defaultInstance.get(config);
            }
        }
    }
}
