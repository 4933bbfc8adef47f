package app.dispatch4;

import app.event.DisableShortcutMenuEvent;
import app.menu.MenuItem;
import app.mivato.dialog.ExitMivaToDialog;
import app.client.RxBus;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import dialog.BaseDialogFragment;
import kotlin.reflect.KProperty;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Six shared instances, one per kind. A newly constructed instance with any kind above 4 runs the
 * final branch.
 */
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
    public static final StartupTaskRunnable DEFAULT = mainTask;
    public final int kind;

    public StartupTaskRunnable(int i) {
        this.kind = i;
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
                // Of the values read in this branch, only the event built with true is used, and
                // it is posted on the shared bus.
                DisableShortcutMenuEvent disableShortcutMenuEvent = new DisableShortcutMenuEvent(true);
                RxBus.bus.d(disableShortcutMenuEvent);
                return;
            case 3:
                // Kind 3 only reads a constant and has no other effect.
                int i = BaseDialogFragment.DEFAULT_VALUE;
                return;
            case 4:
                // Duplicates collapse in the HashSet, so ua.q.h runs once per distinct string, in
                // no fixed order.
                HashSet hashSet = new HashSet();
                fa.f_2 registry = fa.f_2.a;
                Set set = null;
                if (!za.a_2.b(fa.f_2.class)) {
                    try {
                        set = fa.f_2.b.o();
                    } catch (Throwable th) {
                        za.a_2.a(th, fa.f_2.class);
                    }
                }
                Iterator<fa.a_2> it = ((Set<fa.a_2>) set).iterator();
                while (it.hasNext()) {
                    hashSet.add(it.next().a);
                }
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    ua.q handler = ua.q.a;
                    ua.q.h(str, true);
                }
                return;
            default:
                oa.d_2 outerHolder = oa.d_2.a;
                // Each layer checks za.a_2.b for its class and passes any Throwable to za.a_2.a
                // instead of letting it escape run.
                if (!za.a_2.b(oa.d_2.class)) {
                    try {
                        ra.d_2 innerHolder = ra.d_2.a;
                        Class<ra.d_2> cls = ra.d_2.class;
                        // Only the submission holds the ra.d_2 class lock, so it is serialized
                        // with other code synchronized on that class, while the submitted task
                        // runs outside it.
                        synchronized (cls) {
                            if (!za.a_2.b(cls)) {
                                try {
                                    ea.v_2 sdk = ea.v_2.a;
                                    ea.v_2.e().execute(StartupTask.sessionInit);
                                } catch (Throwable th2) {
                                    za.a_2.a(th2, cls);
                                }
                            }
                        }
                    } catch (Throwable th3) {
                        za.a_2.a(th3, oa.d_2.class);
                    }
                }
                return;
        }
    }
}
