// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (Flutter's engine
// artifacts are not on a registry the build uses): only the members the project calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
