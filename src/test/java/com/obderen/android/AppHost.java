package com.obderen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a run under Robolectric, for the start command and the job tests: starts the
 * launcher activity that the manifest names and every activity the app asks for, lets the app run
 * on, and finds, taps, types into and reads the views on the screen.
 */
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started under another of the same moment, not created yet, with the intents sent to them since. */
    private final Map<ActivityController<? extends Activity>, List<Intent>> covered = new IdentityHashMap<>();
    /** Told the text of each toast and message bar (snackbar) as the app shows it; the start command prints them. */
    public java.util.function.Consumer<String> onMessage;
    private int toastsSeen;
    private final java.util.Set<View> barsSeen = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * As on a device: Retrofit hands enqueue() callbacks to the main thread only when it finds
     * itself on Android ("Dalvik" VM); under the JVM they come on OkHttp's threads, and a view they
     * touch there (ProfileFragment's user name) leaves the window asking for a layout that never
     * comes (no list rows drawn after it). Call inside the sandbox before the app makes its clients.
     */
    public static void retrofitOnMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts the launcher activity and lets the app run for about the given time. */
    public void launch(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The app's recreate() (a language chosen) destroys its activity unfinished, and
            // Robolectric's recreate asks for the new window's first layout at once: frames run
            // freely until this step ends (runFor pauses them again).
            @Override public void onActivityDestroyed(Activity activity) {
                if (!activity.isFinishing()) {
                    ShadowChoreographer.setPaused(false);
                }
            }
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        });
        start(launcher);
        settle(millis);
    }

    /** Taps the view with that id name, or else the one showing that text; false when none. */
    public boolean tap(String key) throws Exception {
        View view = find(key);
        if (view != null) {
            touched(view).performClick();
            settle(1500);
        }
        return view != null;
    }

    /** Puts the text into the field with that id name; false when there is no such field. */
    public boolean type(String key, String text) throws Exception {
        View view = find(key);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
            settle(300);
        }
        return view instanceof EditText;
    }

    /** The texts on the screen, one line each, with their view ids. */
    public String screen() {
        if (top() == null) {
            return "[no activity: the app has left]\n";
        }
        StringBuilder out = new StringBuilder("[" + top().getClass().getSimpleName() + "]\n");
        print(root(), out);
        return out.toString();
    }

    void start(Intent intent) throws ClassNotFoundException, PackageManager.NameNotFoundException {
        start(intent, true);
    }

    /** Starts an activity; one that another start of the same moment covers is created only when it comes to the top, as Android does. */
    private void start(Intent intent, boolean create) throws ClassNotFoundException, PackageManager.NameNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // As Android does: a singleTop start (launchMode or flag) of the activity on top goes to its onNewIntent.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if (!stack.isEmpty() && top().getClass() == type && !top().isFinishing()
                && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
            if (covered.containsKey(stack.peek())) {
                covered.get(stack.peek()).add(intent);
            } else {
                stack.peek().newIntent(intent);
            }
            return;
        }
        if (!stack.isEmpty() && !covered.containsKey(stack.peek())) {
            stack.peek().pause();
        }
        // Frames come at the display's pace, as the clock goes: a view that asks for a layout on
        // every layout pass (the pass-code pad's keys) gets one a frame, not an endless run in one idle.
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
        if (create) {
            next.setup();
        } else {
            covered.put(next, new ArrayList<>());
        }
        stack.push(next);
    }

    /** The activity on the screen; null once the app has left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The user switches to another app and back: the top activity paused and stopped, then started and resumed. */
    public void leaveAndComeBack() throws Exception {
        stack.peek().pause().stop();
        settle(1000);
        stack.peek().restart().resume();
        settle(500);
    }

    /** The screen turned: the top activity is destroyed and made again from its saved state. */
    public void turn() throws Exception {
        stack.peek().recreate();
        settle(1000);
    }

    /**
     * The main thread's messages due within the next millis, at most 1000 of them, as a device's
     * message loop takes them: a run of messages each posting the next at once takes its turns
     * with the clock going on, not an endless run inside one idle.
     */
    private static void runFor(long millis) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long until = android.os.SystemClock.uptimeMillis() + millis;
        int taken = 0;
        ShadowChoreographer.setPaused(true);
        for (; taken < 1000; taken++) {
            if (main.isIdle()) { // nothing due now: on to the next message's time, within the span
                long next = main.getNextScheduledTaskTime().toMillis();
                if (next == 0 || next > until) {
                    break;
                }
                org.robolectric.shadows.ShadowSystemClock.advanceBy(
                        Duration.ofMillis(Math.max(0, next - android.os.SystemClock.uptimeMillis())));
            }
            main.runOneTask();
        }
        if (taken < 1000) {
            main.idle(); // the queue's idle handlers
        }
        long left = until - android.os.SystemClock.uptimeMillis();
        if (left > 0) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(left));
        }
    }

    /** Waits (up to 20 s) until the text shows on the screen; the screen read last. */
    public String waitFor(String text) throws Exception {
        String screen = screen();
        for (int waited = 0; !screen.contains(text) && waited < 20000; waited += 500) {
            settle(500);
            screen = screen();
        }
        org.junit.Assert.assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** Runs the app for about the given time, as the clock goes, starting what it asks for. */
    public void settle(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long spent = 0; spent < millis; spent += 50) {
            runFor(50);
            Thread.sleep(50);
            // Robolectric hands the started intents back last first: start them in the app's order.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            started.removeIf(next -> next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()));
            for (Intent next : started) {
                start(next, next == started.peekLast());
            }
            if (onMessage != null) { // a brief message goes before a user could look again
                messages();
            }
            // As Android does, an activity that finished under another goes (the first run's language
            // screen under the dashboard), and the last one finished leaves no screen: the app has left.
            for (ActivityController<? extends Activity> under : new ArrayList<>(stack)) {
                if (under != stack.peek() && !covered.containsKey(under) && under.get().isFinishing()) {
                    stack.remove(under);
                    under.stop().destroy();
                }
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                if (stack.isEmpty()) {
                    break;
                }
                List<Intent> newIntents = covered.remove(stack.peek());
                if (newIntents != null) { // it comes to the top for the first time: created now, then its new intents
                    stack.peek().setup();
                    newIntents.forEach(stack.peek()::newIntent);
                    continue;
                }
                returnResult(done, stack.peek().get());
                stack.peek().resume();
            }
        }
    }

    /** The view a touch on this one goes to: itself, or the nearest clickable view around it (a list row). */
    public static View touched(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        return view;
    }

    /** Hands a finished activity's result to the one below it, when that one started it for a result. */
    private static void returnResult(ActivityController<? extends Activity> done, Activity caller) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                    shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notForResult) {
            // the caller did not start it for a result
        }
    }

    /** Hands onMessage the toast shown and the message bars put on screen since the last look. */
    private void messages() {
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = org.robolectric.shadows.ShadowToast.shownToastCount();
            onMessage.accept("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        if (top() != null) {
            bars(top().getWindow().getDecorView());
        }
    }

    private void bars(View view) {
        if (view.getVisibility() != View.VISIBLE) { // a bar is put on screen invisible, then shown
            return;
        }
        if (view instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
            if (barsSeen.add(view)) {
                StringBuilder texts = new StringBuilder();
                print(view, texts);
                onMessage.accept("message bar:\n" + texts.toString().replaceAll("\n$", ""));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bars(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The dialog on top of the screen: the one shown last of those still showing over the top activity; null when none. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top())) {
                return dialog;
            }
        }
        return null;
    }

    public View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public View find(String key) {
        int slash = key.indexOf('/');
        if (slash > 0) { // "outer/inner": the view with id inner inside the one with id outer (a menu row's switch)
            View outer = find(key.substring(0, slash));
            int inner = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key.substring(slash + 1), "id", RuntimeEnvironment.getApplication().getPackageName());
            if (outer != null && inner != 0) {
                return outer.findViewById(inner);
            } // else a text with a slash ("Buy/Sell")
        }
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        View root = root();
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : findText(root, key);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(describe(view)).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String describe(View view) {
        String name = view.getClass().getSimpleName();
        try {
            return view.getId() == View.NO_ID ? name
                    : name + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return name;
        }
    }
}
