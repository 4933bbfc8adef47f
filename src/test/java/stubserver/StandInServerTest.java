// Checks the stand-in server (stubs/server) over HTTP and WebSocket: sign-up, e-mail code,
// log-in, 2FA enable and log-in with TOTP, a spot trade, a futures position, a gateway socket.
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandInServerTest {
  static StandInServer server;
  static final OkHttpClient http = new OkHttpClient();
  static final MediaType JSON = MediaType.get("application/json");

  @BeforeClass
  public static void up() throws Exception {
    server = StandInServer.start(0);
  }

  @AfterClass
  public static void down() throws Exception {
    server.close();
  }

  static JsonElement call(String method, String hostPath, String body, String... headers) throws Exception {
    Request.Builder b = new Request.Builder().url(server.url() + "/" + hostPath);
    for (int i = 0; i + 1 < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
    RequestBody rb = body == null ? (method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create(new byte[0])) : RequestBody.create(body, JSON);
    b.method(method, rb);
    try (Response r = http.newCall(b.build()).execute()) {
      String text = r.body().string();
      assertTrue(method + " " + hostPath + " -> " + r.code() + " " + text, r.isSuccessful());
      return JsonParser.parseString(text);
    }
  }

  static String basic(String user, String pass) {
    return "Basic " + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void signUpLogInTradeAndFutures() throws Exception {
    String ap = "apexapi.exchange.example/ap/", gw = "gateway.tradeplatform.example/";
    // start calls
    assertEquals(7, call("GET", ap + "GetInstruments?OMSId=1", null).getAsJsonArray().size());
    assertEquals(7, call("GET", ap + "GetProducts?OMSId=1", null).getAsJsonArray().size());
    JsonObject l1 = call("POST", ap + "GetLevel1", "{\"OMSId\":1,\"InstrumentId\":1}").getAsJsonObject();
    assertTrue(l1.get("BestOffer").getAsBigDecimal().compareTo(l1.get("BestBid").getAsBigDecimal()) > 0);
    assertNotNull(call("GET", "transfer.exchange.example/config/product_config.json", null).getAsJsonObject().get("location_products"));
    // sign-up and e-mail code
    assertTrue(call("POST", gw + "user/email/check", "{\"email\":\"ann@example.com\"}").getAsJsonObject().get("allow").getAsBoolean());
    int userId = call("POST", gw + "user/signup", "{\"username\":\"ann@example.com\",\"password\":\"Secret123!\"}").getAsJsonObject().get("ap_user_id").getAsInt();
    assertFalse(call("POST", gw + "user/email/check", "{\"email\":\"ann@example.com\"}").getAsJsonObject().get("allow").getAsBoolean());
    String code = server.lastCode("ann@example.com");
    assertNotNull(code);
    call("POST", gw + "user/email/verify", "{\"email\":\"ann@example.com\",\"code\":\"" + code + "\"}");
    // log-in, then enable 2FA and log in again with the authenticator code
    JsonObject auth = call("POST", ap + "Authenticate", null, "Authorization", basic("ann@example.com", "Secret123!")).getAsJsonObject();
    assertTrue(auth.get("Authenticated").getAsBoolean());
    String token = auth.get("SessionToken").getAsString();
    assertFalse(call("POST", ap + "Authenticate", null, "Authorization", basic("ann@example.com", "wrong")).getAsJsonObject().get("Authenticated").getAsBoolean());
    assertNotNull(call("POST", ap + "EnableGoogle2FA", null, "aptoken", token).getAsJsonObject().get("ManualCode"));
    assertTrue(call("POST", ap + "Authenticate2FA", "{\"Code\":\"" + server.totp("ann@example.com") + "\"}", "aptoken", token)
        .getAsJsonObject().get("Authenticated").getAsBoolean());
    auth = call("POST", ap + "Authenticate", null, "Authorization", basic("ann@example.com", "Secret123!")).getAsJsonObject();
    assertTrue(auth.get("Requires2FA").getAsBoolean());
    JsonObject twoFa = call("POST", ap + "Authenticate2FA", "{\"Code\":\"" + server.totp("ann@example.com") + "\"}",
        "Pending2FaToken", auth.get("Pending2FaToken").getAsString()).getAsJsonObject();
    assertTrue(twoFa.get("Authenticated").getAsBoolean());
    token = twoFa.get("SessionToken").getAsString();
    assertEquals(userId, call("GET", ap + "GetUserInfo?UserId=" + userId, null, "aptoken", token).getAsJsonObject().get("UserId").getAsInt());
    int account = call("GET", ap + "GetUserAccounts?UserId=" + userId + "&OMSId=1", null, "aptoken", token).getAsJsonArray().get(0).getAsInt();
    assertEquals("ann@example.com", call("GET", gw + "me", null, "X-BTZ-TOKEN", token).getAsJsonObject().get("email").getAsString());
    // spot: a market buy fills from the book and moves the balances
    server.deposit("ann@example.com", "USDT", "1000");
    BigDecimal usdtBefore = balance(token, account, "USDT");
    JsonObject sent = call("POST", ap + "SendOrder", "{\"OMSId\":1,\"AccountId\":" + account + ",\"InstrumentId\":1,\"Side\":0,\"OrderType\":1,\"Quantity\":\"0.01\"}",
        "aptoken", token).getAsJsonObject();
    assertEquals("Accepted", sent.get("status").getAsString());
    assertTrue(balance(token, account, "BTC").signum() > 0);
    assertTrue(balance(token, account, "USDT").compareTo(usdtBefore) < 0);
    // a resting limit order holds funds until canceled
    long id = call("POST", ap + "SendOrder", "{\"OMSId\":1,\"AccountId\":" + account + ",\"InstrumentId\":1,\"Side\":0,\"OrderType\":2,\"Quantity\":\"0.01\",\"LimitPrice\":\"30000\"}",
        "aptoken", token).getAsJsonObject().get("OrderId").getAsLong();
    assertEquals(1, call("GET", ap + "GetOpenOrders?AccountId=" + account + "&OMSId=1", null, "aptoken", token).getAsJsonArray().size());
    call("POST", ap + "CancelOrder", "{\"OMSId\":1,\"AccountId\":" + account + ",\"OrderId\":" + id + "}", "aptoken", token);
    assertEquals(0, call("GET", ap + "GetOpenOrders?AccountId=" + account + "&OMSId=1", null, "aptoken", token).getAsJsonArray().size());
    // futures: key from the gateway, wallet funded by a transfer, a long position gains when the price rises
    JsonObject keys = call("GET", gw + "futures/api-key", null, "X-BTZ-TOKEN", token).getAsJsonObject();
    int futAccount = keys.get("futures_account_id").getAsInt();
    call("POST", gw + "me/transfer/account", "{\"from_account_id\":" + account + ",\"to_account_id\":" + futAccount + ",\"product_id\":\"USDT\",\"amount\":\"500\"}",
        "X-BTZ-TOKEN", token);
    String key = keys.get("apiKey").getAsString(), secret = keys.get("secretKey").getAsString();
    String form = "symbol=BTCUSDT&side=BUY&type=MARKET&quantity=0.01&timestamp=" + System.currentTimeMillis() + "&recvWindow=5000";
    form += "&signature=" + AlphaPoint.hmac(form, secret);
    Request req = new Request.Builder().url(server.url() + "/gateway.exchange.example/fapi/v1/order").header("X-MBX-APIKEY", key)
        .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"))).build();
    try (Response r = http.newCall(req).execute()) {
      assertEquals(r.body().string(), 200, r.code());
    }
    // futures streams: market stream answers a SUBSCRIBE, the user-data stream reports an order
    LinkedBlockingQueue<String> market = new LinkedBlockingQueue<>(), userData = new LinkedBlockingQueue<>();
    WebSocket ms = http.newWebSocket(new Request.Builder().url(server.url().replace("http", "ws") + "/fstream.binance.com/ws").build(), collector(market));
    ms.send("{\"method\":\"SUBSCRIBE\",\"params\":[\"btcusdt@markPrice\"],\"id\":7}");
    assertEquals(7, JsonParser.parseString(market.poll(5, TimeUnit.SECONDS)).getAsJsonObject().get("id").getAsInt());
    assertTrue(market.poll(5, TimeUnit.SECONDS).contains("markPriceUpdate"));
    ms.close(1000, null);
    req = new Request.Builder().url(server.url() + "/fapi.binance.com/fapi/v1/listenKey").header("X-MBX-APIKEY", key).post(RequestBody.create(new byte[0])).build();
    String listenKey;
    try (Response r = http.newCall(req).execute()) {
      listenKey = JsonParser.parseString(r.body().string()).getAsJsonObject().get("listenKey").getAsString();
    }
    WebSocket us = http.newWebSocket(new Request.Builder().url(server.url().replace("http", "ws") + "/fstream.binance.com/ws/" + listenKey).build(), collector(userData));
    Thread.sleep(300);
    form = "symbol=BTCUSDT&side=SELL&type=LIMIT&quantity=0.01&price=50000&timeInForce=GTC&timestamp=" + System.currentTimeMillis() + "&recvWindow=5000";
    form += "&signature=" + AlphaPoint.hmac(form, secret);
    req = new Request.Builder().url(server.url() + "/fapi.binance.com/fapi/v1/order").header("X-MBX-APIKEY", key)
        .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"))).build();
    try (Response r = http.newCall(req).execute()) {
      assertEquals("NEW", JsonParser.parseString(r.body().string()).getAsJsonObject().get("status").getAsString());
    }
    assertTrue(userData.poll(5, TimeUnit.SECONDS).contains("ORDER_TRADE_UPDATE"));
    us.close(1000, null);
    server.setPrice("BTCUSDT", "44000");
    String q = "timestamp=" + System.currentTimeMillis() + "&recvWindow=5000";
    JsonArray risk = call("GET", "fapi.binance.com/fapi/v2/positionRisk?" + q + "&signature=" + AlphaPoint.hmac(q, secret), null, "X-MBX-APIKEY", key).getAsJsonArray();
    JsonObject btc = risk.get(0).getAsJsonObject();
    assertEquals("0.01", btc.get("positionAmt").getAsString());
    assertTrue(new BigDecimal(btc.get("unRealizedProfit").getAsString()).signum() > 0);
    // gateway socket: log in with the session token, subscribe level 1, get a reply and an event
    LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
    WebSocket ws = http.newWebSocket(new Request.Builder().url(server.url().replace("http", "ws") + "/gateway.exchange.example/WSGateway/").build(),
        new WebSocketListener() {
          @Override
          public void onMessage(WebSocket webSocket, String text) {
            frames.add(text);
          }
        });
    ws.send("{\"m\":0,\"i\":2,\"n\":\"WebAuthenticateUser\",\"o\":\"{\\\"SessionToken\\\":\\\"" + token + "\\\"}\"}");
    JsonObject f = JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
    assertTrue(JsonParser.parseString(f.get("o").getAsString()).getAsJsonObject().get("Authenticated").getAsBoolean());
    ws.send("{\"m\":0,\"i\":4,\"n\":\"SubscribeLevel1\",\"o\":\"{\\\"OMSId\\\":1,\\\"InstrumentId\\\":1}\"}");
    assertEquals("SubscribeLevel1", JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)).getAsJsonObject().get("n").getAsString());
    server.setPrice("BTCUSDT", "43500");
    assertEquals("Level1UpdateEvent", JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)).getAsJsonObject().get("n").getAsString());
    ws.close(1000, null);
  }

  @Test
  public void walletEarnAndCompetition() throws Exception {
    String ap = "apexapi.exchange.example/ap/", gw = "gateway.exchange.example/api/";
    String[] tokens = new String[2];
    int[] accounts = new int[2];
    for (int i = 0; i < 2; i++) {
      String email = "w" + i + "@example.com";
      call("POST", "gateway.tradeplatform.example/user/signup", "{\"username\":\"" + email + "\",\"password\":\"Secret123!\"}");
      tokens[i] = call("POST", ap + "Authenticate", null, "Authorization", basic(email, "Secret123!")).getAsJsonObject().get("SessionToken").getAsString();
      accounts[i] = call("GET", ap + "GetUserAccounts?UserId=0&OMSId=1", null, "aptoken", tokens[i]).getAsJsonArray().get(0).getAsInt();
    }
    server.deposit("w0@example.com", "BTC", "1");
    // withdraw: fee and amount leave the balance, the ticket is processed
    JsonObject fee = call("GET", ap + "GetWithdrawFee?OMSId=1&AccountId=" + accounts[0] + "&ProductId=1&Amount=0.1", null, "aptoken", tokens[0]).getAsJsonObject();
    assertEquals(0, fee.get("FeeAmount").getAsBigDecimal().compareTo(new BigDecimal("0.0005")));
    JsonObject w = call("POST", ap + "CreateWithdrawTicket", "{\"OMSId\":1,\"AccountId\":" + accounts[0] + ",\"ProductId\":1,\"Amount\":\"0.1\",\"TemplateForm\":\"{\\\"ExternalAddress\\\":\\\"0xabc\\\"}\"}",
        "aptoken", tokens[0]).getAsJsonObject();
    assertTrue(w.toString(), w.get("result").getAsBoolean());
    assertEquals(0, balance(tokens[0], accounts[0], "BTC").compareTo(new BigDecimal("0.8995")));
    // a stop-market buy waits for its price, then fills
    call("POST", ap + "SendOrder", "{\"OMSId\":1,\"AccountId\":" + accounts[0] + ",\"InstrumentId\":2,\"Side\":0,\"OrderType\":3,\"Quantity\":\"1\",\"StopPrice\":\"2400\"}",
        "aptoken", tokens[0]);
    assertEquals(0, balance(tokens[0], accounts[0], "ETH").signum());
    server.setPrice("ETHUSDT", "2450");
    assertTrue(balance(tokens[0], accounts[0], "ETH").signum() > 0);
    // transfer to another user by e-mail
    JsonObject t = call("POST", ap + "TransferFunds", "{\"OMSId\":1,\"SenderAccountId\":" + accounts[0] + ",\"ReceiverUsername\":\"w1@example.com\",\"ProductId\":1,\"Amount\":\"0.2\"}",
        "aptoken", tokens[0]).getAsJsonObject();
    assertTrue(t.toString(), t.get("result").getAsBoolean());
    assertEquals(0, balance(tokens[1], accounts[1], "BTC").compareTo(new BigDecimal("0.2")));
    assertEquals(1, call("GET", ap + "GetTransfersReceived?AccountId=" + accounts[1] + "&OMSId=1&StartIndex=0&Count=10", null, "aptoken", tokens[1]).getAsJsonArray().size());
    // address book and bank accounts
    int contact = call("POST", gw + "assets/v1/address-books", "{\"name\":\"Bob\"}", "X-BTZ-TOKEN", tokens[0]).getAsJsonObject().get("id").getAsInt();
    call("POST", gw + "assets/v1/address-books/wallets", "{\"addressBookId\":" + contact + ",\"name\":\"main\",\"address\":\"0xabc\",\"coin\":\"ETH\"}", "X-BTZ-TOKEN", tokens[0]);
    assertEquals(1, call("GET", gw + "assets/v1/address-books/0", null, "X-BTZ-TOKEN", tokens[0]).getAsJsonArray().get(0).getAsJsonObject()
        .getAsJsonArray("addressBookWallets").size());
    call("DELETE", gw + "assets/v1/address-books/" + contact, null, "X-BTZ-TOKEN", tokens[0]);
    assertEquals(0, call("GET", gw + "assets/v1/address-books/0", null, "X-BTZ-TOKEN", tokens[0]).getAsJsonArray().size());
    call("POST", gw + "me/bank_accounts", "{\"bank_id\":1,\"acc_name\":\"W Zero\",\"acc_no\":\"1234567890\"}", "X-BTZ-TOKEN", tokens[0]);
    assertEquals(1, call("GET", gw + "me/bank_accounts", null, "X-BTZ-TOKEN", tokens[0]).getAsJsonObject().getAsJsonArray("data").size());
    // staking: the stake leaves the balance and shows on the account
    BigDecimal usdt = balance(tokens[0], accounts[0], "USDT");
    call("POST", "gateway.exchange.example/api/v1/staking/opt-in", "{\"apUserId\":0,\"accountId\":" + accounts[0] + ",\"amount\":\"100\",\"config_id\":2}",
        "X-BTZ-TOKEN", tokens[0]);
    assertEquals(0, balance(tokens[0], accounts[0], "USDT").compareTo(usdt.subtract(new BigDecimal("100"))));
    assertEquals(1, call("GET", "gateway.exchange.example/api/v1/staking/account/" + accounts[0], null, "X-BTZ-TOKEN", tokens[0]).getAsJsonObject()
        .getAsJsonArray("data").size());
    // competition: registering opens a funded simulator account
    JsonObject reg = call("POST", gw + "sim/" + accounts[0] + "/register", "{}", "X-BTZ-TOKEN", tokens[0]).getAsJsonObject();
    assertTrue(reg.toString(), reg.get("success").getAsBoolean());
    assertEquals(reg.getAsJsonObject("mock").get("account_id").getAsInt(),
        call("GET", gw + "sim/" + accounts[0] + "/status", null, "X-BTZ-TOKEN", tokens[0]).getAsJsonObject().getAsJsonObject("mock").get("account_id").getAsInt());
  }

  static WebSocketListener collector(LinkedBlockingQueue<String> into) {
    return new WebSocketListener() {
      @Override
      public void onMessage(WebSocket webSocket, String text) {
        into.add(text);
      }
    };
  }

  static BigDecimal balance(String token, int account, String symbol) throws Exception {
    for (JsonElement e : call("GET", "apexapi.exchange.example/ap/GetAccountPositions?AccountId=" + account + "&OMSId=1", null, "aptoken", token).getAsJsonArray())
      if (e.getAsJsonObject().get("ProductSymbol").getAsString().equals(symbol)) return e.getAsJsonObject().get("Amount").getAsBigDecimal();
    return BigDecimal.ZERO;
  }
}
