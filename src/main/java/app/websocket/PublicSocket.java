/*
 * Manages one process-wide websocket to the public gateway and relays its messages onto the RxBus.
 * The static initializer builds the socket from a stored server URL, or a default picked by a
 * preference flag. reconnect() starts an async connect; disconnect() closes the socket and keeps a
 * recreated, unconnected copy. PublicListener clears the connecting flag, resets the public
 * sequence counter on connect, and posts a connect or resubscribe event depending on reconnecting.
 * Level-2 messages go out as Level2Event, others as raw text, and transport errors as
 * WsPublicDisconnectEvent.
 */
package app.websocket;

import android.text.TextUtils;
import android.util.Log;

import app.event.GenericStringEvent;
import app.event.Level2Event;
import app.event.ReSubscribePublicEvent;
import app.event.SocketConnectEvent;
import app.event.WsPublicDisconnectEvent;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import app.client.RxBus;

import app.events2.AppEventsUtility;

import json.GsonProvider;

import model.stream.CoreData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

public final class PublicSocket {

  /**
   * Null until a socket is built; a failed createSocket leaves any previous socket, recreated by
   * disconnect.
   */
  public static WebSocket socket = null;

  /**
   * When true, the next onConnected posts ReSubscribePublicEvent instead of SocketConnectEvent and
   * resets this to false.
   */
  public static boolean reconnecting = false;

  /**
   * Set true by reconnect() and cleared by most listener callbacks, including a failed message
   * parse.
   */
  public static boolean connecting = false;

  public static final PublicSocket INSTANCE = new PublicSocket();

  static {
    // INSTANCE is assigned before this block runs, so createSocket can be called on it during
    // class loading.
    PublicSocket.INSTANCE.createSocket();
  }

  public void reconnect() {
    connecting = true;

    // Builds lazily; if creation fails socket stays null and no connect is attempted.
    if (socket == null) {
      createSocket();
    }
    WebSocket current = socket;
    if (current != null) {
      current.connectAsynchronously();
    }
    socket = current;
  }

  public void createSocket() {
    // A stored server preference overrides the default; the flag only picks between the two
    // default gateways.
    String url = SharedPrefUtil.getStringOrDefault("server",
        Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()) ?
            "wss://api.exchange-mock.example/wsgateway/"
            : "wss://gateway.exchange.example/WSGateway/");

    try {
      WebSocketFactory factory = new WebSocketFactory();
      factory.setConnectionTimeout(30000);
      factory.setVerifyHostname(true);
      // Creating the socket does not connect it; reconnect() calls connectAsynchronously.
      WebSocket ws = factory.createSocket(app.network2.ServerSetting.rewrite(url));

      ws.addListener(new PublicListener());
      ws.setPingInterval(30000L);
      socket = ws;
    } catch (IOException e) {
      // Failure resets any previous socket and reports the error text as a disconnect event.
      disconnect();
      RxBus.subject.onNext(new WsPublicDisconnectEvent(e.getLocalizedMessage()));
      e.printStackTrace();
    }
  }

  /**
   * Send a message to the server.
   */
  public boolean send(String message) {

    // Returns false without sending when there is no socket or it is not open.
    if (socket != null && socket.isOpen()) {
      WebSocket current = socket;
      if (current != null) {
        current.sendText(message);
      }
      socket = current;
      return true;
    }

    return false;
  }

  public void disconnect() {
    try {
      if (socket != null) {
        socket.disconnect();
        // A closed websocket of this library cannot connect again, so a fresh copy with the same
        // settings is kept for the next connectAsynchronously.
        socket = socket.recreate();
      }
    } catch (Throwable t) {
      // Checked exceptions, such as the IOException recreate can throw, pass through undeclared.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any exception from the socket without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is rethrown unchanged; the return type only
    // lets callers write throw.
    throw (T) thrown;
  }

  public static final class PublicListener extends WebSocketAdapter {

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
      connecting = false;
      //reset sequence id to 0
      SharedPrefUtil.putLongOrRemove("sequence_pub", 0L);

      if (!reconnecting) {
        RxBus.subject.onNext(new SocketConnectEvent());
      } else {
        Log.d("WS-pub", "Successful reconnection.");
        PublicSocket.reconnecting = false;
        RxBus.subject.onNext(new ReSubscribePublicEvent());
      }
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException cause) {
      Log.i("Websocket_PUB", "Error -pub -->" + cause.getMessage());
      connecting = false;
      cause.printStackTrace();
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
      connecting = false;
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) {
      connecting = false;
      cause.printStackTrace();
      RxBus.subject.onNext(new WsPublicDisconnectEvent(cause.getLocalizedMessage()));
    }

    @Override
    public void onTextMessage(WebSocket websocket, String message) {

      try {
        CoreData coreData = GsonProvider.gson.fromJson(message, CoreData.class);

        GeneralHelper.INSTANCE.logWebSocketResponseTime(coreData.getN());
        // Only SubscribeLevel2 and Level2UpdateEvent frames have their payload unpacked; every
        // other message is posted as unparsed text.
        if (TextUtils.equals(coreData.getN(), "SubscribeLevel2") ||
            TextUtils.equals(coreData.getN(), "Level2UpdateEvent")) {
          RxBus.postEvent(new Level2Event(coreData.getO()));
        } else {
          RxBus.postEvent(new GenericStringEvent(message));
        }
      } catch (Exception ex) {
        // A message that fails to parse is logged and dropped, and connecting is cleared.
        AppEventsUtility.logException(ex, PublicListener.class.getSimpleName());
        connecting = false;
      }
    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
      Log.d("WebSocket-pub", "received ping frame: " + frame.getPayloadText());
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
      Log.d("WebSocket-pub", "received pong frame: " + frame.getPayloadText());
    }

    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException exception) throws Exception {
      exception.printStackTrace();
      connecting = false;
      // Among the listener callbacks only this and onError post WsPublicDisconnectEvent; the
      // others only log and clear the flag.
      RxBus.subject.onNext(new WsPublicDisconnectEvent(exception.getLocalizedMessage()));
    }

    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {
      cause.printStackTrace();
      connecting = false;
    }
  }
}
