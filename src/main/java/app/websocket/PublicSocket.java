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

import pm.j0_2;
import pm.k0_2;
import pm.l0_2;
import pm.n0_2;
import pm.o0_2;

/**
 * Singleton for the public gateway stream. The static block creates the socket once, when the
 * class loads.
 */
public final class PublicSocket {

  public static j0_2 socket = null;

  public static boolean reconnecting = false;

  public static boolean connecting = false;

  public static final PublicSocket INSTANCE = new PublicSocket();

  static {
    PublicSocket.INSTANCE.createSocket();
  }

  /**
   * Creates a socket only if none exists, then calls e() on it. reconnecting is left as is; the
   * listener reads it on open to choose the event it posts.
   */
  public void reconnect() {
    connecting = true;

    if (socket == null) {
      createSocket();
    }
    j0_2 current = socket;
    if (current != null) {
      current.e();
    }
    socket = current;
  }

  public void createSocket() {
    // A saved "server" value wins. Otherwise the mock-trade state picks between the two gateway
    // URLs.
    String url = SharedPrefUtil.getStringOrDefault("server",
        Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()) ?
            "wss://api.exchange-mock.example/wsgateway/"
            : "wss://gateway.exchange.example/WSGateway/");

    try {
      n0_2 factory = new n0_2();
      factory.c = 30000;
      factory.d = false;
      j0_2 ws = factory.a(app.network2.ServerSetting.rewrite(url));

      ws.a(new PublicListener());
      ws.f.c(30000L);
      socket = ws;
    } catch (IOException e) {
      // On failure subscribers get WsPublicDisconnectEvent with the exception message.
      disconnect();
      RxBus.subject.d(new WsPublicDisconnectEvent(e.getLocalizedMessage()));
      e.printStackTrace();
    }
  }

  /**
   * Send a message to the server.
   */
  public boolean send(String message) {

    // With no socket, or when h() is false, nothing is sent and false is returned, so the message
    // is dropped unless the caller handles it.
    if (socket != null && socket.h()) {
      j0_2 current = socket;
      if (current != null) {
        current.k(message);
      }
      socket = current;
      return true;
    }

    return false;
  }

  /**
   * Any throwable from f() or i() is rethrown unchanged through sneakyThrow, checked ones
   * included.
   */
  public void disconnect() {
    try {
      if (socket != null) {
        socket.f();
        socket = socket.i();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any exception from the socket without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
    // return type only lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }

  public static final class PublicListener extends k0_2 {

    @Override
    public void o(j0_2 websocket, Map<String, ? extends List<String>> headers) throws Exception {
      // Every open resets the stored sequence counter to 0. A first open posts SocketConnectEvent.
      // An open after a reconnect posts ReSubscribePublicEvent and clears the flag.
      connecting = false;
      //reset sequence id to 0
      SharedPrefUtil.putLongOrRemove("sequence_pub", 0L);

      if (!reconnecting) {
        RxBus.subject.d(new SocketConnectEvent());
      } else {
        Log.d("WS-pub", "Successful reconnection.");
        PublicSocket.reconnecting = false;
        RxBus.subject.d(new ReSubscribePublicEvent());
      }
    }

    @Override
    public void p(j0_2 websocket, l0_2 cause) {
      Log.i("Websocket_PUB", "Error -pub -->" + cause.getMessage());
      connecting = false;
      cause.printStackTrace();
    }

    @Override
    public void A(j0_2 websocket) {
      connecting = false;
    }

    @Override
    public void C(j0_2 websocket, l0_2 cause) {
      connecting = false;
      cause.printStackTrace();
      RxBus.subject.d(new WsPublicDisconnectEvent(cause.getLocalizedMessage()));
    }

    @Override
    public void s(j0_2 websocket, String message) {

      try {
        // Level2 snapshots and updates post only the value; any other label posts the whole raw
        // message. A parse error is logged and clears connecting.
        CoreData coreData = GsonProvider.gson.b(message, CoreData.class);

        GeneralHelper.instance.logWsResponseTime(coreData.getLabel());
        if (TextUtils.equals(coreData.getLabel(), "SubscribeLevel2") ||
            TextUtils.equals(coreData.getLabel(), "Level2UpdateEvent")) {
          RxBus.postEvent(new Level2Event(coreData.getValue()));
        } else {
          RxBus.postEvent(new GenericStringEvent(message));
        }
      } catch (Exception ex) {
        AppEventsUtility.logException(ex, PublicListener.class.getSimpleName());
        connecting = false;
      }
    }

    @Override
    public void h(j0_2 websocket, o0_2 frame) throws Exception {
      Log.d("WebSocket-pub", "received ping frame: " + frame.e());
    }

    @Override
    public void i(j0_2 websocket, o0_2 frame) throws Exception {
      Log.d("WebSocket-pub", "received pong frame: " + frame.e());
    }

    @Override
    public void k(j0_2 websocket, l0_2 exception) throws Exception {
      exception.printStackTrace();
      connecting = false;
      RxBus.subject.d(new WsPublicDisconnectEvent(exception.getLocalizedMessage()));
    }

    @Override
    public void n(j0_2 websocket, Throwable cause) throws Exception {
      cause.printStackTrace();
      connecting = false;
    }
  }
}
