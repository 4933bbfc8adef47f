/*
 * Sends URL-encoded form data over an HTTPS POST. getConnection opens the connection on first use
 * and caches it. Before caching, it instruments the connection with Firebase Performance, sets the
 * method to POST and installs a TLS socket factory. writeFormBody relies on that cached connection
 * to set the content type once and open a buffered output stream. It then writes each map entry as
 * key=value, joined by '&'. Every failure is wrapped in FormPostException.
 */
package app.camera.scan;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class FormPostConnection {
    public final URL url;
    public HttpsURLConnection connection = null;
    public BufferedOutputStream outputStream = null;
    public boolean opened = false;

    public FormPostConnection(URL url) {
        super();
        this.url = url;
    }

    /**
     * Later calls return the same cached instance, so settings applied here happen once per
     * object.
     */
    public final HttpsURLConnection getConnection() throws FormPostException {
        if (connection == null) {
            try {
                connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestMethod("POST");
                final SSLContext cxt = SSLContext.getInstance("TLS");
                // Passing nulls makes the context use the platform's default key managers, trust
                // managers and random source.
                cxt.init(null, null, null);
                connection.setSSLSocketFactory(cxt.getSocketFactory());
            } catch (Exception e) {
                throw new FormPostException(e);
            }
        }
        return connection;
    }

    public final void writeFormBody(Map<String, String> bodyParams) throws FormPostException {
        Charset utf8 = null;
        try {
            utf8 = Charset.forName("UTF-8");
        } catch (UnsupportedCharsetException e) {
        }
        String contentTypeHeader = "application/x-www-form-urlencoded";
        contentTypeHeader += "; charset=UTF-8";
        // The header is set only before the stream exists, since request properties cannot be
        // changed once the connection is writing.
        if (outputStream == null) {
            getConnection().setRequestProperty("Content-Type", contentTypeHeader);
        }

        if (outputStream == null) {
            try {
                final URLConnection conn = getConnection();
                // Output must be enabled before getOutputStream is called, or the connection will
                // not accept a request body.
                conn.setDoOutput(true);
                outputStream = new BufferedOutputStream(getConnection().getOutputStream(), 8192);
            } catch (Exception e) {
                throw new FormPostException(e);
            }
        }

        // The stream is checked again so that writing never proceeds against a missing stream.
        if (outputStream == null) {
            throw new FormPostException(new NullPointerException("outputStream == null"));
        }

        // Each key and value is percent-encoded in the map's iteration order; for example {a: "x
        // y", b: "1"} produces a=x+y&b=1.
        boolean firstPart = true;
        for (Map.Entry<String, String> entry: bodyParams.entrySet()) {
            try {
                if (!firstPart) {
                    outputStream.write("&".getBytes("UTF-8"));
                }
                outputStream.write(URLEncoder.encode(entry.getKey(), "UTF-8").getBytes("UTF-8"));
                outputStream.write("=".getBytes("UTF-8"));
                outputStream.write(URLEncoder.encode(entry.getValue(), "UTF-8").getBytes("UTF-8"));
                firstPart = false;
            } catch (Exception e) {
                throw new FormPostException(e);
            }
        }
    }
    /**
     * A checked wrapper that carries the underlying exception as its cause.
     */
    public static final class FormPostException extends Exception {
        public FormPostException(Exception parent) {
            super(parent);
        }

        @Override
        public final Throwable getCause() {
            return super.getCause();
        }
    }
}
