package worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * Creates workers by reflection from a class name. createWorker2 is final, so subclasses cannot
 * change the lookup, the construction or the reuse check.
 */
public abstract class WorkerFactory {
    public static final String TAG = Logger2.tag("WorkerFactory");

    /**
     * Instantiates a {@link ListenableWorker} instance through its
     * {@code (Context, WorkerParameters)} constructor.
     *
     * <p>The returned {@link ListenableWorker} must always be a new instance; an instance
     * which has already been invoked is rejected.
     *
     * @param context          The application {@link Context}
     * @param className        The fully qualified class name of the {@link ListenableWorker}
     *                         implementation that needs to be instantiated
     * @param workerParameters Parameters to setup the internal state of this worker
     * @return A new instance of the {@code ListenableWorker} or null if the class could not be
     * loaded or instantiated
     * @throws IllegalStateException if the instance has already been invoked
     */
    public final ListenableWorker createWorker2(Context context, String className, WorkerParameters workerParameters) {
        Class workerClz = null;
        ListenableWorker worker = null;

        try {
            // asSubclass makes a class that is not a ListenableWorker fail here. That failure and
            // any load error are logged, workerClz stays null, and the method returns null.
            workerClz = Class.forName(className).asSubclass(ListenableWorker.class);
        } catch (Throwable th) {
            Logger2.get().error(TAG, android.support.v4.media.a_2.j("Invalid class: ", className), th);
        }

        if (workerClz != null) {
            try {
                // Only a constructor declared on the class itself with exactly (Context,
                // WorkerParameters) is found. A missing constructor, or one that throws, is logged
                // and leaves worker null.
                Constructor<? extends ListenableWorker> constructor =
                        workerClz.getDeclaredConstructor(
                                Context.class,
                                WorkerParameters.class
                        );
                worker = constructor.newInstance(
                        context,
                        workerParameters
                );
            } catch (Throwable th) {
                Logger2.get().error(TAG, android.support.v4.media.a_2.j("Could not instantiate ", className), th);
            }
        }

        // A null from either failure above skips this check and is returned to the caller.
        if (worker != null && worker.d) {
            String message = String.format(
                    "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which "
                            + "has already been invoked. createWorker() must always return a new "
                            + "instance of a ListenableWorker.",
                    this.getClass().getName(),
                    className);
            throw new IllegalStateException(message);
        }

        return worker;
    }

}
