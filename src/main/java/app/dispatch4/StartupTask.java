/*
 * Wraps startup jobs as Runnable objects, with static constants for ids 0 to 6. run switches on
 * taskId: 0 calls MainActivity.runMainInit, 1 to 5 call into other classes, and id 4 loads a
 * cached model JSON from SharedPreferences, refreshes it when it is stale or missing, and passes
 * it on. Branches 2 to 5 share one shape: they run only when za.a_2.b returns false for their
 * class, and they catch throwables inside run instead of letting them escape.
 */
package app.dispatch4;

import android.content.Context;
import android.content.SharedPreferences;

import com.obderen.android.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Runnable dispatcher: each shared instance runs the task selected by its id.
 */
public final class StartupTask implements Runnable {
    /**
     * The names are labels for ids 0 to 6. alarmSchedule (6) has no case of its own and runs the
     * default branch.
     */
    public static final StartupTask mainInit = new StartupTask(0);
    public static final StartupTask sdkInit = new StartupTask(1);
    public static final StartupTask eventLoggerInit = new StartupTask(2);
    public static final StartupTask crashReportInit = new StartupTask(3);
    public static final StartupTask modelFetch = new StartupTask(4);
    public static final StartupTask sessionInit = new StartupTask(5);
    public static final StartupTask alarmSchedule = new StartupTask(6);

    /**
     * Chooses the branch in run. Any id other than 0 to 5 takes the default branch.
     */
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: MainActivity.runMainInit(); return;
            case 1: fa.b_2.a(); return;
            case 2: {
                if (!za.a_2.b(fa.f_2.class)) {
                    try {
                        // fa.f_2.b is passed to fa.g_2.h before the field is replaced, so that
                        // call sees the old value, and the new ji.c_2(4) is assigned only if h
                        // does not throw.
                        fa.g_2.h(fa.f_2.b);
                        fa.f_2.b = new ji.c_2(4);
                    } catch (Throwable e) {
                        za.a_2.a(e, fa.f_2.class);
                    }
                }
                return;
            }
            case 3: {
                if (!za.a_2.b(la.f_2.class)) {
                    try {
                        la.f_2.a.h();
                    } catch (Throwable e) {
                        za.a_2.a(e, la.f_2.class);
                    }
                }
                return;
            }
            case 4: {
                oa.d_2 instance = oa.d_2.a;
                if (!za.a_2.b(oa.d_2.class)) {
                    try {
                        ea.v_2 sdk = ea.v_2.a;
                        Context appCtx = ea.v_2.a();
                        SharedPreferences prefs = appCtx.getSharedPreferences(
                                "com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE);
                        // Models are cached as a JSON string under "models". An absent or empty
                        // string gives an empty JSONObject, which always forces a refresh below.
                        String models = prefs.getString("models", null);
                        JSONObject modelRequestResponse;
                        if (models != null && models.length() != 0) {
                            modelRequestResponse = new JSONObject(models);
                        } else {
                            modelRequestResponse = new JSONObject();
                        }
                        // A timestamp of 0 means none was saved, and that also forces a refresh.
                        long lastRequestTime = prefs.getLong("model_request_timestamp", 0L);
                        boolean isFresh = ua.l_2.c(ua.l_2.b_2.ModelRequest);
                        boolean needsRefresh = false;
                        // The cache is kept only when ua.l_2.c returns true, the JSON is
                        // non-empty, the second za.a_2.b check is false, a timestamp exists and
                        // the cache is younger than the limit. Every other combination sets
                        // needsRefresh.
                        if (isFresh) {
                            if (modelRequestResponse.length() != 0
                                    && !za.a_2.b(oa.d_2.a) && lastRequestTime != 0L) {
                                try {
                                    long now = System.currentTimeMillis();
                                    // 259200000 ms is three days. A cache saved two days earlier
                                    // gives 172800000, which is below the limit, so it is reused.
                                    // At three days or more it is refetched.
                                    if (!(now - lastRequestTime < 259200000L)) {
                                        needsRefresh = true;
                                    }
                                } catch (Throwable e) {
                                    za.a_2.a(e, oa.d_2.a);
                                    needsRefresh = true;
                                }
                            } else {
                                needsRefresh = true;
                            }
                        } else {
                            needsRefresh = true;
                        }
                        if (needsRefresh) {
                            // A null result ends the task without saving and without the two calls
                            // below, even when a cached copy was available.
                            modelRequestResponse = oa.d_2.a.c();
                            if (modelRequestResponse == null) return;
                            // The JSON and the current time are written together, so the next run
                            // measures the cache's age from this fetch. apply writes
                            // asynchronously.
                            prefs.edit()
                                    .putString("models", modelRequestResponse.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis())
                                    .apply();
                        }
                        // This runs with either the cached or the freshly fetched JSON, and a
                        // receives it before b is called.
                        oa.d_2.a.a(modelRequestResponse);
                        oa.d_2.a.b();
                    } catch (Exception ex) {
                        // A failed model load is ignored.
                    } catch (Throwable th) {
                        // Only throwables that are not Exceptions reach this report. Ordinary
                        // Exceptions, including a JSONException from a malformed cached string,
                        // stop at the empty catch above.
                        za.a_2.a(th, oa.d_2.class);
                    }
                }
                return;
            }
            case 5: {
                ra.d_2 instance = ra.d_2.a;
                if (!za.a_2.b(ra.d_2.class)) {
                    try {
                        AtomicBoolean b = ra.d_2.b;
                        // The flag is set before ra.d_2.a.a() runs. Once it is true, later runs
                        // skip the call, even if that first call threw.
                        if (!b.get()) {
                            b.set(true);
                            ra.d_2.a.a();
                        }
                    } catch (Throwable e) {
                        za.a_2.a(e, ra.d_2.class);
                    }
                }
                return;
            }
            // Id 6 (alarmSchedule), any larger id and any negative id end here. The branch reads a
            // static field and returns.
            default: {
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
