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

import pm.j0_2;
import pm.k0_2;
import pm.l0_2;
import pm.n0_2;
import pm.o0_2;

import app.text.m_2;
import app.text.q;

/**
 * Static holder for the futures user-data stream. One socket is shared by every caller and opened
 * with the stored listen key.
 */
public final class UserDataSocket {

  public static j0_2 socket = null;

  public static boolean connected = false;

  public static String listenKey = "";

  /**
   * Returns without change when m_2.D accepts the stored key, or when a socket is up or already
   * marked connected. Otherwise any earlier socket is closed first, so only one stream stays open.
   */
  public static void connect() {
    listenKey = SharedPrefUtil.getBinanceFuturesListenKey();
    if (m_2.D(listenKey)) {
      return;
    }
    // connected is set below before current.e() is called, so a second call made during that step
    // returns here.
    if (isConnected() || connected) {
      return;
    }

    close();

    // The listen key is the last path segment, so a new key needs a new connection.
    String url = "wss://fstream.binance.com/ws/" + listenKey;
    try {
      if (socket == null) {
        n0_2 factory = new n0_2();
        factory.c = 30000;
        factory.d = false;
        j0_2 ws = factory.a(app.network2.ServerSetting.rewrite(url));
        ws.a(new UserDataSocket.UserDataListener());

        socket = ws;
      }
      Log.d("WS_Binance_User_Data", "connecting...");
      connected = true;
      j0_2 current = socket;
      if (current != null) {
        current.e();
      }
      socket = current;
    } catch (IOException e) {
      close();
      Log.d("WS_Binance_User_Data", "creating WS failed");
      RxBus.subject.d(new WsFuturesUserDisconnectEvent(e.getLocalizedMessage()));
      e.printStackTrace();
    }
  }

  public static boolean isConnected() {
    //noinspection ConstantConditions
    return socket != null && socket.h();
  }

  public static void close() {
    Log.d("WS_Binance_User_Data", "closing...");
    connected = false;
    if (socket != null) {
      socket.f();
    }
    socket = null;
  }

  /**
   * Every callback writes the websocket it receives back into socket. State changes reset
   * connected to false so connect() can run again.
   */
  public static final class UserDataListener extends k0_2 {

    @Override
    public void h(j0_2 websocket, o0_2 frame) {
      socket = websocket;
      if (websocket != null) {
        o0_2 ping = new o0_2();
        ping.a = true;
        ping.e = 10;
        websocket.j(ping);
      }
    }

    @Override
    public void o(j0_2 websocket, Map<String, List<String>> headers) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "connected");
    }

    @Override
    public void a() {

    }

    /**
     * Routing tests q.L on the raw text against each event name in this order. The expiry check
     * comes first, so an expiry message never reaches a parser. Text matching no name is only
     * logged. Parse errors are printed so one bad message does not end the callback.
     */
    @Override
    public void s(j0_2 websocket, String text) {
      socket = websocket;
      Log.d("WS_Binance_User_Data", "received:" + text);

      try {
        if (q.L(text, "listenKeyExpired", false)) {
          RxBus.postEvent(new WsFuturesUserExpiredEvent(text));
        } else if (q.L(text, "ACCOUNT_UPDATE", false)) {
          UserDataStreamResponse response =
              GsonProvider.gson.b(text, UserDataStreamResponse.class);
          if (response != null) {
            FuturesAccountUpdate accountUpdate = response.getAccountUpdate();
            if (accountUpdate != null) {
              // A missing transaction time is posted as 0.
              Long transactionTime = response.getTransactionTime();
              RxBus.postEvent(new FuturesUserAccountUpdate(accountUpdate,
                  transactionTime != null ? transactionTime : 0));
            }
          }
        } else if (q.L(text, "ORDER_TRADE_UPDATE", false)) {
          UserDataStreamResponse response =
              GsonProvider.gson.b(text, UserDataStreamResponse.class);
          if (response != null) {
            RxBus.postEvent(new FuturesUserOrderUpdate(response));
          }
        } else if (q.L(text, "ACCOUNT_CONFIG_UPDATE", false)) {
          LeverageStreamResponse streamResponse =
              GsonProvider.gson.b(text, LeverageStreamResponse.class);
          if (streamResponse != null) {
            LeverageUpdate leverageUpdate = streamResponse.getLeverageUpdate();
            if (leverageUpdate != null) {
              RxBus.postEvent(new FuturesLeverageUpdate(leverageUpdate));
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void i(j0_2 websocket, o0_2 frame) {
      socket = websocket;
    }

    /**
     * Only k and C post a disconnect event; n, A and p only clear the flag and log.
     */
    @Override
    public void k(j0_2 websocket, l0_2 exception) {
      socket = websocket;
      connected = false;
      RxBus.subject.d(new WsFuturesUserDisconnectEvent(exception.getLocalizedMessage()));
      Log.d("WS_Binance_User_Data", "error connecting");
    }

    @Override
    public void n(j0_2 websocket, Throwable cause) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "not connecting");
    }

    @Override
    public void A(j0_2 websocket) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "disconnected");
    }

    @Override
    public void p(j0_2 websocket, l0_2 cause) {
      socket = websocket;
      connected = false;
      Log.d("WS_Binance_User_Data", "disconnected");
    }

    @Override
    public void C(j0_2 websocket, l0_2 cause) {
      socket = websocket;
      connected = false;
      RxBus.subject.d(new WsFuturesUserDisconnectEvent(cause.getLocalizedMessage()));
      Log.d("WS_Binance_User_Data", "disconnected");
    }
  }
}
