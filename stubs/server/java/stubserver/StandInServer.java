// Stand-in server (stubs/server), not part of the app: ONE local server for everything the app
// calls over the network, on one port (HTTP and WebSocket upgrades). Addressing: a request the
// app makes to https://HOST/PATH?Q arrives as http://127.0.0.1:PORT/HOST/PATH?Q (wss:// as ws://).
// The first path segment (the original host) is dropped and the rest routed:
//   - WebSocket ".../wsgateway/" (any case)    -> exchange gateway frames {m,i,n,o} (AlphaPoint)
//   - WebSocket "/ws", "/ws/<listenKey>"        -> futures market streams / user-data stream
//   - ".../fapi/..."                             -> futures REST
//   - last segment names a gateway function      -> exchange REST (".../ap/GetInstruments" ...)
//   - anything else                              -> Gateway routes (app gateway, config, staking, ...)
// Start (from the project directory, port default 8089):
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StandInServer -Dexec.arguments=8089
// Tests: StandInServer.start(0), then url(), lastCode(email), lastCode("reset", email), totp(email),
// deposit(...), reward(email, kind, amount), settleDeposit(...), setPrice(...), setMaintenance(...), close(). Codes are also printed to the log.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer implements AutoCloseable {
  final Store store;
  final AlphaPoint ap;
  final Futures futures;
  final Gateway gateway;
  private final MockWebServer web = new MockWebServer();
  private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "stand-in-ticker");
    t.setDaemon(true);
    return t;
  });
  boolean quiet;

  public StandInServer(JsonObject data) {
    store = new Store(data);
    ap = new AlphaPoint(store);
    futures = new Futures(store);
    gateway = new Gateway(store, ap, futures);
    web.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return StandInServer.this.dispatch(request);
      }
    });
  }

  /** Reads the data file (default stubs/server/data.json, or system property stubserver.data). */
  public static JsonObject loadData(String file) throws IOException {
    Path p = Path.of(file != null ? file : System.getProperty("stubserver.data", "stubs/server/data.json"));
    return J.parse(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** Starts a server with the default data on the port (0 = any free port). */
  public static StandInServer start(int port) throws IOException {
    StandInServer s = new StandInServer(loadData(null));
    s.listen(port);
    return s;
  }

  public void listen(int port) throws IOException {
    web.start(InetAddress.getByName("127.0.0.1"), port);
    ticker.scheduleAtFixedRate(() -> {
      try {
        futures.pushAll();
        while (web.takeRequest(0, TimeUnit.MILLISECONDS) != null) {} // MockWebServer keeps every request for takeRequest(): let them go
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }, 1, 1, TimeUnit.SECONDS);
    log("listening on " + url());
  }

  /** Base address to put in obderen.server.url, e.g. http://127.0.0.1:8089. */
  public String url() {
    return "http://127.0.0.1:" + web.getPort();
  }

  public int port() {
    return web.getPort();
  }

  /** The last e-mail verification code sent to this address (sign-up, resend), or null. */
  public String lastCode(String email) {
    return lastCode("verify", email);
  }

  /** The last code of a purpose: "verify" (e-mail) or "reset" (password reset). */
  public String lastCode(String purpose, String email) {
    synchronized (store) {
      return store.codes.get(purpose + ":" + email.toLowerCase());
    }
  }

  /** The current authenticator code of the user (the 2FA secret, or the one being enabled). */
  public String totp(String email) {
    synchronized (store) {
      Store.User u = store.userByEmail(email);
      String secret = u == null ? null : u.pendingTotp != null ? u.pendingTotp : u.totpSecret;
      return secret == null ? null : Totp.code(secret, System.currentTimeMillis());
    }
  }

  /** A completed deposit into the user's first account (stands for money arriving from outside). */
  public void deposit(String email, String symbol, String amount) {
    synchronized (store) {
      Store.User u = store.userByEmail(email);
      Integer pid = store.productId(symbol);
      if (u == null || pid == null) throw new IllegalArgumentException("no user " + email + " or product " + symbol);
      Store.Account a = store.mainAccount(u);
      JsonObject t = store.newTicket("Deposit", a, pid, new BigDecimal(amount), BigDecimal.ZERO, "New", J.o("source", "external"));
      store.credit(a, pid, new BigDecimal(amount), "Deposit", "deposit ticket " + t.get("TicketNumber").getAsString());
      store.setTicketStatus(t, "FullyProcessed");
    }
  }

  /** Credits a user a BTZ reward of a kind (referral, accumulation, cashback, sharing_btz, reward_kyc), pending until claimed. */
  public void reward(String email, String kind, String amount) {
    synchronized (store) {
      Store.User u = store.userByEmail(email);
      if (u == null) throw new IllegalArgumentException("no user " + email);
      store.reward(u, kind, new BigDecimal(amount));
    }
  }

  /** Awards a user a badge (as the backend does for a campaign or referral), listed in the user's levels answer. */
  public void badge(String email, int id, String name) {
    synchronized (store) {
      Store.User u = store.userByEmail(email);
      if (u == null) throw new IllegalArgumentException("no user " + email);
      if (!u.extra.has("badges")) u.extra.add("badges", new com.google.gson.JsonArray());
      u.extra.getAsJsonArray("badges").add(J.o("id", id, "status", 1, "name", name, "description", name));
    }
  }

  /** Completes (true) or rejects a deposit ticket by ticket number or request code. */
  public void settleDeposit(String ticket, boolean accept) {
    synchronized (store) {
      JsonObject t = store.ticket(ticket);
      if (t == null || !t.get("Kind").getAsString().equals("Deposit")) throw new IllegalArgumentException("no deposit ticket " + ticket);
      if (accept) store.credit(store.account(t.get("AccountId").getAsInt()), t.get("AssetId").getAsInt(), t.get("Amount").getAsBigDecimal(), "Deposit",
          "deposit ticket " + t.get("TicketNumber").getAsString());
      store.setTicketStatus(t, accept ? "FullyProcessed" : "Rejected");
    }
  }

  /** Switches the maintenance notice that the version and maintenance answers carry. */
  public void setMaintenance(boolean active) {
    synchronized (store) {
      store.data.getAsJsonObject("maintenance").addProperty("is_active", active);
    }
  }

  /** Moves the market: the house orders of the instrument are placed again around the price. */
  public void setPrice(String instrumentSymbol, String price) {
    synchronized (store) {
      for (Store.Instrument in : store.instruments.values()) {
        if (!in.symbol.equalsIgnoreCase(instrumentSymbol)) continue;
        int house = store.house.accounts.get(0);
        for (Store.Order o : new ArrayList<>(store.orders)) if (o.account == house && o.instrument == in.id && o.state.equals("Working")) store.cancel(o, "Reprice");
        in.last = new BigDecimal(price);
        in.high = in.high.max(in.last);
        in.low = in.low.min(in.last);
        store.seedBookPublic(in);
        store.level1Changed(in);
        store.triggerStops(in);
        futures.tick();
        return;
      }
      throw new IllegalArgumentException("no instrument " + instrumentSymbol);
    }
  }

  @Override
  public void close() throws IOException {
    ticker.shutdownNow();
    web.shutdown();
  }

  void log(String msg) {
    if (!quiet) System.out.println("[stand-in] " + msg);
  }

  // ---- dispatch ----

  static boolean looksLikeHost(String seg) {
    return seg.contains(".") || seg.contains(":") || seg.equalsIgnoreCase("localhost");
  }

  MockResponse dispatch(RecordedRequest req) {
    HttpUrl url = req.getRequestUrl();
    List<String> segs = new ArrayList<>(url.pathSegments());
    String host = !segs.isEmpty() && looksLikeHost(segs.get(0)) ? segs.remove(0) : "";
    String rest = "/" + String.join("/", segs);
    Map<String, String> headers = new LinkedHashMap<>();
    for (String name : req.getHeaders().names()) headers.put(name, req.getHeader(name));
    String token = first(headers, "aptoken", "X-BTZ-TOKEN", "x-session-token");
    if (token == null && headers.containsKey("Authorization") && headers.get("Authorization").startsWith("Bearer "))
      token = headers.get("Authorization").substring(7).trim();
    if (token != null && token.isEmpty()) token = null;
    String method = req.getMethod();
    String last = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
    try {
      if ("websocket".equalsIgnoreCase(req.getHeader("Upgrade"))) return socket(host, rest, segs, token);
      String body = req.getBodySize() > 0 ? req.getBody().readUtf8() : "";
      MockResponse r;
      if (rest.contains("/fapi/") || rest.startsWith("/fapi")) {
        try {
          r = json(200, futures.handle(method, rest.startsWith("/fapi") ? rest : rest.substring(rest.indexOf("/fapi/")), headers, url.encodedQuery(), body));
        } catch (Futures.FError e) {
          r = json(e.status, J.o("code", e.code, "msg", e.getMessage()));
          log("futures " + e.code + ": " + e.getMessage() + " (" + url.encodedQuery() + (body.isEmpty() ? "" : " " + body) + ")");
        }
      } else if (method.equals("GET") && last.matches("(?i).+\\.(png|jpe?g|gif|webp)")) { // pictures (icons, banners, ads): one grey pixel
        r = new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(PIXEL));
      } else if (ap.has(last)) {
        JsonObject p = new JsonObject();
        JsonElement b = J.parse(body);
        if (b.isJsonObject()) p = b.getAsJsonObject();
        for (String n : url.queryParameterNames()) if (!p.has(n)) p.addProperty(n, url.queryParameter(n));
        r = json(200, ap.call(last, new AlphaPoint.Ctx(store, headers, token, null), p));
      } else {
        Gateway.Req g = new Gateway.Req();
        g.method = method;
        g.host = host;
        g.path = rest;
        g.q = new LinkedHashMap<>();
        for (String n : url.queryParameterNames()) g.q.put(n, url.queryParameter(n));
        String type = req.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) Futures.parseForm(body, g.q);
        else g.body = J.parse(body);
        g.c = new AlphaPoint.Ctx(store, headers, token, null);
        JsonElement out = gateway.handle(g);
        r = out == null ? json(404, J.o("success", false, "status", 404, "message", "No such endpoint: " + method + " " + host + rest)) : json(200, out);
      }
      log(method + " " + host + rest + " -> " + r.getStatus().replaceFirst("HTTP/1.1 ", ""));
      return r;
    } catch (AlphaPoint.ApiError e) {
      log(method + " " + host + rest + " -> " + e.status);
      return json(e.status, e.body);
    } catch (RuntimeException e) {
      e.printStackTrace();
      return json(500, J.o("success", false, "message", String.valueOf(e)));
    }
  }

  static final byte[] PIXEL = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

  static String first(Map<String, String> headers, String... names) {
    for (String n : names) for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
    return null;
  }

  static MockResponse json(int status, JsonElement body) {
    return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
  }

  private MockResponse socket(String host, String rest, List<String> segs, String token) {
    String lower = rest.toLowerCase();
    if (lower.contains("wsgateway")) {
      log("WS " + host + rest + " (gateway)");
      return new MockResponse().withWebSocketUpgrade(new GatewaySocket(token));
    }
    int ws = segs.indexOf("ws");
    if (ws < 0) ws = segs.indexOf("stream");
    if (ws >= 0) {
      String key = ws + 1 < segs.size() ? segs.get(ws + 1) : null;
      Integer user;
      synchronized (store) {
        user = key == null ? null : futures.listenKeys.get(key);
      }
      if (key != null && user == null) return json(400, J.o("code", -1125, "msg", "This listenKey does not exist."));
      log("WS " + host + rest + (user == null ? " (market streams)" : " (user data)"));
      return new MockResponse().withWebSocketUpgrade(new StreamSocket(user == null ? 0 : user));
    }
    return json(404, J.o("message", "No socket at " + host + rest));
  }

  /** One exchange-gateway socket: request frames in, reply and event frames out. */
  final class GatewaySocket extends WebSocketListener {
    final AlphaPoint.Subs subs = new AlphaPoint.Subs();
    String token;
    WebSocket ws;
    long seq = 2;
    Consumer<JsonObject> listener;

    GatewaySocket(String token) {
      this.token = token;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      ws = webSocket;
      listener = ev -> {
        String n = ev.get("n").getAsString();
        int inst = ev.get("instrument").getAsInt(), acc = ev.get("account").getAsInt();
        boolean want = switch (n) {
          case "Level1UpdateEvent" -> subs.level1.contains(inst);
          case "Level2UpdateEvent" -> subs.level2.contains(inst);
          case "TradeDataUpdateEvent" -> subs.trades.contains(inst);
          default -> acc != 0 && subs.accounts.contains(acc);
        };
        if (want && !ws.send(frame(3, seq += 2, n, ev.get("o")))) throw new IllegalStateException("closed");
      };
      synchronized (store) {
        store.listeners.add(listener);
      }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      JsonObject f;
      try {
        f = J.parse(text).getAsJsonObject();
      } catch (RuntimeException e) {
        webSocket.send(frame(5, 0, "Error", J.o("result", false, "errormsg", "Invalid frame", "errorcode", 400)));
        return;
      }
      long i = J.l(f, 0, "i");
      String n = J.s(f, "n");
      JsonElement o = f.get("o");
      JsonObject p = new JsonObject();
      if (o != null && o.isJsonPrimitive()) {
        JsonElement parsed = J.parse(o.getAsString());
        if (parsed.isJsonObject()) p = parsed.getAsJsonObject();
      } else if (o != null && o.isJsonObject()) {
        p = o.getAsJsonObject();
      }
      AlphaPoint.Ctx c = new AlphaPoint.Ctx(store, new LinkedHashMap<>(), token, subs);
      try {
        JsonElement out = ap.call(n == null ? "" : n, c, p);
        token = c.token;
        webSocket.send(frame(1, i, n, out));
      } catch (AlphaPoint.ApiError e) {
        webSocket.send(frame(5, i, n, e.body));
      } catch (RuntimeException e) {
        e.printStackTrace();
        webSocket.send(frame(5, i, n, J.o("result", false, "errormsg", String.valueOf(e), "errorcode", 500)));
      }
      log("WS frame " + n + " (i=" + i + ")");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      webSocket.close(1000, null);
      gone();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      gone();
    }

    private void gone() {
      synchronized (store) {
        store.listeners.remove(listener);
      }
    }
  }

  static String frame(int m, long i, String n, JsonElement o) {
    return J.o("m", m, "i", i, "n", n, "o", o.toString()).toString();
  }

  /** A futures stream socket: market streams (userId 0) or one user's data stream. */
  final class StreamSocket extends WebSocketListener {
    final int userId;
    Futures.Stream stream;

    StreamSocket(int userId) {
      this.userId = userId;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      stream = new Futures.Stream(webSocket::send, userId);
      futures.streams.add(stream);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      if (stream != null) futures.onStreamMessage(stream, text);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      webSocket.close(1000, null);
      futures.streams.remove(stream);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      futures.streams.remove(stream);
    }
  }

  /** Standalone: StandInServer [port (default 8089)] [data.json]. Stops on Ctrl-C. */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    StandInServer s = new StandInServer(loadData(args.length > 1 ? args[1] : null));
    s.listen(port);
    System.out.println("[stand-in] run the app with -Dobderen.server.url=" + s.url());
    Thread.currentThread().join();
  }
}
