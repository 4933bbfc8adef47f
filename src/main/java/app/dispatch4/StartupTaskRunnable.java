/*
 * Puts several small deferred jobs behind one Runnable type, with six prebuilt shared instances,
 * one per kind 0 to 5, so callers can post a constant instead of allocating. Kind 0 runs
 * MainActivity.runStartupTask, kind 1 turns on a flag in SharedPrefs, and kind 2 posts a
 * DisableShortcutMenuEvent on the RxBus subject. Kind 4 asks the Facebook SDK to refresh settings
 * for each application id that has queued app events, and any other kind enables suggested events.
 * The SDK calls in those last two branches are wrapped with CrashShieldHandler, so their throws
 * are reported to it instead of escaping.
 */
package app.dispatch4;

import app.event.DisableShortcutMenuEvent;
import app.menu.MenuItem;
import app.mivato.dialog.ExitMivaToDialog;
import app.client.RxBus;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import dialog.BaseDialogFragment;
import kotlin.reflect.KProperty;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class StartupTaskRunnable implements Runnable {
    public static final StartupTaskRunnable mainTask = new StartupTaskRunnable(0);
    public static final StartupTaskRunnable prefsTask = new StartupTaskRunnable(1);
    public static final StartupTaskRunnable tradingTask = new StartupTaskRunnable(2);
    public static final StartupTaskRunnable idTask = new StartupTaskRunnable(3);
    public static final StartupTaskRunnable analyticsTask = new StartupTaskRunnable(4);
    public static final StartupTaskRunnable cacheTask = new StartupTaskRunnable(5);
    // The names BaseDialogFragment (its dismiss runnable, the kind that reads its DEFAULT_VALUE)
    // and UserSessionViewModel give these instances.
    public static final StartupTaskRunnable INSTANCE = idTask;
    /**
     * DEFAULT is the same object as mainTask, so an identity comparison treats the two as one.
     */
    public static final StartupTaskRunnable DEFAULT = mainTask;
    public final int kind;

    /**
     * The constructor is public, so other kinds can be built; any value not in 0 to 4 runs the
     * suggested-events branch.
     */
    public StartupTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity.runStartupTask();
                return;
            case 1:
                SharedPrefs.INSTANCE.setFlagEnabled(true);
                return;
            case 2:
                KProperty[] kPropertyArr = ExitMivaToDialog.bindingProperties;
                RxBus rxBus = RxBus.INSTANCE;
                MenuItem menuItem = MenuItem.MOCK_TRADING;
                DisableShortcutMenuEvent disableShortcutMenuEvent = new DisableShortcutMenuEvent(true);
                // The event, created with true, goes to whatever is subscribed to RxBus.bus when
                // onNext is called.
                RxBus.bus.onNext(disableShortcutMenuEvent);
                return;
            case 3:
                int i = BaseDialogFragment.DEFAULT_VALUE;
                return;
            case 4:
                HashSet hashSet = new HashSet();
                AppEventQueue registry = AppEventQueue.INSTANCE;
                Set set = null;
                // If AppEventQueue is already marked as crashing, the key set is never fetched,
                // set stays null, and the branch returns without any query.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        set = AppEventQueue.getKeySet();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue.class);
                    }
                }
                if (set == null) {
                    return;
                }
                // Collecting ids into a HashSet first removes duplicates: two queued pairs with
                // the same application id lead to one settings query, not two.
                Iterator<AccessTokenAppIdPair> it = ((Set<AccessTokenAppIdPair>) set).iterator();
                while (it.hasNext()) {
                    hashSet.add(it.next().getApplicationId());
                }
                // These queries sit outside any try block, so an exception from queryAppSettings
                // propagates out of run.
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    FetchedAppSettingsManager handler = FetchedAppSettingsManager.INSTANCE;
                    FetchedAppSettingsManager.queryAppSettings(str, true);
                }
                return;
            default:
                ModelManager outerHolder = ModelManager.INSTANCE;
                // Two nested shields: the outer one guards the work under ModelManager's crash
                // flag, the inner one guards enable. A throw is reported against the class whose
                // block catches it.
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        SuggestedEventsManager innerHolder = SuggestedEventsManager.INSTANCE;
                        Class<SuggestedEventsManager> cls = SuggestedEventsManager.class;
                        // Holding the SuggestedEventsManager class lock serializes this with any
                        // other code that locks that class object, such as static synchronized
                        // methods of the class.
                        synchronized (cls) {
                            if (!CrashShieldHandler.isObjectCrashing(cls)) {
                                try {
                                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                                    SuggestedEventsManager.enable();
                                } catch (Throwable th2) {
                                    CrashShieldHandler.handleThrowable(th2, cls);
                                }
                            }
                        }
                    } catch (Throwable th3) {
                        CrashShieldHandler.handleThrowable(th3, ModelManager.class);
                    }
                }
                return;
        }
    }
}
