/*
 * Writes Android log messages through a lazily created process-wide singleton, gated by a mutable
 * enabled flag that starts false, so nothing is written until a caller sets it. Each method checks
 * the flag, requires the LogWrapper captured at construction, and writes at the matching level
 * under one fixed tag. The format variants build the message with String.format in the English
 * locale.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class Logger2{

    public static volatile Logger2 instance;

    /**Singleton accessor @return unique instance*/
    public static Logger2 getInstance(){
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads, and the second check inside the lock stops two racing callers from each
        // creating one.
        if(instance == null){
            synchronized(Logger2.class){
                if(instance == null){
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public boolean enabled = false;
    public final LogWrapper androidLogger;

    public Logger2(){
        LogWrapper wrapper;
        // LogWrapper.instance is reused if set, otherwise created under the LogWrapper class lock.
        synchronized(LogWrapper.class){
            if(LogWrapper.instance == null){
                LogWrapper.instance = new LogWrapper();
            }
            wrapper = LogWrapper.instance;
        }
        androidLogger = wrapper;
    }

    public final void debugFormat(String str, Object... objArr){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            // Locale.ENGLISH keeps number formatting the same on every device locale; a format
            // string needing more arguments than given throws an IllegalFormatException.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void warnFormat(String str, Object... objArr){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void infoFormat(String str, Object... objArr){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void errorFormat(String str, Object... objArr){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void debug(String str){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            Log.d("FirebasePerformance", str);
        }
    }

    public final void warn(String str){
        if(enabled){
            LogWrapper logWrapper = androidLogger;
            Objects.requireNonNull(logWrapper);
            Log.w("FirebasePerformance", str);
        }
    }
}
