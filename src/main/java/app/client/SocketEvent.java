package app.client;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * An OkHttp web socket as an Rx stream of its events, for SocketClient. It stands for the shrunk
 * web-socket-to-Rx classes named ib.* (an open event that sends text, a message
 * event that carries it): connecting on subscribe, closing the socket on dispose, and ending the
 * stream with the socket's failure so that a retry can connect again.
 */
public abstract class SocketEvent {

    /** The socket is open; text sent through this event goes out on it. */
    public static final class Open extends SocketEvent {
        public final WebSocket webSocket;

        public Open(WebSocket webSocket) {
            this.webSocket = webSocket;
        }

        public final void send(String text) {
            webSocket.send(text);
        }
    }

    /** One text frame from the server. */
    public static final class Message extends SocketEvent {
        public final String text;

        public Message(String text) {
            this.text = text;
        }
    }

    /** The server closed the socket. */
    public static final class Closed extends SocketEvent {
        public final int code;
        public final String reason;

        public Closed(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }
    }

    public static Observable<SocketEvent> connect(OkHttpClient client, Request request) {
        return Observable.create(emitter -> {
            WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    emitter.onNext(new Open(webSocket));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    emitter.onNext(new Message(text));
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    emitter.onNext(new Closed(code, reason));
                    emitter.onComplete();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    emitter.tryOnError(t);
                }
            });
            emitter.setCancellable(() -> webSocket.close(1000, null));
        });
    }
}
