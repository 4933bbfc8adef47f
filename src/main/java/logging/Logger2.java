/*
 * Base logger that filters messages against a threshold level and passes the ones that get through
 * to the subclass's emit.
 */
package logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class Logger2 {
    public LogLevel level;

    public abstract void emit(LogLevel level, String msg);

    public Logger2(LogLevel level){
        Intrinsics.checkNotNullParameter(level, "level");
        this.level = level;
    }

    public final void log(LogLevel level, String msg) {
        // A message passes when its level is at or after the threshold; with threshold INFO, a
        // DEBUG message is dropped while INFO and ERROR reach emit.
        if ((this.level.compareTo(level) <= 0)){
            emit(level, msg);
        }
    }

    public final void debug(String msg){
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.DEBUG, msg);
    }
    
    public final void info(String msg){
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.INFO, msg);
    }

    public final boolean isEnabled(LogLevel level){
        return (this.level.compareTo(level) <= 0);
    }

    // Builds the message only when debug output is enabled
    public final void logLazy(Function0 msg){
        LogLevel level = LogLevel.DEBUG;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if ((this.isEnabled(level))){
            // invoke runs only after the check, and its result is cast to String, so a supplier
            // that returns another type throws ClassCastException.
            this.log(level, (String)msg.invoke());
        }
    }

}
