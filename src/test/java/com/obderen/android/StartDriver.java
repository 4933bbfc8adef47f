package com.obderen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.internal.TextListener;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import stubserver.StandInServer;

/**
 * The start command: runs the app under Robolectric, its host, from the launcher activity that the
 * manifest names, with the stand-in server of stubs/server running and the setting
 * obderen.server.url pointing the app at it, and lets a user act on it with typed lines on
 * standard input. The driver does the
 * host's part (starting the activities the app asks for, touch and screen) and no more:
 * <pre>
 *   tap ID|TEXT        click the view with that id name, or else the one showing that text
 *   type ID TEXT       put TEXT into the field with that id name
 *   back               press back
 *   screen             print the texts on the screen (with their view ids)
 *   shot FILE.png      save a screenshot
 *   wait SECONDS       let the app run on
 *   page FUNCTION [ARG]  the KYC web page calls the app's nativeApp.FUNCTION(ARG) (the host's WebView runs
 *                      no script: KycPage does the page's part; what the app hands the page is printed)
 *   chip NUMBER BIRTH EXPIRY  a passport chip (PassportChip; dates yyMMdd) is held to the phone
 *   qr TEXT            a QR code of TEXT is held before the back camera (QrCamera)
 *   quit
 * </pre>
 * Commands act on the dialog on top, if one shows. A toast's or message bar's text is printed as the app shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = PassportChip.ChipIsoDep.class) // the phone's NFC reaches a passport chip held to it
public class StartDriver {
    private final AppHost host = new AppHost();
    private KycPage page;

    @org.junit.BeforeClass
    public static void retrofitOnMainThread() throws Exception {
        AppHost.retrofitOnMainThread();
    }

    /** Prints what the app handed the KYC page since the last look (the page acts on it). */
    private void answered() throws Exception {
        if (page != null) { // the page keeps running behind the app's other screens
            String js = page.answered();
            if (js != null) {
                System.out.println("the app handed the page: " + js);
            }
        }
    }

    /** Ends the animations of views on their way out (a screen fading out), which only drawn frames end. */
    private static void endExitAnimations(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endExitAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts the stand-in server (port: first argument, default 8089), points the app at it, runs. */
    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.setProperty("obderen.server.url", server.url());
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        boolean passed = junit.run(StartDriver.class).wasSuccessful();
        server.close();
        System.exit(passed ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the phone has a back camera; the camera and pictures, allowed by the user
        QrCamera.backCamera(android.Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true); // and NFC, switched on
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        host.onMessage = System.out::println;
        host.launch(3000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("ready: " + host.top().getClass().getName());
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                if (words[0].equals("quit")) {
                    break;
                } else if (host.top() == null) { // the app has left: nothing on the screen takes a command
                    System.out.println(host.screen().trim());
                    continue;
                } else if (words[0].equals("tap")) {
                    View view = host.find(line.trim().substring(4).trim());
                    if (view != null && !view.isEnabled()) {
                        System.out.println("not enabled: " + AppHost.describe(view)); // a finger's tap does nothing there
                    } else {
                        System.out.println(view == null ? "no such view" : "tapped " + AppHost.describe(view));
                        if (view != null) {
                            AppHost.touched(view).performClick();
                        }
                    }
                } else if (words[0].equals("type") && words.length == 3) {
                    View view = host.find(words[1]);
                    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) { // a field in a wrapper of its id (a search field)
                        View inner = ((ViewGroup) view).getChildAt(i).findViewById(view.getId());
                        if (inner instanceof EditText) view = inner;
                    }
                    if (view instanceof EditText) {
                        ((EditText) view).setText(words[2]);
                        System.out.println("typed into " + AppHost.describe(view));
                    } else {
                        System.out.println("no such field");
                    }
                } else if (words[0].equals("back")) {
                    Dialog dialog = host.dialog(); // as on a device, a dialog on screen takes the back key
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else {
                        host.top().onBackPressed();
                    }
                } else if (words[0].equals("screen")) {
                    System.out.print(host.screen());
                } else if (words[0].equals("shot") && words.length == 2) {
                    endExitAnimations(host.root()); // a device's frames end them; the host draws no frames
                    host.settle(100);
                    View root = host.root();
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                            Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(words[1])) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("saved " + words[1]);
                } else if (words[0].equals("wait") && words.length == 2) {
                    long until = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                    while (System.currentTimeMillis() < until) { // what the app hands the KYC page shows as it comes
                        host.settle(500);
                        answered();
                    }
                } else if (words[0].equals("page") && words.length >= 2) {
                    View web = host.find("webview");
                    if (web instanceof android.webkit.WebView) {
                        page = page != null && page.web() == web ? page : new KycPage((android.webkit.WebView) web);
                        page.call(words[1], words.length == 3 ? new String[] {words[2]} : new String[0]);
                        System.out.println("the page called nativeApp." + words[1]);
                    } else {
                        System.out.println("no KYC page on screen");
                    }
                } else if (words[0].equals("qr") && words.length >= 2) {
                    boolean seen = QrCamera.show(host, line.trim().substring(2).trim());
                    System.out.println(seen ? "the back camera sees the QR code" : "no scanner is using the camera");
                } else if (words[0].equals("clip") && words.length >= 2) { // text the user copied in another app
                    ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(android.content.ClipData.newPlainText("copied", line.trim().substring(4).trim()));
                    System.out.println("the clipboard holds it");
                } else if (words[0].equals("chip") && words.length == 3 && words[2].split("\\s+").length == 2) {
                    String[] dates = words[2].split("\\s+");
                    boolean read = new PassportChip(words[1], dates[0], dates[1]).holdTo(RuntimeEnvironment.getApplication());
                    System.out.println(read ? "passport chip held to the phone" : "held the chip: nothing is reading NFC");
                } else if (!words[0].isEmpty()) {
                    System.out.println("commands: tap, type, back, screen, shot, wait, page, chip, qr, clip, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("the app threw: " + e);
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("the app threw: " + e.getCause());
            }
            host.settle(1500);
            answered();
        }
    }
}
