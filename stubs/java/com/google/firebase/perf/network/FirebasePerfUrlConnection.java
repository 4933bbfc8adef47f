// Stand-in for Firebase Performance Monitoring's URL-connection instrumentation
// (com.google.firebase:firebase-perf), which the registry this build reaches does not serve. With no
// performance backend in the host, a connection is handed back as it is, unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    /** The connection to use in place of [connection]; here the connection itself. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
