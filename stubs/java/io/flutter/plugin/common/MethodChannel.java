// Stand-in for Flutter's MethodChannel (io.flutter:flutter_embedding), which no Maven registry this
// build reaches serves. The face-scanning plugin talks to its Flutter side through it; with no Flutter
// engine in the host, invocations are kept in order for a listener to take, and none is answered.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {
    private final String name;
    private final List<Object[]> sent = new ArrayList<>();

    public MethodChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Invokes a method on the Flutter side of the channel. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        synchronized (sent) {
            sent.add(new Object[] {method, arguments, callback});
        }
    }

    /** Invocations made so far, each as {method, arguments, callback}. */
    public List<Object[]> takeInvocations() {
        synchronized (sent) {
            List<Object[]> out = new ArrayList<>(sent);
            sent.clear();
            return out;
        }
    }

    /** Reply to a method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
