/*
 * Logger with threshold NONE whose emit only checks msg for null, so nothing is ever written.
 */
package logging;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpLogger extends Logger2 {
    public NoOpLogger(){
        super(LogLevel.NONE);
    }

    @Override
    public final void emit(LogLevel level, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

}
