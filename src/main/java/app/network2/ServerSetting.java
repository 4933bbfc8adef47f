package app.network2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: the Java system property obderen.server.url (e.g. http://127.0.0.1:8089).
 * When set, every request of the app's own clients goes to setting/original-host/original-path?query;
 * when unset, the code's own addresses stay as they are. Added as an application interceptor to
 * each OkHttpClient (this also covers OkHttp WebSocket upgrades); other clients call rewrite().
 */
public final class ServerSetting implements Interceptor {
    public static final String PROPERTY = "obderen.server.url";
    public static final ServerSetting INSTANCE = new ServerSetting();

    private ServerSetting() {
    }

    /** The setting without trailing slashes, or null when unset. */
    public static String base() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim().replaceAll("/+$", "");
    }

    /** Rewrites an http(s)/ws(s) address; with the setting unset it is returned unchanged. */
    public static String rewrite(String address) {
        String base = base();
        if (base == null || address == null || address.startsWith(base + "/")) {
            return address;
        }
        HttpUrl url = HttpUrl.parse(address.replaceFirst("^(?i)ws", "http"));
        if (url == null) {
            return address;
        }
        String target = base + "/" + url.host() + url.encodedPath() + (url.encodedQuery() != null ? "?" + url.encodedQuery() : "");
        // a WebSocket address keeps a WebSocket scheme for clients that need one
        return address.regionMatches(true, 0, "ws", 0, 2) ? target.replaceFirst("^(?i)http", "ws") : target;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = rewrite(request.url().toString());
        if (target.equals(request.url().toString())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
