package com.obderen.android;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the script of the KYC web page that WebKYCFragment's WebView loads: the host's
 * WebView runs no script, so this does the page's part. It calls the app's bridge (nativeApp) as
 * the page does, reads what the app hands back (the last script it evaluated), keeps the token the
 * app gives it (setTokenProcessBase64) and, when the app hands it the passport chip's result
 * (kycWithNFCResult), posts that result to its own server (kyc/nfc), with the token, and tells the app
 * when the server took it as submitted (kyc_success).
 */
public final class KycPage {
    private final WebView web;
    private String seen;
    private String token;

    public KycPage(WebView web) {
        this.web = web;
        this.seen = shadowOf(web).getLastEvaluatedJavascript();
    }

    public WebView web() {
        return web;
    }

    /** The page calls nativeApp.function(args), as its script does. */
    public void call(String function, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("nativeApp");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(function) && method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getParameterCount() == args.length) {
                method.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new IllegalArgumentException("the app's bridge has no " + function + " of " + args.length + " arguments");
    }

    /**
     * The script the app handed the page since the last look (Base64 arguments decoded), or null;
     * the page acts on it as its script does: it keeps a token and posts a chip result to its server.
     */
    public String answered() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || js.equals(seen)) {
            return null;
        }
        seen = js;
        if (js.contains("Base64('")) {
            js = js.substring(0, js.indexOf('(') + 1)
                    + new String(android.util.Base64.decode(js.substring(js.indexOf("('") + 2, js.length() - 2), 0), StandardCharsets.UTF_8) + ")";
        }
        if (js.startsWith("setTokenProcessBase64(")) {
            token = new org.json.JSONObject(js.substring(22, js.length() - 1)).getString("token");
        } else if (js.startsWith("kycWithNFCResult(")) {
            String posted = post("kyc/nfc", js.substring(17, js.length() - 1));
            js += "\n  page posted it: " + posted;
            if (posted.startsWith("200 ") && posted.contains("\"submitted\"")) {
                call("kyc_success"); // the page tells the app the KYC is submitted
                js += "\n  the page called nativeApp.kyc_success";
            }
        }
        return js;
    }

    /** A POST of the page to its own server (the address it was loaded from), as the signed-in user. */
    private String post(String path, String json) throws Exception {
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // the page's server under the setting that points every address at the stand-in
        String address = app.network2.ServerSetting.rewrite(new URL(new URL(page.toString()), path).toString());
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("X-BTZ-TOKEN", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        java.io.InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        return http.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
