package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.obderen.android.ui.WebKYCFragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 20: identity verification, from the start with a signed-in user who is not verified yet. */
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

        kyc.kycWithNFC(); // the page moves on to reading the passport chip
        app.settle(2000);
        assertEquals("NfcActivity", app.top().getClass().getSimpleName());
    }
}
