package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.obderen.android.ui.WebKYCFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Identity verification, from the start with a signed-in user who is not verified yet. */
@org.robolectric.annotation.Config(shadows = PassportChip.ChipIsoDep.class) // the phone's NFC reaches a passport chip held to it
public class KycTest extends JobTest {

    @Test
    public void verifyNowOpensWebKycThenPassportRead() throws Exception {
        SignedIn.user(server.url(), "kyc@example.com", "Secret#123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES); // the user allows the camera and pictures
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("btn_verify_now"));
        WebKYCFragment kyc = (WebKYCFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("WebKYCFragment");
        WebView web = (WebView) app.find("webview");
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.endsWith("gl?l=en&has_nfc=false"));

        kyc.checkUser("1"); // the KYC page asks the app to check the user
        app.settle(2000);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("step01xProcessBase64('")); // the server's answer goes back to the page
        String answer = new String(java.util.Base64.getDecoder().decode(js.substring(22, js.length() - 2)), "UTF-8");
        assertTrue(answer.contains("\"success\":true"));
        assertTrue(answer, answer.contains("\"kyc_level\":0") && answer.contains("\"kyc_status\":\"none\"")); // not verified yet

        kyc.kycWithNFC(); // the page moves on to reading the passport chip
        app.settle(2000);
        assertEquals("NfcActivity", app.top().getClass().getSimpleName());
    }

    /** From the start to the web KYC page of a signed-in user who allows the camera and pictures. */
    private WebKYCFragment openWebKyc(String email) throws Exception {
        SignedIn.user(server.url(), email, "Secret#123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        app.launch(8000);
        app.tap("btn_get_start");
        assertTrue(app.tap("btn_verify_now"));
        return (WebKYCFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("WebKYCFragment");
    }

    private static String decoded(String js, String function) throws Exception {
        assertTrue(js, js.startsWith(function + "('"));
        return new String(java.util.Base64.getDecoder().decode(js.substring(function.length() + 2, js.length() - 2)), "UTF-8");
    }

    @Test
    public void pageGetsTokenNfcStateDocumentAndFaceCamera() throws Exception {
        WebKYCFragment kyc = openWebKyc("kycdoc@example.com");
        WebView web = (WebView) app.find("webview");

        kyc.requestToken(); // the page asks for the session to call the server as the user
        app.settle(500);
        String token = decoded(shadowOf(web).getLastEvaluatedJavascript(), "setTokenProcessBase64");
        assertTrue(token, token.matches("\\{\"token\": \"[^\"]+\"\\}") && !token.contains("null"));

        kyc.checkNFC(); // no NFC on this device
        app.settle(500);
        String nfc = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(nfc, nfc.startsWith("checkNFCResult({") && nfc.contains("\"has_nfc\":false"));

        // The document step: the page's file input asks for a picture of the document.
        List<Uri[]> picked = new ArrayList<>();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(web, picked::add, new Params()));
        ShadowActivity.IntentForResult chooser = shadowOf(app.top()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri document = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.top()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        app.settle(500);
        assertEquals(1, picked.size());
        assertEquals(Arrays.asList(document), Arrays.asList(picked.get(0)));

        // The face step: the page asks for the camera, and the app lets it have it.
        FaceCamera face = new FaceCamera();
        chrome.onPermissionRequest(face);
        app.settle(500);
        assertEquals(Arrays.asList(PermissionRequest.RESOURCE_VIDEO_CAPTURE), Arrays.asList(face.granted));
    }

    @Test
    public void cancelledPickerIsAnsweredEmptyWhenThePageAsksAgain() throws Exception {
        WebKYCFragment kyc = openWebKyc("kycpick@example.com");
        WebView web = (WebView) app.find("webview");
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        chrome.onShowFileChooser(web, first::add, new Params());
        ShadowActivity.IntentForResult chooser = shadowOf(app.top()).getNextStartedActivityForResult();
        shadowOf(app.top()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null); // the user backs out
        app.settle(300);
        assertTrue(first.isEmpty()); // the page's request stays open

        List<Uri[]> second = new ArrayList<>();
        chrome.onShowFileChooser(web, second::add, new Params()); // the page asks again
        assertEquals(1, first.size());
        assertEquals(null, first.get(0)); // the old request is closed with nothing picked
        chooser = shadowOf(app.top()).getNextStartedActivityForResult();
        Uri document = Uri.parse("content://media/external/images/media/8");
        shadowOf(app.top()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        app.settle(300);
        assertEquals(document, second.get(0)[0]);
    }

    @Test
    public void leavingThePassportReadTellsThePage() throws Exception {
        WebKYCFragment kyc = openWebKyc("kycnfc@example.com");
        WebView web = (WebView) app.find("webview");
        kyc.kycWithNFC();
        app.settle(2000);
        assertEquals("NfcActivity", app.top().getClass().getSimpleName());
        kyc.kycWithNFC(); // a second call while the read is open starts nothing
        app.settle(500);

        assertTrue(app.tap("btn_take_photo")); // the passport page photo screen (no camera runs under the host)
        assertEquals("MrzScanFragment", ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(com.obderen.android.gl.R.id.frameLayout).getClass().getSimpleName());
        app.top().onBackPressed(); // back to the passport photo step
        app.settle(500);
        assertTrue(app.find("btn_take_photo") != null);
        app.top().onBackPressed(); // and out of the passport read
        app.settle(2000);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertEquals("kycWithNFCResult({\"ok\":false,\"code\":10000})", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(!kyc.getNfcStarted()); // the page may start the read again
    }

    @Test
    public void nfcSwitchedOffAsksToTurnItOnOrSkip() throws Exception {
        SignedIn.user(server.url(), "kycoff@example.com", "Secret#123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        app.launch(8000);
        app.tap("btn_get_start");

        AppHost.touched(app.find("btn_verify_now")).performClick();
        app.settle(500);
        assertTrue(app.screen(), app.find("Enable NFC") != null);
        AppHost.touched(app.find("Go to settings")).performClick();
        assertEquals(android.provider.Settings.ACTION_NFC_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        app.settle(500);
        assertEquals(null, ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("WebKYCFragment"));

        assertTrue(app.tap("btn_verify_now")); // still off: this time the user goes on without NFC
        assertTrue(app.tap("Skip for now"));
        WebKYCFragment kyc = (WebKYCFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("WebKYCFragment");
        WebView web = (WebView) app.find("webview");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("gl?l=en&has_nfc=false"));
        kyc.checkNFC(); // the page asks again and is told there is no NFC to use
        app.settle(500);
        assertTrue(app.tap("Skip for now"));
        String nfc = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(nfc, nfc.startsWith("checkNFCResult({") && nfc.contains("\"has_nfc\":false"));
    }

    /** The view, once it shows (up to 20 s). */
    private android.view.View shown(String key) throws Exception {
        for (int i = 0; i < 40; i++) {
            android.view.View view = app.find(key);
            if (view != null && view.isShown()) {
                return view;
            }
            app.settle(500);
        }
        return null;
    }

    /** Picks a date in the date picker that tapping the field opens. */
    private void pick(String field, int year, int month, int day) throws Exception {
        assertTrue(app.tap(field));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        app.settle(300);
    }

    @Test
    public void passportDetailsThenAFailedChipRead() throws Exception {
        SignedIn.user(server.url(), "kycchip@example.com", "Secret#123");
        QrCamera.backCamera(Manifest.permission.READ_MEDIA_IMAGES); // the phone's back camera
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        app.launch(8000);
        app.tap("btn_get_start");
        assertTrue(app.tap("btn_verify_now"));
        WebKYCFragment kyc = (WebKYCFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("WebKYCFragment");
        WebView web = (WebView) app.find("webview");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("gl?l=en&has_nfc=true"));
        kyc.kycWithNFC();
        app.settle(2000);
        com.obderen.android.nfc.ui.NfcActivity nfc = (com.obderen.android.nfc.ui.NfcActivity) app.top();
        assertTrue(app.tap("btn_take_photo")); // the passport page photo, with the back camera
        assertTrue(shown("btn_capture") != null);
        assertTrue(app.tap("btn_capture"));
        assertTrue(app.screen(), shown("btn_retake") != null); // the photo step again, with the photo taken
        assertEquals(android.view.View.GONE, app.find("btn_take_photo").getVisibility());
        assertTrue(app.tap("btn_next")); // on to the passport details
        assertTrue(app.screen(), shown("edt_passport_num") != null);

        assertTrue(app.type("edt_passport_num", "AB-1234567")); // a dash typed by mistake
        assertEquals("AB1234567", ((android.widget.EditText) app.find("edt_passport_num")).getText().toString());
        pick("edt_date_expiry", 2031, 5, 30);
        assertTrue(app.tap("btn_next")); // the birth date is still empty: the screen stays
        assertTrue(app.find("edt_date_birth") != null);
        pick("edt_date_birth", 1990, 2, 15);
        assertEquals("15/03/1990", ((android.widget.EditText) app.find("edt_date_birth")).getText().toString());
        assertTrue(app.tap("btn_next"));
        assertEquals("Ready to scan", ((android.widget.TextView) app.find("dialog_header_tv")).getText().toString());
        assertEquals(nfc, shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(nfc)).getEnabledActivity()); // waits for a chip
        assertEquals("310630", nfc.getViewModelNfc().getExpiryDateOverride()); // the chip's access key takes MRZ dates
        assertEquals("900315", nfc.getViewModelNfc().getPhotoIdentifier());

        // A chip is held to the phone; the read fails (no chip answers under the host).
        android.nfc.Tag chip = org.robolectric.util.ReflectionHelpers.callStaticMethod(android.nfc.Tag.class, "createMockTag",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int[].class, new int[] {3}), // IsoDep
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.Bundle[].class, new android.os.Bundle[] {new android.os.Bundle()}),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(long.class, 0L));
        Intent found = new Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, chip);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(nfc, "onNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, found));
        app.settle(2000);
        assertEquals("Unable to scan NFC", ((android.widget.TextView) app.find("dialog_failed_header_tv")).getText().toString());
        assertEquals(android.view.View.GONE, app.find("btn_continue").getVisibility()); // first attempt: retry only
        assertTrue(app.tap("btn_retry"));
        assertEquals(android.view.View.VISIBLE, app.find("ll_scan").getVisibility()); // ready for the chip again

        assertTrue(app.tap("btn_cancel")); // the user gives up: back to the app, the page closed
        app.settle(1000);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertTrue(!kyc.getNfcStarted());
    }

    /** What the app hands the page next (up to 20 s), acted on by the page; null when nothing comes. */
    private String nextAnswer(KycPage page) throws Exception {
        for (int i = 0; i < 40; i++) {
            String js = page.answered();
            if (js != null) {
                return js;
            }
            app.settle(500);
        }
        return null;
    }

    @Test
    public void chipReadGoesThroughThePageToTheServer() throws Exception {
        SignedIn.user(server.url(), "kycread@example.com", "Secret#123");
        QrCamera.backCamera(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        app.launch(8000);
        app.tap("btn_get_start");
        assertTrue(app.tap("btn_verify_now"));
        KycPage page = new KycPage((WebView) app.find("webview"));
        page.call("requestToken"); // the page takes the user's token, for its own server
        assertTrue(nextAnswer(page).startsWith("setTokenProcessBase64({\"token\""));
        page.call("kycWithNFC");
        app.settle(2000);
        assertTrue(app.tap("btn_take_photo"));
        assertTrue(shown("btn_capture") != null);
        assertTrue(app.tap("btn_capture"));
        assertTrue(app.screen(), shown("btn_retake") != null);
        assertTrue(app.tap("btn_next"));
        assertTrue(app.screen(), shown("edt_passport_num") != null);
        assertTrue(app.type("edt_passport_num", "AB1234567"));
        pick("edt_date_expiry", 2031, 5, 30);
        pick("edt_date_birth", 1990, 2, 15);
        assertTrue(app.tap("btn_next"));
        assertTrue(app.screen(), shown("dialog_header_tv") != null);
        try {
            // Another passport's chip: its keys are not the details typed, the chip refuses them.
            assertTrue(new PassportChip("XY7654321", "900315", "310630").holdTo(app.top()));
            assertTrue(app.screen(), shown("dialog_failed_header_tv") != null);
            assertEquals("Unable to scan NFC", ((android.widget.TextView) app.find("dialog_failed_header_tv")).getText().toString());
            assertTrue(app.tap("btn_retry"));

            assertTrue(new PassportChip("AB1234567", "900315", "310630").holdTo(app.top())); // the passport typed
            String result = nextAnswer(page); // the read ends, the app hands its result to the page
            assertTrue(result, result != null && result.startsWith("kycWithNFCResult({\"ok\":true,\"code\":200,")
                    && result.contains("\"passportNumber\":\"AB1234567\"") && result.contains("\"lastName\":\"ERIKSSON\""));
            assertTrue(result, result.contains("page posted it: 200 {\"success\":true,\"kyc_status\":\"submitted\",\"nfc_reads\":1}"));
            assertEquals("MainActivity", app.top().getClass().getSimpleName());
        } finally {
            PassportChip.held = null;
        }
    }

    private static final class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    private static final class FaceCamera extends PermissionRequest {
        String[] granted;
        @Override public Uri getOrigin() { return Uri.parse("https://kyc.exchange.example/"); }
        @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { granted = new String[0]; }
    }
}
