/*
 * Keeps one static websocket to the futures user-data stream, addressed by the stored listen key,
 * and turns its JSON messages into RxBus events. connect() returns early without a key or while a
 * connection is open or pending; otherwise it tears down any old socket, builds a new one and
 * starts an async connect. close() disconnects and drops the socket. The connected flag marks a
 * connect in flight: connect() sets it and the listener clears it. Messages are classified by
 * case-sensitive substring checks for key expiry, account, order and config updates.
 */
package app.websocket;

import android.util.Log;

import app.event.FuturesLeverageUpdate;
import app.event.FuturesUserAccountUpdate;
import app.event.FuturesUserOrderUpdate;
import app.event.WsFuturesUserDisconnectEvent;
import app.event.WsFuturesUserExpiredEvent;

import com.obderen.android.core.data.SharedPrefUtil;

import app.client.RxBus;

import app.model2.FuturesAccountUpdate;
import app.model2.LeverageStreamResponse;
import app.model2.LeverageUpdate;
import app.model2.UserDataStreamResponse;

import json.GsonProvider;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;


public final class UserDataSocket {

  public static WebSocket socket = null;

  /**
   * True from connect() until onConnected, a failure callback or a disconnect of the current
   * socket; it blocks a second connect while one is pending.
   */
  public static boolean connected = false;

  /**
   * Assigned by every connect() before validation, so it may hold null or a blank key.
   */
  public static String listenKey = "";

  public static void connect() {
    listenKey = SharedPrefUtil.getBinanceFuturesListenKey();
    if (listenKey == null || kotlin.text.StringsKt.isBlank(listenKey)) {
      return;
    }
    // isConnected() covers an open socket; connected covers one still handshaking.
    if (isConnected() || connected) {
      return;
    }

    // close() sets socket to null, so the check below always builds a fresh socket for the current
    // key.
    close();

    // The key is the last path segment, so each new key needs its own socket.
    String url = "wss://fstream.binance.com/ws/" + listenKey;
    try {
      if (socket == null) {
        WebSocketFactory factory = new WebSocketFactory();
        factory.setConnectionTimeout(30000);
        factory.setVerifyHostname(true);
        WebSocket ws = factory.createSocket(app.network2.ServerSetting.rewrite(url));
        ws.addListener(new UserDataSocket.UserDataListener());

        socket = ws;
      }
      Log.d("WS_Binance_User_Data", "connecting...");
      connected = true;
      WebSocket current = socket;
      if (current != null) {
        current.connectAsynchronously();
      }
      socket = current;
    } catch (IOException e) {
      // Failure clears state and reports the error as WsFuturesUserDisconnectEvent.
      close();
      Log.d("WS_Binance_User_Data", "creating WS failed");
      RxBus.subject.onNext(new WsFuturesUserDisconnectEvent(e.getLocalizedMessage()));
      e.printStackTrace();
    }
  }

  public static boolean isConnected() {
    //noinspection ConstantConditions
    return socket != null && socket.isOpen();
  }

  public static void close() {
    Log.d("WS_Binance_User_Data", "closing...");
    connected = false;
    if (socket != null) {
      socket.disconnect();
    }
    // Dropping the reference makes a late onDisconnected from the old socket fail the identity
    // check, so it cannot clear connected for a newer connect.
    socket = null;
  }

  /**
   * Every callback but onDisconnected writes the websocket it receives back into socket; a
   * disconnect of any socket but the current one is ignored. State changes reset connected to
   * false so connect() can run again.
   */
  public static final class UserDataListener extends WebSocketAdapter {

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) {
      socket = websocket;
      if (websocket != null) {
        // Replies with opcode 10, the websocket pong opcode, with the fin bit set and no payload.
        WebSocketFrame ping = new WebSocketFrame();
        ping.setFin(true);
        ping.setOpcode(10);
        websocket.sendFrame(ping);
      }
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
      socket = websocket;
      // From here only isConnected() blocks another connect(), while the socket stays open.
      connected = false;
      Log.d("WS_Binance_User_Data", "connected");
    }

    public void a() {

    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) {
      socket = websocket;
      Log.d("WS_Binance_User_Data", "received:" + text);

      try {
        // Checks run in order and the first match wins; ACCOUNT_CONFIG_UPDATE does not contain
        // ACCOUNT_UPDATE as a substring, so config messages reach the last branch.
        if (kotlin.text.StringsKt.contains(text, "listenKeyExpired", false)) {
          RxBus.postEvent(new WsFuturesUserExpiredEvent(text));
        } else if (kotlin.text.StringsKt.contains(text, "ACCOUNT_UPDATE", false)) {
          UserDataStreamResponse response =
              GsonProvider.gson.fromJson(text, UserDataStreamResponse.class);
          if (response != null) {
            FuturesAccountUpdate accountUpdate = response.getAccountUpdate();
            if (accountUpdate != null) {
              Long transactionTime = response.getTransactionTime();
              // A missing transaction time is posted as 0.
              RxBus.postEvent(new FuturesUserAccountUpdate(accountUpdate,
                  transactionTime != null ? transactionTime : 0));
            }
          }
        } else if (kotlin.text.StringsKt.contains(text, "ORDER_TRADE_UPDATE", false)) {
          UserDataStreamResponse response =
              GsonProvider.gson.fromJson(text, UserDataStreamResponse.class);
          if (response != null) {
            RxBus.postEvent(new FuturesUserOrderUpdate(response));
          }
        } else if (kotlin.text.StringsKt.contains(text, "ACCOUNT_CONFIG_UPDATE", false)) {
          LeverageStreamResponse streamResponse =
              GsonProvider.gson.fromJson(text, LeverageStreamResponse.class);
          if (streamResponse != null) {
            LeverageUpdate leverageUpdate = streamResponse.getLeverageUpdate();
            if (leverageUpdate != null) {
              RxBus.postEvent(new FuturesLeverageUpdate(leverageUpdate));
            }
          }
        }
      } catch (Exception e) {
        // Parse errors are printed and the message dropped; socket and flag stay as they are.
        e.printStackTrace();
      }
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) {
      socket = websocket;
    }

    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException exception) {
      socket = websocket;
      connected = false;
      // Among the listener callbacks only this and onError post WsFuturesUserDisconnectEvent;
      // connect errors and callback errors only clear the flag.
      RxBus.subject.onNext(new WsFuturesUserDisconnectEvent(exception.getLocalizedMessage()));
      Log.d("WS_Binance_User_Data", "error connecting");
    }

    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "not connecting");
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
      // Only the current socket's disconnect counts; after close() sets socket to null, the old
      // socket's late callback returns here.
      if (websocket != socket) {
        return;
      }
      connected = false;
      Log.d("WS_Binance_User_Data", "disconnected");
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException cause) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "disconnected");
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) {
      socket = websocket;
      connected = false;
      RxBus.subject.onNext(new WsFuturesUserDisconnectEvent(cause.getLocalizedMessage()));
      Log.d("WS_Binance_User_Data", "disconnected");
    }
  }
}
