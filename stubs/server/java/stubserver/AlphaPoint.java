// Stand-in server (stubs/server), not part of the app: the exchange gateway's functions
// (AlphaPoint style: REST POST/GET .../ap/<Function> and WebSocket frames {m,i,n,o}), computed
// from the Store. One table serves both transports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every gateway function lives in one name-to-handler table that the constructor fills once. A
 * caller checks a name with has() and runs it with call(), which holds the Store's monitor for the
 * whole handler. Handlers find the caller and the socket through Ctx and answer with the
 * result/errormsg/errorcode/detail envelope from ok() and fail(). They throw ApiError when the
 * answer needs a status other than 200. Transfer requests and deposit-address counters are kept in
 * this instance's own fields, not in the Store.
 */
final class AlphaPoint {
  /**
   * Each handler gets the call's context and the request payload as a JSON object and returns the
   * answer body, which is an object or an array depending on the function.
   */
  interface Fn {
    JsonElement call(Ctx c, JsonObject p);
  }

  /** An answer other than 200, or a gateway-style error. */
  static final class ApiError extends RuntimeException {
    /**
     * This is the status the transport answers with. 200 is also used for gateway-level refusals:
     * instrument() throws with status 200 and a result-false body, so the client gets a normal
     * envelope.
     */
    final int status;
    final JsonElement body;

    /**
     * The message goes under errormsg, detail and message, and the status is repeated as
     * errorcode, so a client reading any one of these keys sees the failure.
     */
    ApiError(int status, String msg) {
      this(status, J.o("result", false, "errormsg", msg, "errorcode", status, "detail", msg, "message", msg));
    }

    /**
     * This constructor takes a ready body. The body's JSON text also becomes the exception
     * message.
     */
    ApiError(int status, JsonElement body) {
      super(body.toString());
      this.status = status;
      this.body = body;
    }
  }

  /** One call: its headers, the caller's session token, and for sockets the socket's subscriptions. */
  static final class Ctx {
    final Store s;
    final Map<String, String> headers;
    /**
     * This field is not final because the log-in handlers (WebAuthenticateUser, Authenticate2FA,
     * AuthenticateUser) set it on success, so the session a call opened is on the context when the
     * call returns.
     */
    String token;
    /**
     * This is null when the call came without a socket. The subscribe handlers then only answer,
     * and the unsubscribe handlers change nothing.
     */
    final Subs subs;

    Ctx(Store s, Map<String, String> headers, String token, Subs subs) {
      this.s = s;
      this.headers = headers;
      this.token = token;
      this.subs = subs;
    }

    /**
     * The lookup is a linear, case-insensitive scan, because a header map keeps whatever case the
     * client sent. The first matching entry wins, and a missing header gives null.
     */
    String header(String name) {
      for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
      return null;
    }

    /**
     * Every handler that needs a session comes through here, so a session check fails in only two
     * ways. A null or empty token gives 401. A token the Store no longer maps to a user, for
     * example one removed by LogOut, gives 403.
     */
    Store.User user() {
      if (token == null || token.isEmpty()) throw new ApiError(401, "Not Authorized");
      Store.User u = s.userByToken(token);
      if (u == null) throw new ApiError(403, "Not Authorized: session expired");
      return u;
    }

    /** The account named in the payload (AccountId), which must belong to the caller; else the caller's first. */
    Store.Account account(JsonObject p, String... names) {
      // The account id is taken from the first of the given names present in the payload,
      // AccountId by default, and is 0 when none is present. Example: user 7, whose main account
      // is 12, sends AccountId 0 or 7 and gets account 12. Sending 12 also gives 12, after the
      // ownership check. Sending 99, which another user owns or the Store lacks, throws 403.
      Store.User u = user();
      int id = J.i(p, 0, names.length == 0 ? new String[] {"AccountId"} : names);
      // The app sends its user id where it means the user's account (GetAccountTransactions: SharedPrefs.getUserId()).
      if (id == 0 || id == u.id) return s.mainAccount(u);
      Store.Account a = s.account(id);
      if (a == null || a.userId != u.id) throw new ApiError(403, "Account " + id + " is not yours");
      return a;
    }
  }

  /** A socket's subscriptions. */
  static final class Subs {
    /**
     * level1, level2 and trades hold instrument ids, and accounts holds account ids. Because these
     * are sets, a repeated subscribe adds nothing, and unsubscribing an id that is not there is
     * harmless.
     */
    final Set<Integer> level1 = new HashSet<>(), level2 = new HashSet<>(), trades = new HashSet<>(), accounts = new HashSet<>();
  }

  final Store s;
  /**
   * CASE_INSENSITIVE_ORDER lets getUserPermissions, createDepositTicket or sendorder match however
   * the client capitalises them. It also means a later put whose name differs only in case
   * replaces the earlier handler.
   */
  final Map<String, Fn> fns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  boolean has(String name) {
    return fns.containsKey(name);
  }

  /**
   * An unknown name throws 404 before the lock is taken. Each handler runs under the Store's
   * monitor, so a read-then-change of balances, orders, tickets, or this class's requests and
   * address maps never interleaves with another call made through here.
   */
  JsonElement call(String name, Ctx c, JsonObject p) {
    Fn f = fns.get(name);
    if (f == null) throw new ApiError(404, "Endpoint not found: " + name);
    synchronized (s) {
      return f.call(c, p);
    }
  }

  /**
   * Several handlers pass detail as JSON text (for example r.toString()) rather than as an object,
   * so the client gets a string inside the envelope.
   */
  static JsonObject ok(Object detail) {
    return J.o("result", true, "errormsg", null, "errorcode", 0, "detail", detail);
  }

  /**
   * Most error codes in this file follow one pattern: 100 unknown instrument, 101 invalid input or
   * a refused transfer, 102 wrong authenticator code, 103 wrong state, 104 not found.
   */
  static JsonObject fail(int code, String msg) {
    return J.o("result", false, "errormsg", msg, "errorcode", code, "detail", msg);
  }

  /**
   * The lookup tries InstrumentId or ProductPairCode first. Only when that misses does it scan by
   * Symbol or Instrument, ignoring case and keeping the last match. A missing symbol is compared
   * as the empty string, so it finds only an instrument whose symbol is empty.
   */
  Store.Instrument instrument(JsonObject p) {
    int id = J.i(p, 0, "InstrumentId", "ProductPairCode");
    Store.Instrument in = s.instruments.get(id);
    if (in == null) {
      String sym = J.s(p, "Symbol", "Instrument");
      for (Store.Instrument x : s.instruments.values()) if (x.symbol.equalsIgnoreCase(sym == null ? "" : sym)) in = x;
    }
    if (in == null) throw new ApiError(200, fail(100, "Instrument not found"));
    return in;
  }

  AlphaPoint(Store s) {
    this.s = s;
    // ---- public data ----
    fns.put("Ping", (c, p) -> J.o("msg", "PONG"));
    fns.put("GetInstruments", (c, p) -> J.a(s.instruments.values().stream().map(s::instrumentJson).toList()));
    fns.put("GetProducts", (c, p) -> J.a(s.products.values().stream().map(s::productJson).toList()));
    fns.put("GetLevel1", (c, p) -> s.level1(instrument(p)));
    // Each element is the Level1 object's JSON text, not the object itself, so this array holds
    // strings, unlike GetLevel1.
    fns.put("GetLevel1Summary", (c, p) -> J.a(s.instruments.values().stream().map(in -> s.level1(in).toString()).toList()));
    fns.put("GetLevel1SummaryMin", (c, p) -> {
      String quote = J.s(p, "QuoteCurrency", "Quotecurrency");
      JsonArray rows = new JsonArray();
      for (Store.Instrument in : s.instruments.values()) {
        // With a null or empty QuoteCurrency every instrument is kept. Otherwise only instruments
        // whose quote product symbol equals it, ignoring case, are kept.
        if (quote != null && !quote.isEmpty() && !s.symbol(in.quote).equalsIgnoreCase(quote)) continue;
        JsonObject l1 = s.level1(in);
        // [InstrumentId, BestBid, LastTradedPx, BestOffer, Rolling24HrPxChangePercent, Rolling24HrVolume], numbers only
        rows.add(J.a(in.id, l1.get("BestBid"), in.last, l1.get("BestOffer"), l1.get("Rolling24HrPxChangePercent"), l1.get("Rolling24HrVolume")));
      }
      return rows;
    });
    // The instrument is recorded on the socket when there is one. The answer is the current
    // snapshot, so the subscriber starts from the same state the later updates change.
    fns.put("SubscribeLevel1", (c, p) -> {
      Store.Instrument in = instrument(p);
      if (c.subs != null) c.subs.level1.add(in.id);
      return s.level1(in);
    });
    fns.put("SubscribeLevel2", (c, p) -> {
      Store.Instrument in = instrument(p);
      if (c.subs != null) c.subs.level2.add(in.id);
      // Depth defaults to 20 levels when absent.
      return s.level2(in, J.i(p, 20, "Depth"));
    });
    // The context or its subscription set may be missing here. unsub then removes nothing and
    // still answers result true.
    fns.put("UnsubscribeLevel1", (c, p) -> unsub(c == null || c.subs == null ? null : c.subs.level1, p));
    fns.put("UnsubscribeLevel2", (c, p) -> unsub(c == null || c.subs == null ? null : c.subs.level2, p));
    fns.put("UnsubscribeTrades", (c, p) -> unsub(c == null || c.subs == null ? null : c.subs.trades, p));

    // ---- sign-up, log-in, 2FA, session ----
    fns.put("RegisterNewUser", (c, p) -> {
      // The sign-up fields may sit under a UserInfo object or at the top level. Language and
      // AffiliateTag are read from the top level either way.
      JsonObject info = p.has("UserInfo") && p.get("UserInfo").isJsonObject() ? p.getAsJsonObject("UserInfo") : p;
      String email = J.s(info, "Email", "UserName", "username");
      String pass = J.s(info, "passwordHash", "Password", "password");
      String err = validateSignUp(email, pass);
      if (err != null) return fail(101, err);
      Store.User u = s.signUp(email, pass, J.s(p, "Language"), J.s(p, "AffiliateTag"));
      return J.o("UserId", u.id, "result", true, "errormsg", null);
    });
    fns.put("ResendVerificationEmail", (c, p) -> {
      Store.User u = s.userByEmail(J.s(p, "Email", "UserName"));
      if (u == null) return fail(104, "User not found");
      s.newCode("verify", u.email);
      return ok("Verification email sent");
    });
    fns.put("ResetPassword", (c, p) -> {
      Store.User u = s.userByEmail(J.s(p, "UserName", "Email"));
      if (u == null) return fail(104, "User not found");
      s.newCode("reset", u.email);
      return ok("Password reset email sent");
    });
    fns.put("Authenticate", (c, p) -> {
      String auth = c.header("Authorization");
      String user = J.s(p, "UserName", "Username", "Email"), pass = J.s(p, "Password");
      if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
        String dec = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int k = dec.indexOf(':');
        user = k < 0 ? dec : dec.substring(0, k);
        pass = k < 0 ? "" : unescape(dec.substring(k + 1));
      }
      return login(user, pass);
    });
    // A SessionToken in the payload resumes that session without a password. An unknown token gets
    // Authenticated false. Without a SessionToken the call logs in as Authenticate does.
    fns.put("WebAuthenticateUser", (c, p) -> {
      String token = J.s(p, "SessionToken");
      if (token != null) {
        Store.User u = s.userByToken(token);
        if (u == null) return J.o("Authenticated", false, "errormsg", "Invalid session token");
        c.token = token;
        return authOk(u, token);
      }
      JsonObject r = login(J.s(p, "UserName", "Email"), J.s(p, "Password"));
      // When login gives no token (wrong password, locked user or pending 2FA), this check leaves
      // c.token as it was.
      if (r.has("SessionToken") && !r.get("SessionToken").isJsonNull()) c.token = r.get("SessionToken").getAsString();
      return r;
    });
    fns.put("Authenticate2FA", (c, p) -> {
      String code = J.s(p, "Code", "TFaCode", "GoogleCode", "code");
      String pending = c.header("Pending2FaToken");
      if (pending == null) pending = J.s(p, "Pending2FaToken", "PendingToken");
      // This first mode finishes a log-in. The pending token, taken from the header first and then
      // the payload, maps to a user id. A right code removes the pending token and opens a
      // session. A wrong code keeps the pending token, so the user can try again.
      if (pending != null && s.pending2fa.containsKey(pending)) {
        Store.User u = s.users.get(s.pending2fa.get(pending));
        if (!s.checkTotp(u, code, false)) return J.o("Authenticated", false, "UserId", u.id, "errormsg", "The entered code is not correct");
        s.pending2fa.remove(pending);
        String token = s.newSession(u);
        c.token = token;
        return J.o("Authenticated", true, "UserId", u.id, "SessionToken", token, "errormsg", null);
      }
      // With a session: confirms enabling (or disabling) Google 2FA.
      Store.User u = c.user();
      // The second mode needs a session and confirms enabling. This call is the only place
      // checkTotp gets true as its third argument. Once the code is accepted, the pending secret
      // from the enabling handler becomes the active secret and 2FA is switched on.
      if (u.pendingTotp != null) {
        if (!s.checkTotp(u, code, true)) return J.o("Authenticated", false, "UserId", u.id, "errormsg", "The entered code is not correct");
        u.totpSecret = u.pendingTotp;
        u.pendingTotp = null;
        u.use2fa = true;
        return J.o("Authenticated", true, "UserId", u.id, "SessionToken", c.token, "errormsg", null);
      }
      // The third mode completes a disable that Disable2FA marked. The marker, the 2FA flag and
      // the secret are cleared together, so no half-disabled state is left.
      if (u.config.containsKey("_disable2fa")) {
        if (!s.checkTotp(u, code, false)) return J.o("Authenticated", false, "UserId", u.id, "errormsg", "The entered code is not correct");
        u.config.remove("_disable2fa");
        u.use2fa = false;
        u.totpSecret = null;
        return J.o("Authenticated", true, "UserId", u.id, "SessionToken", c.token, "errormsg", null);
      }
      // With nothing pending, the call only reports whether the code checks and changes nothing.
      return J.o("Authenticated", s.checkTotp(u, code, false), "UserId", u.id, "SessionToken", c.token, "errormsg", null);
    });
    // Each call overwrites any earlier pending secret, so only a code from the latest QR code can
    // confirm it. 2FA stays off until Authenticate2FA accepts such a code.
    fns.put("EnableGoogle2FA", (c, p) -> {
      Store.User u = c.user();
      u.pendingTotp = Totp.newSecret();
      // This builds a standard otpauth key URI, which authenticator apps read from the QR code;
      // ManualCode is the same secret for typing in by hand.
      String uri = "otpauth://totp/Exchange:" + u.email + "?secret=" + u.pendingTotp + "&issuer=Exchange";
      return J.o("GoogleQRCode", uri, "ManualCode", u.pendingTotp);
    });
    // This handler never switches 2FA off by itself. With no code, or with a correct code, it only
    // sets the underscore-prefixed marker that Authenticate2FA acts on. A wrong code answers 102
    // and sets nothing.
    fns.put("Disable2FA", (c, p) -> {
      Store.User u = c.user();
      if (!u.use2fa) return fail(103, "2FA is not enabled");
      String code = J.s(p, "Code", "TFaCode", "GoogleCode", "code");
      if (code == null) {
        u.config.put("_disable2fa", "1");
        return ok("Confirm with Authenticate2FA");
      }
      if (!s.checkTotp(u, code, false)) return fail(102, "The entered code is not correct");
      u.config.put("_disable2fa", "1"); // as AP: turned off once Authenticate2FA confirms (the app sends the code to both)
      return ok("Confirm with Authenticate2FA");
    });
    // The expected signature is lowercase hex HMAC-SHA256 of nonce + user id + key, compared
    // ignoring case. Example: Nonce "5", UserId "7" and APIKey "k" sign the message "57k" with the
    // key's secret. The key must also be registered to the same UserId string.
    fns.put("AuthenticateUser", (c, p) -> {
      String key = c.header("APIKey"), sig = c.header("Signature"), nonce = c.header("Nonce"), uid = c.header("UserId");
      String[] k = key == null ? null : s.apiKeys.get(key);
      // The simulator's session (TorveLioViewModel.fetchSimulatorSession): the user's key, signed with the secret its registration issued.
      boolean simulator = false;
      // A season_ entry in the user's extra data also allows the session: a signature made with
      // that entry's secret instead of the API key's is accepted. Any one matching entry is
      // enough.
      if (k != null && k[0].equals(uid) && sig != null)
        for (Map.Entry<String, JsonElement> e : s.users.get(Integer.parseInt(uid)).extra.entrySet())
          simulator |= e.getKey().startsWith("season_") && sig.equalsIgnoreCase(hmac(nonce + uid + key, e.getValue().getAsJsonObject().get("secret").getAsString()));
      // The call is refused unless the season path or the ordinary key-secret path matched. The
      // refusal uses the Authenticated-false shape that the other log-ins use, not an error
      // status.
      if (!simulator && (k == null || !k[0].equals(uid) || sig == null || !sig.equalsIgnoreCase(hmac(nonce + uid + key, k[1]))))
        return J.o("Authenticated", false, "Requires2FA", false, "SessionToken", null, "TwoFAToken", null, "errormsg", "Invalid signature");
      Store.User u = s.users.get(Integer.parseInt(uid));
      String old = J.s(p, "SessionToken");
      // A SessionToken from the payload that the Store still knows is reused, so repeated sign-ins
      // do not pile up sessions.
      String token = old != null && s.sessions.containsKey(old) ? old : s.newSession(u);
      c.token = token;
      return J.o("Authenticated", true, "Requires2FA", false, "SessionToken", token, "TwoFAToken", null, "UserId", u.id);
    });
    // Only the context's own session is removed. With no token the call still answers success.
    fns.put("LogOut", (c, p) -> {
      if (c.token != null) s.sessions.remove(c.token);
      return ok("Logged out");
    });
    fns.put("getUserPermissions", (c, p) -> {
      Store.User u = c.user();
      return J.a("Trading", "Deposit", "Withdraw", "Transfer", "AddUserApiKey", "GetAccountInfo", u.use2fa ? "2FA" : "No2FA");
    });
    // The key is the first 24 characters of one fresh token, and the secret is a second, whole
    // token. The stored pair {user id, secret} is what AuthenticateUser checks. Permissions are
    // echoed back but not stored.
    fns.put("AddUserApiKey", (c, p) -> {
      Store.User u = c.user();
      String key = s.token().substring(0, 24), secret = s.token();
      s.apiKeys.put(key, new String[] {String.valueOf(u.id), secret});
      return J.o("UserId", u.id, "APIKey", key, "APISecret", secret, "Permissions", p.has("Permissions") ? p.get("Permissions") : J.a(), "Nonce", 0);
    });
    fns.put("RemoveUserAPIKey", (c, p) -> {
      String key = J.s(p, "APIKey", "ApiKey");
      String[] k = key == null ? null : s.apiKeys.get(key);
      // The key is removed only when the payload's UserId text equals the stored owner id exactly,
      // so "07" does not match user 7.
      if (k == null || !k[0].equals(J.s(p, "UserId"))) return fail(104, "API key not found");
      s.apiKeys.remove(key);
      return ok("Removed");
    });
    fns.put("GetUserInfo", (c, p) -> userInfo(c.user()));
    fns.put("SetUserInfo", (c, p) -> userInfo(c.user()));
    fns.put("GetUserConfig", (c, p) -> {
      JsonArray rows = new JsonArray();
      c.user().config.forEach((k, v) -> {
        // Keys starting with an underscore, such as the 2FA disable marker, are internal and are
        // left out of the listing.
        if (!k.startsWith("_")) rows.add(J.o("Key", k, "Value", v));
      });
      return rows;
    });
    fns.put("SetUserConfig", (c, p) -> {
      Store.User u = c.user();
      JsonElement cfg = p.get("Config");
      // Each Key/Value object overwrites its key. A Config that is missing or not an array changes
      // nothing, and the call still answers Updated.
      if (cfg != null && cfg.isJsonArray())
        for (JsonElement e : cfg.getAsJsonArray()) u.config.put(J.s(e.getAsJsonObject(), "Key"), J.s(e.getAsJsonObject(), "Value"));
      return ok("Updated");
    });
    // This returns the user's account list as stored. Its first entry is the AccountId that the
    // user and login objects show.
    fns.put("GetUserAccounts", (c, p) -> J.a(c.user().accounts));
    fns.put("GetAccountInfo", (c, p) -> accountInfo(c.account(p)));
    fns.put("UpdateAccount", (c, p) -> {
      Store.Account a = c.account(p);
      String name = J.s(p, "AccountName");
      if (name != null && !name.isBlank()) a.name = name;
      // A blank or missing AccountName keeps the old name, and a missing LoyaltyEnabled keeps the
      // current setting.
      a.loyalty = J.b(p, a.loyalty, "LoyaltyEnabled");
      return ok(accountInfo(a));
    });
    fns.put("SubscribeAccountEvents", (c, p) -> {
      Store.Account a = c.account(p);
      if (c.subs != null) c.subs.accounts.add(a.id);
      return J.o("Subscribed", true);
    });

    // ---- balances, orders ----
    fns.put("GetAccountPositions", (c, p) -> {
      Store.Account a = c.account(p);
      // There is one position for every product in the Store, including products the account has
      // never held.
      return J.a(s.products.keySet().stream().map(id -> s.position(a, id)).toList());
    });
    fns.put("GetAccountTransactions", (c, p) -> {
      Store.Account a = c.account(p);
      List<JsonObject> rows = new ArrayList<>();
      // The whole ledger is scanned. Adding each kept row at index 0 reverses the order, so the
      // newest entry comes first before page() cuts it.
      for (JsonObject e : s.ledger) {
        if (e.get("account_id").getAsInt() != a.id) continue;
        BigDecimal v = e.get("amount").getAsBigDecimal();
        // The signed amount is split into CR and DR: +10 gives CR 10 and DR 0, and −4 gives CR 0
        // and DR 4.
        rows.add(0, J.o("TransactionId", e.get("id"), "OMSId", s.oms, "AccountId", a.id, "CR", v.max(BigDecimal.ZERO), "DR", v.min(BigDecimal.ZERO).negate(),
            "Counterparty", 0, "TransactionType", e.get("type"), "ReferenceId", e.get("id"), "ReferenceType", e.get("type"),
            "ProductId", e.get("product_id"), "Balance", e.get("balance"), "TimeStamp", e.get("time_stamp"), "Comment", e.get("comment")));
      }
      return J.a(page(rows, p));
    });
    fns.put("GetAccountTrades", (c, p) -> {
      Store.Account a = c.account(p);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject t : s.trades) {
        // A trade is listed when the account was the taker or the maker; a self-trade is listed
        // once, as the taker.
        boolean taker = t.get("TakerAccount").getAsInt() == a.id, maker = t.get("MakerAccount").getAsInt() == a.id;
        // An InstrumentId of 0 or absent means every instrument.
        int inst = J.i(p, 0, "InstrumentId");
        if (!taker && !maker || inst != 0 && t.get("InstrumentId").getAsInt() != inst) continue;
        // Side is stored from the taker's view, so the maker sees the opposite: a taker Side of 0
        // (Buy) makes the maker's row Sell.
        int side = taker ? t.get("Side").getAsInt() : 1 - t.get("Side").getAsInt();
        BigDecimal q = t.get("Quantity").getAsBigDecimal(), px = t.get("Price").getAsBigDecimal();
        // The fee is quantity × price × the taker or maker rate, for example 2 at 100 with a rate
        // of 0.002 gives 0.4. OrderType looks up the order's current type, and an order the Store
        // no longer has shows Unknown.
        rows.add(0, J.o("OMSId", s.oms, "TradeId", t.get("TradeId"), "OrderId", taker ? t.get("TakerOrderId") : t.get("MakerOrderId"),
            "AccountId", a.id, "InstrumentId", t.get("InstrumentId"), "Side", side == 0 ? "Buy" : "Sell", "Quantity", q, "Price", px,
            "Value", q.multiply(px), "TradeTime", t.get("TradeTime"), "TradeTimeMS", t.get("TradeTime"), "IsBlockTrade", false,
            "Fee", q.multiply(px).multiply(taker ? s.takerFee : s.makerFee), "MakerTaker", taker ? "Taker" : "Maker",
            // GetTradesHistory is read as OpenOrder rows (AlphaPointService.getTradeHistory)
            "Instrument", t.get("InstrumentId"), "OrderState", "FullyExecuted", "OrigQuantity", q, "QuantityExecuted", q, "AvgPrice", px,
            "LastTradePrice", px, "ReceiveTime", t.get("TradeTime"), "LastUpdatedTime", t.get("TradeTime"),
            "OrderType", orderType(taker ? t.get("TakerOrderId").getAsLong() : t.get("MakerOrderId").getAsLong())));
      }
      return J.a(page(rows, p));
    });
    // The same handler object is registered under both names.
    fns.put("GetTradesHistory", fns.get("GetAccountTrades"));
    fns.put("SendOrder", (c, p) -> {
      Store.Account a = c.account(p);
      Store.Instrument in = instrument(p);
      int side = sideOf(J.s(p, "Side"));
      int type = typeOf(J.s(p, "OrderType"));
      BigDecimal qty = J.d(p, "Quantity");
      BigDecimal value = J.d(p, "Value");
      // This branch is a buy or sell by value. With no Quantity and a positive Value, the quantity
      // is value ÷ best ask for a buy or ÷ best bid for a sell, at 12 decimals rounded down. The
      // last price is used when that book price is not positive. Example: Value 1000 at an ask of
      // 30000 gives 0.033333333333 before Store.roundDown applies the instrument's qtyInc.
      if ((qty == null || qty.signum() == 0) && value != null && value.signum() > 0) { // buy by quote value
        BigDecimal px = side == 0 ? s.bestAsk(in) : s.bestBid(in);
        qty = Store.roundDown(value.divide(px.signum() > 0 ? px : in.last, 12, RoundingMode.DOWN), in.qtyInc);
      }
      Store.Order o = s.place(a, in, side, type, qty, J.d(p, "LimitPrice", "Price"), J.d(p, "StopPrice", "TriggerPrice"), J.l(p, 0, "ClientOrderId"));
      // A rejection is an ordinary answer with status Rejected and the Store's reason, not an
      // ApiError. The order id is returned in both cases.
      if (o.state.equals("Rejected")) return J.o("status", "Rejected", "errormsg", o.reason, "OrderId", o.id);
      return J.o("status", "Accepted", "errormsg", null, "OrderId", o.id);
    });
    fns.put("CancelOrder", (c, p) -> {
      Store.Account a = c.account(p);
      long id = J.l(p, 0, "OrderId");
      // An order is matched only when both its id and its account fit. If cancel reports false
      // because the order is no longer working, the answer is 103, and an order with no match is
      // 104.
      for (Store.Order o : s.orders)
        if (o.id == id && o.account == a.id) return s.cancel(o, "UserModified") ? ok("Canceled") : fail(103, "Order is not working");
      return fail(104, "Order not found");
    });
    fns.put("GetOpenOrders", (c, p) -> {
      Store.Account a = c.account(p);
      // Only orders in the Working state are listed. The list is not paged.
      return J.a(s.orders.stream().filter(o -> o.account == a.id && o.state.equals("Working")).map(s::orderJson).toList());
    });
    Fn history = (c, p) -> {
      Store.Account a = c.account(p);
      List<JsonObject> rows = new ArrayList<>();
      // The history covers the account's orders in every state, newest first, and is then paged
      // like the other histories.
      for (Store.Order o : s.orders) if (o.account == a.id) rows.add(0, s.orderJson(o));
      return J.a(page(rows, p));
    };
    fns.put("GetOrderHistory", history);
    fns.put("GetOrdersHistory", history);
    fns.put("GetOrderFee", (c, p) -> {
      c.account(p);
      Store.Instrument in = instrument(p);
      BigDecimal qty = J.d(p, "Quantity"), px = J.d(p, "Price"), amt = J.d(p, "Amount");
      String mt = J.s(p, "MakerTaker");
      // The maker rate applies only when MakerTaker says Maker. Anything else, including a missing
      // value, uses the taker rate.
      BigDecimal rate = mt != null && mt.equalsIgnoreCase("Maker") ? s.makerFee : s.takerFee;
      int side = sideOf(J.s(p, "Side"));
      if (qty == null || qty.signum() == 0) qty = amt == null ? BigDecimal.ZERO : amt;
      if (px == null || px.signum() == 0) px = side == 0 ? s.bestAsk(in) : s.bestBid(in);
      // The fee is charged in the product received. A buy pays rate × quantity in the base
      // product, and a sell pays rate × quantity × price in the quote product. Example: selling 2
      // at 100 with a taker rate of 0.0025 gives 0.50000000 in quote, rounded half up to 8 places.
      BigDecimal fee = side == 0 ? qty.multiply(rate) : qty.multiply(px).multiply(rate);
      return J.o("OrderFee", fee.setScale(8, RoundingMode.HALF_UP), "ProductId", side == 0 ? in.base : in.quote, "result", true, "errorcode", 0);
    });
    fns.put("GetAccountSettlementPositions", (c, p) -> { // AccountSettlementData: the account's credit line (a simulator account's initial funds) and base balance
      Store.Account a = c.account(p);
      // The base product is the product of the account's first credit entry, or USDT when the
      // account has no credit line.
      int usdt = a.credit.isEmpty() ? s.productId("USDT") : a.credit.keySet().iterator().next(), thb = s.productId("THB"); // the credit's product (the simulator's USDS)
      BigDecimal crypto = a.free(usdt), fiat = BigDecimal.ZERO;
      // owed is the negative part of the account's amount, capped at the credit limit. Example: an
      // amount of −30 with a limit of 100 gives owed 30 and remaining 70, and an amount of +5
      // gives owed 0 and remaining 100.
      BigDecimal limit = a.credit.getOrDefault(usdt, BigDecimal.ZERO), owed = a.amt(usdt).negate().max(BigDecimal.ZERO).min(limit);
      // The fiat value uses the last price of an instrument that trades the base product against
      // THB. When there is none, it stays 0.
      for (Store.Instrument in : s.instruments.values()) if (in.base == usdt && in.quote == thb) fiat = crypto.multiply(in.last);
      return J.o("OMSId", s.oms, "AccountId", a.id, "AccountName", a.name, "CreditTier", 0, "TradingHalted", false, "BaseProductId", usdt,
          "BaseProductSymbol", s.symbol(usdt), "BaseProductAmountFiat", fiat, "BaseProductAmountCrypto", crypto, "BaseProductNetOwedAmount", owed,
          "BaseProductNetOwedLimit", limit, "BaseProductNetOwedRemaining", limit.subtract(owed), "BaseProductNetOwedAmountFiat", 0, "BaseProductNetOwedAmountCrypto", 0,
          "result", true, "errorcode", 0, "errormsg", null, "detail", null);
    });

    // ---- deposits and withdrawals ----
    fns.put("GetDepositInfo", (c, p) -> {
      Store.Account a = c.account(p);
      int pid = J.i(p, 0, "ProductId");
      String k = a.id + ":" + pid;
      // Keys look like "12:3", meaning account 12 and product 3. The counter rises only on the
      // first request or when GenerateNewKey is set, so the same address is given again until a
      // new one is asked for.
      if (J.b(p, false, "GenerateNewKey") || !addressGen.containsKey(k)) addressGen.merge(k, 1, Integer::sum);
      String addr = depositAddress(a, pid, addressGen.get(k));
      // A destination-tag network (XRP) gives the account's tag after "?dt=", as the app splits it.
      if (s.products.containsKey(pid) && s.products.get(pid).get("network").getAsString().equals("XRP")) addr += "?dt=" + (a.id * 100 + addressGen.get(k));
      // For a product on the destination-tag network, the tag is account id × 100 + counter, so
      // account 12's second address gets "?dt=1202". The finished address is stored lowercased
      // with its account and product.
      addresses.put(addr.toLowerCase(), new int[] {a.id, pid});
      // DepositInfo is a JSON array of the single address, sent as text rather than as an array.
      return J.o("AssetManagerId", 1, "AccountId", a.id, "AssetId", pid, "ProviderId", J.i(p, 0, "AccountProviderId"),
          "DepositInfo", J.a(addr).toString(), "result", true, "errormsg", null, "statuscode", 0);
    });
    fns.put("createDepositTicket", (c, p) -> {
      Store.Account a = c.account(p, "AccountId", "accountId");
      int pid = J.i(p, 0, "AssetId", "assetId", "ProductId");
      // The THB deposit (DepositSubmitAction) sends its own asset id 3 and names the coin in its form, {"ProductSymbol":"THB",...}
      JsonElement info = J.parse(J.s(p, "DepositInfo"));
      // When DepositInfo parses to an object naming a ProductSymbol, that symbol's product
      // replaces the asset id the client sent.
      Integer named = info.isJsonObject() ? s.productId(J.s(info.getAsJsonObject(), "ProductSymbol")) : null;
      if (named != null) pid = named;
      BigDecimal amt = J.d(p, "Amount", "amount");
      if (!s.products.containsKey(pid) || amt == null || amt.signum() <= 0)
        return J.o("success", false, "requestcode", null, "ticketnumber", 0, "referenceid", null, "errormsg", "Invalid amount", "detail", null);
      // The stored form is the DepositInfo object itself, or its text wrapped as {info: text} when
      // it was sent as a string.
      JsonObject form = p.has("DepositInfo") && p.get("DepositInfo").isJsonObject() ? p.getAsJsonObject("DepositInfo") : J.o("info", J.s(p, "DepositInfo"));
      // The ticket is created as New with no fee. No balance changes here.
      JsonObject t = s.newTicket("Deposit", a, pid, amt, BigDecimal.ZERO, "New", form);
      return J.o("success", true, "requestcode", t.get("RequestCode"), "ticketnumber", t.get("TicketNumber"), "referenceid", t.get("ReferenceId"),
          "errormsg", null, "detail", null);
    });
    fns.put("GetDepositTicket", (c, p) -> ticketOf(c, p, "Deposit"));
    fns.put("GetDepositTickets", (c, p) -> tickets(c, p, "Deposit"));
    fns.put("GetWithdrawFee", (c, p) -> {
      c.account(p);
      int pid = J.i(p, 0, "ProductId");
      BigDecimal amt = J.d(p, "Amount");
      JsonObject prod = s.products.get(pid);
      if (prod == null) return fail(104, "Product not found");
      // The fee is the product's flat fee whatever the amount. TicketAmount echoes the amount, or
      // 0 when it is absent.
      return J.o("FeeAmount", new BigDecimal(prod.get("fee").getAsString()), "TicketAmount", amt == null ? BigDecimal.ZERO : amt);
    });
    Fn withdraw = (c, p) -> {
      // The request may come flat or wrapped as JSON text under Payload. A Payload that does not
      // parse to an object falls back to the outer payload.
      JsonElement pl = p.has("Payload") ? J.parse(J.s(p, "Payload")) : p;
      JsonObject body = pl.isJsonObject() ? pl.getAsJsonObject() : p;
      Store.User u = c.user();
      // A body that names a receiver is a user-to-user transfer. It needs a correct code only when
      // the user has 2FA on, and a missing or wrong code gets the tfaFail answer.
      if (isTransfer(body)) { // SendWithEmailModel in a ticket (TransferViewModel.submitPayment): a transfer, its code in TFaCode
        String code = J.s(p, "TFaCode", "Code", "GoogleCode");
        if (code == null) code = J.s(body, "2FACode");
        if (u.use2fa && (code == null || !s.checkTotp(u, code, false))) return tfaFail(u, code);
        return transferTicket(c, body);
      }
      Object made = newWithdraw(c, body);
      if (made instanceof JsonObject f && f.has("errorcode")) return f;
      JsonObject t = (JsonObject) made;
      String code = J.s(p, "Code", "TFaCode", "GoogleCode");
      // Outcomes: a 2FA user with a correct code is completed now. A 2FA user with no code or a
      // wrong one stays Pending2Fa for ConfirmWithdraw or the 2FA screen, with no error. A user
      // without 2FA is completed now unless the ticket is Custom, which stays Pending2Fa until
      // ticketOf shows it.
      if (u.use2fa && code != null && s.checkTotp(u, code, false)) completeWithdraw(t);
      else if (!u.use2fa && !"Custom".equals(J.s(body, "TemplateType"))) completeWithdraw(t); // a fiat one waits for its e-mailed confirmation
      // Status is read after any completion, so it already says FullyProcessed when the withdrawal
      // was carried out in this call.
      return J.o("result", true, "errormsg", null, "errorcode", 0, "detail", J.o("RequestCode", t.get("RequestCode"), "TicketNumber", t.get("TicketNumber"),
          "Status", t.get("Status")).toString());
    };
    fns.put("CreateWithdrawTicket", withdraw);
    fns.put("CreateFiatWithdrawTicket", withdraw);
    fns.put("CreateCryptoCurrencyWithdrawTicket", withdraw);
    Fn confirm = (c, p) -> {
      Store.User u = c.user();
      // The ticket is looked up by RequestCode, then Payload, then TicketNumber. Its account must
      // belong to the caller, and it must still be Pending2Fa, so a second confirmation cannot
      // debit the account twice.
      JsonObject t = s.ticket(J.s(p, "RequestCode", "Payload", "TicketNumber"));
      if (t == null || s.account(t.get("AccountId").getAsInt()).userId != u.id) return fail(104, "Ticket not found");
      if (!t.get("Status").getAsString().equals("Pending2Fa")) return fail(103, "Ticket is " + t.get("Status").getAsString());
      if (!s.checkTotp(u, J.s(p, "Code", "TFaCode", "GoogleCode"), false)) return fail(102, "The entered code is not correct");
      completeWithdraw(t);
      return ok(t.get("Status").getAsString());
    };
    fns.put("ConfirmWithdraw", confirm);
    // The 2FA screen's calls (FragmentCheckGoogle2FA): TFaCode is checked against the caller's
    // authenticator, then Payload is carried out. Bodies CreateWithdrawExternalTicket {TfaType,
    // TFaCode, Payload} and Confirmation2FA {TFAType, TFaCode, Payload}; answers
    // CreateWithdrawTicketResult / TransferError {result, errormsg, errMsg, errorcode, detail,
    // requestcode, TFaAuthenticated}.
    fns.put("VerifyTicket", this::twoFaTicket);
    // All four names share one handler and the same answer shape, with TFaAuthenticated always
    // present.
    fns.put("SubmitTicket", this::twoFaTicket);
    fns.put("VerifyTicketLegacy", this::twoFaTicket);
    fns.put("Confirm2FA", this::twoFaTicket);
    fns.put("GetWithdrawTicket", (c, p) -> ticketOf(c, p, "Withdraw"));
    fns.put("GetWithdrawTickets", (c, p) -> tickets(c, p, "Withdraw"));
    fns.put("CancelWithdraw", (c, p) -> {
      Store.Account a = c.account(p);
      JsonObject t = s.ticket(J.s(p, "RequestCode"));
      if (t == null || t.get("AccountId").getAsInt() != a.id) return fail(104, "Ticket not found");
      String st = t.get("Status").getAsString();
      // Cancelling is allowed only before completion. Once the ticket is FullyProcessed or already
      // cancelled, the funds have left the hold.
      if (!st.equals("Pending2Fa") && !st.equals("Submitted") && !st.equals("New")) return fail(103, "Ticket can no longer be canceled");
      // This releases exactly what newWithdraw held, because total() reads the Total stored at
      // creation.
      s.hold(a, t.get("AssetId").getAsInt(), total(t).negate());
      s.setTicketStatus(t, "UserCancelled");
      return ok("Canceled");
    });

    // ---- transfers between users ----
    fns.put("TransferFunds", (c, p) -> {
      // A Payload, when present, must parse to a JSON object.
      JsonObject body = p.has("Payload") ? J.parse(J.s(p, "Payload")).getAsJsonObject() : p;
      Store.Account from = c.account(body, "SenderAccountId", "AccountId");
      Store.Account to = receiver(body);
      // The code is read from the body first and then from the outer payload.
      String code = J.s(body, "2FACode", "TFaCode", "Code"); // SendWithEmailModel's 2FACode, or a Payload request's TFaCode
      if (code == null) code = J.s(p, "TFaCode", "Code");
      // A 2FA user's transfer without its code is refused, naming the field the app then asks for (its 2FA step).
      if (c.user().use2fa && code == null) throw new ApiError(400, "2FACode is required");
      // A 2FA user with no code gets a 400 ApiError naming 2FACode, and a wrong code answers 102.
      // A user without 2FA skips both checks.
      if (c.user().use2fa && !s.checkTotp(c.user(), code, false)) return fail(102, "The entered code is not correct");
      String err = s.transfer(from, to, J.i(body, 0, "ProductId"), J.d(body, "Amount"), J.s(body, "Notes"));
      if (err != null) return fail(101, err);
      // The transfer just made is the last entry in the Store's list. Nothing else can be appended
      // in between, because call() holds the Store's monitor throughout.
      return ok(s.transfers.get(s.transfers.size() - 1).toString());
    });
    fns.put("GetTransfers", (c, p) -> {
      Store.Account a = c.account(p);
      return J.a(page(filterTransfers(a.id, "SenderAccountId"), p));
    });
    fns.put("GetTransfersReceived", (c, p) -> {
      Store.Account a = c.account(p);
      return J.a(page(filterTransfers(a.id, "ReceiverAccountId"), p));
    });
    fns.put("RequestTransferFunds", (c, p) -> {
      Store.Account requestor = c.account(p, "RequestorAccountId", "AccountId");
      Store.Account payer = receiver(p);
      if (payer == null) return fail(104, "Payer not found");
      // RequestId draws on the Store's shared id counter. The request is only recorded, with
      // status Requested, and no funds move until the payer confirms it.
      JsonObject r = J.o("RequestId", s.nextId++, "RequestCode", java.util.UUID.randomUUID().toString(), "OMSId", s.oms,
          "RequestorAccountId", requestor.id, "RequestorUsername", s.userName(requestor), "PayerAccountId", payer.id, "PayerUsername", s.userName(payer),
          "ProductId", J.i(p, 0, "ProductId"), "ProductName", s.symbol(J.i(p, 0, "ProductId")), "Amount", J.d(p, "Amount"), "Notes", J.s(p, "Notes"),
          "Status", "Requested", "OperatorId", 1, "CreatedTimestamp", java.time.Instant.now().toString(), "LastUpdateTimestamp", java.time.Instant.now().toString());
      requests.add(r);
      return ok(r.toString());
    });
    fns.put("ConfirmRequestTransferFunds", (c, p) -> settleRequest(c, p, true));
    fns.put("RejectRequestTransferFunds", (c, p) -> settleRequest(c, p, false));
    fns.put("GetRequestTransferRequestsReceived", (c, p) -> {
      Store.Account a = c.account(p, "PayerAccountId", "AccountId");
      return J.a(requests.stream().filter(r -> r.get("PayerAccountId").getAsInt() == a.id).toList());
    });
    fns.put("GetRequestTransferRequestsRequested", (c, p) -> {
      Store.Account a = c.account(p, "RequestorAccountId", "AccountId");
      return J.a(requests.stream().filter(r -> r.get("RequestorAccountId").getAsInt() == a.id).toList());
    });
  }

  /**
   * Transfer requests are kept in this instance rather than in the Store. They are found by
   * RequestCode.
   */
  final List<JsonObject> requests = new ArrayList<>();
  /**
   * This counts the addresses issued for each account:product key. GetDepositInfo reads and bumps
   * it.
   */
  final Map<String, Integer> addressGen = new java.util.HashMap<>();
  final Map<String, int[]> addresses = new java.util.HashMap<>(); // deposit address -> {account, product}

  /**
   * Only the payer's user may act on a request, and only while it is Requested. Paying runs the
   * same Store transfer as TransferFunds, from the payer to the requestor. A refused transfer
   * answers 101 and leaves the request Requested, and rejecting moves nothing.
   */
  private JsonElement settleRequest(Ctx c, JsonObject p, boolean pay) {
    Store.User u = c.user();
    String code = J.s(p, "RequestCode");
    for (JsonObject r : requests) {
      if (!r.get("RequestCode").getAsString().equals(code)) continue;
      Store.Account payer = s.account(r.get("PayerAccountId").getAsInt());
      if (payer.userId != u.id) return fail(403, "Not your request");
      // This state check makes confirm and reject one-shot, so a repeated confirmation cannot pay
      // twice.
      if (!r.get("Status").getAsString().equals("Requested")) return fail(103, "Request is " + r.get("Status").getAsString());
      if (pay) {
        String err = s.transfer(payer, s.account(r.get("RequestorAccountId").getAsInt()), r.get("ProductId").getAsInt(),
            r.get("Amount").getAsBigDecimal(), J.s(r, "Notes"));
        if (err != null) return fail(101, err);
      }
      r.addProperty("Status", pay ? "Confirmed" : "PayerRejected");
      r.addProperty("LastUpdateTimestamp", java.time.Instant.now().toString());
      return ok(r.toString());
    }
    return fail(104, "Request not found");
  }

  /**
   * An explicit ReceiverAccountId or PayerAccountId wins and is looked up as given, so an unknown
   * id gives null. Otherwise the account is the e-mail's main account. The house user is never a
   * receiver.
   */
  private Store.Account receiver(JsonObject p) {
    int id = J.i(p, 0, "ReceiverAccountId", "PayerAccountId");
    if (id != 0) return s.account(id);
    Store.User u = s.userByEmail(J.s(p, "ReceiverUsername", "ReceiverUserName", "PayerUsername", "Email"));
    return u == null || u == s.house ? null : s.mainAccount(u);
  }

  private List<JsonObject> filterTransfers(int account, String field) {
    List<JsonObject> rows = new ArrayList<>();
    // Transfers are listed newest first, matched on the named field only, so a transfer to oneself
    // appears in both lists.
    for (JsonObject t : s.transfers) if (t.get(field).getAsInt() == account) rows.add(0, t);
    return rows;
  }

  /** A new withdraw ticket from a CreateWithdrawTicketCrypto-like body (held funds), or a fail answer. */
  Object newWithdraw(Ctx c, JsonObject body) {
    Store.Account a = c.account(body);
    Store.User u = c.user();
    int pid = J.i(body, 0, "ProductId");
    BigDecimal amt = J.d(body, "Amount");
    JsonObject prod = s.products.get(pid);
    if (prod == null || amt == null || amt.signum() <= 0) return fail(101, "Invalid amount");
    BigDecimal fee = new BigDecimal(prod.get("fee").getAsString());
    // A crypto withdrawal's fee comes out of its amount (its form shows amount less fee, and Max is the whole balance);
    // the fiat one's ("Custom", WithdrawFiatFragment: balance less fee and amount) comes on top.
    BigDecimal total = "Custom".equals(J.s(body, "TemplateType")) ? amt.add(fee) : amt;
    // A crypto withdrawal holds only its amount, while a Custom one holds amount + fee. With a fee
    // of 0.001, an amount of 1 holds 1 or 1.001 respectively, and the free balance must cover that
    // total.
    if (a.free(pid).compareTo(total) < 0) return fail(101, "Insufficient funds");
    JsonElement form = J.parse(J.s(body, "TemplateForm") == null ? "{}" : J.s(body, "TemplateForm"));
    // The hold comes before the ticket is made, so a second withdrawal in the meantime cannot
    // spend the same free balance.
    s.hold(a, pid, total);
    JsonObject t = s.newTicket("Withdraw", a, pid, amt, fee, u.use2fa || "Custom".equals(J.s(body, "TemplateType")) ? "Pending2Fa" : "Submitted", form.isJsonObject() ? form.getAsJsonObject() : J.o());
    // Storing Total lets completion and cancellation release exactly what was held here, whichever
    // template was used.
    t.addProperty("Total", total);
    if (J.s(body, "TemplateType") != null) t.addProperty("TemplateFormType", J.s(body, "TemplateType"));
    details(t, "0001-01-01T00:00:00"); // not carried out yet
    return t;
  }

  /** A SendWithEmailModel body: names a receiver. */
  static boolean isTransfer(JsonObject b) {
    return J.s(b, "ReceiverUsername", "ReceiverAccountId") != null;
  }

  /** A transfer from a SendWithEmailModel body; detail is the transfer with the keys TransactionDetails reads. */
  JsonObject transferTicket(Ctx c, JsonObject b) {
    Store.Account from = c.account(b, "SenderAccountId", "AccountId");
    Store.Account to = receiver(b);
    String err = s.transfer(from, to, J.i(b, 0, "ProductId"), J.d(b, "Amount"), J.s(b, "Notes"));
    if (err != null) return tfaOk(fail(101, err));
    // The stored transfer is deep-copied so that adding outputId and outputEmail does not change
    // the Store's record.
    JsonObject tr = s.transfers.get(s.transfers.size() - 1).deepCopy();
    tr.addProperty("outputId", tr.get("TransferId").getAsString());
    // The account name is used when the receiving account's user is unknown.
    tr.addProperty("outputEmail", s.users.get(to.userId) == null ? to.name : s.users.get(to.userId).email);
    return tfaOk(J.o("result", true, "errormsg", null, "errorcode", 0, "detail", tr.toString(), "requestcode", tr.get("TransferId").getAsString()));
  }

  /** A wrong or missing code: errorcode 102 (the screen clears the field and asks again), TFaAuthenticated false. */
  static JsonObject tfaFail(Store.User u, String code) {
    // 199 is used when the user has no 2FA at all. For a 2FA user, an empty code gets a prompt
    // rather than "not correct".
    String msg = u.use2fa ? (code == null || code.isEmpty() ? "Enter the authenticator code" : "The entered code is not correct") : "This requires 2FA";
    JsonObject f = fail(u.use2fa ? 102 : 199, msg);
    f.addProperty("errMsg", msg);
    f.addProperty("TFaAuthenticated", false);
    f.add("requestcode", null);
    return f;
  }

  /**
   * This changes the given object and returns it. errMsg copies errormsg unless already set, and
   * requestcode is added as null only when absent, so tfaFail's and the callers' values are kept.
   */
  static JsonObject tfaOk(JsonObject answer) {
    answer.addProperty("TFaAuthenticated", true);
    if (!answer.has("errMsg")) answer.add("errMsg", answer.get("errormsg"));
    if (!answer.has("requestcode")) answer.add("requestcode", null);
    return answer;
  }

  /**
   * VerifyTicket, SubmitTicket, VerifyTicketLegacy, Confirm2FA. Payload is what the 2FA screen was
   * opened for: the JSON of a withdraw ticket request (CreateWithdrawTicketCrypto), of a transfer
   * (SendWithEmailModel), of a transfer request to pay (RequestTransferFunds {OperatorId,
   * RequestCode}), a ticket's RequestCode or number, or empty (the caller's latest withdraw ticket
   * waiting for 2FA). A ticket answer's detail is its RequestCode (the screen reads the ticket back
   * with GetWithdrawTicket).
   */
  JsonElement twoFaTicket(Ctx c, JsonObject p) {
    Store.User u = c.user();
    String code = J.s(p, "TFaCode", "Code", "GoogleCode");
    // The code is checked before anything in Payload is used. A user without 2FA is refused here
    // whatever the payload holds.
    if (!u.use2fa || code == null || !s.checkTotp(u, code, false)) return tfaFail(u, code);
    String payload = J.s(p, "Payload", "RequestCode", "TicketNumber");
    JsonElement el = J.parse(payload);
    JsonObject t = null;
    if (el.isJsonObject() && !el.getAsJsonObject().entrySet().isEmpty()) {
      JsonObject b = el.getAsJsonObject();
      if (isTransfer(b)) return transferTicket(c, b);
      String rc = J.s(b, "RequestCode");
      // A RequestCode that names no ticket is taken as a transfer request to pay. Its answer is
      // given that code as requestcode.
      if (rc != null) {
        t = s.ticket(rc);
        if (t == null) { // a transfer request the caller pays
          JsonElement r = settleRequest(c, b, true);
          JsonObject o = r.getAsJsonObject();
          o.addProperty("requestcode", rc);
          return tfaOk(o);
        }
      } else {
        // A body with neither a receiver nor a RequestCode is a withdraw request. Because the user
        // has 2FA, it is created as Pending2Fa and then completed below, as the code is already
        // checked.
        Object made = newWithdraw(c, b);
        if (made instanceof JsonObject f && f.has("errorcode")) return tfaOk(f);
        t = (JsonObject) made;
      }
    } else if (payload != null && !payload.isBlank()) {
      t = s.ticket(payload.trim());
    } else {
      // With no payload, the whole ticket list is scanned and the last pending withdrawal of the
      // caller's is kept.
      for (JsonObject x : s.tickets)
        if (x.get("Kind").getAsString().equals("Withdraw") && x.get("Status").getAsString().equals("Pending2Fa")
            && s.account(x.get("AccountId").getAsInt()).userId == u.id) t = x; // the latest
    }
    // Whatever the route, the ticket must belong to the caller and still be Pending2Fa before it
    // is completed.
    if (t == null || s.account(t.get("AccountId").getAsInt()).userId != u.id) return tfaOk(fail(104, "Ticket not found"));
    if (!t.get("Status").getAsString().equals("Pending2Fa")) return tfaOk(fail(103, "Ticket is " + t.get("Status").getAsString()));
    completeWithdraw(t);
    return tfaOk(J.o("result", true, "errormsg", null, "errorcode", 0, "detail", t.get("RequestCode").getAsString(),
        "requestcode", t.get("RequestCode").getAsString(), "Status", t.get("Status").getAsString(), "TicketNumber", t.get("TicketNumber")));
  }

  /** What a withdraw ticket takes from the balance: its Total when newWithdraw made it, else amount and fee. */
  static BigDecimal total(JsonObject t) {
    return t.has("Total") ? t.get("Total").getAsBigDecimal() : t.get("Amount").getAsBigDecimal().add(t.get("FeeAmt").getAsBigDecimal());
  }

  /**
   * This completes a withdrawal. Every caller has either just created the ticket or checked that
   * it is Pending2Fa, since a second run would debit again.
   */
  void completeWithdraw(JsonObject t) {
    Store.Account a = s.account(t.get("AccountId").getAsInt());
    int pid = t.get("AssetId").getAsInt();
    BigDecimal total = total(t);
    // The hold is released before the same total is debited, so the free balance never counts the
    // amount twice.
    s.hold(a, pid, total.negate());
    s.debit(a, pid, total, "Withdraw", "withdraw ticket " + t.get("TicketNumber").getAsString());
    details(t, Store.isoNow());
    s.setTicketStatus(t, "FullyProcessed");
  }

  /** A withdraw ticket's WithdrawTransactionDetails: its transaction as a JSON string (TxId, ExternalAddress, LastUpdated). */
  static void details(JsonObject t, String lastUpdated) {
    // The details are stored as JSON text, and the TxId stays null.
    t.addProperty("WithdrawTransactionDetails", J.o("TxId", null, "ExternalAddress", t.get("ExternalAddress"), "LastUpdated", lastUpdated).toString());
  }

  private JsonElement ticketOf(Ctx c, JsonObject p, String kind) {
    Store.Account a = c.account(p);
    String key = J.s(p, "RequestCode");
    // A key given as a create answer's whole detail, such as
    // {"RequestCode":"abc","TicketNumber":5,...}, is reduced to its RequestCode, "abc".
    if (key == null || key.isEmpty()) key = J.s(p, "TicketId", "TicketNumber");
    // A create answer's whole detail ({RequestCode, TicketNumber, Status}) as the code (the fiat withdraw screen looks its ticket up so).
    if (key != null && key.startsWith("{")) key = J.s(J.parse(key).getAsJsonObject(), "RequestCode");
    // When the chosen key finds nothing, TicketId is tried on its own as a second key.
    JsonObject t = s.ticket(key);
    if (t == null && J.s(p, "TicketId") != null) t = s.ticket(J.s(p, "TicketId"));
    if (t == null || t.get("AccountId").getAsInt() != a.id || !t.get("Kind").getAsString().equals(kind)) return fail(104, "Ticket not found");
    // A fiat ("Custom") withdrawal asks for no code: its screen shows the ticket waiting for 2FA (the e-mailed
    // confirmation) and reads it again; the stand-in takes the confirmation as given once it has been shown.
    if ("Pending2Fa".equals(t.get("Status").getAsString()) && "Custom".equals(J.s(t, "TemplateFormType"))) {
      // A Custom ticket waiting for 2FA is completed on its first read, but the copy taken before
      // that is returned. The screen therefore sees Pending2Fa once, and the next read shows
      // FullyProcessed.
      JsonObject shown = t.deepCopy();
      completeWithdraw(t);
      return shown;
    }
    return t;
  }

  private JsonElement tickets(Ctx c, JsonObject p, String kind) {
    Store.Account a = c.account(p);
    List<JsonObject> rows = new ArrayList<>();
    // Tickets are listed newest first and are not paged.
    for (JsonObject t : s.tickets) if (t.get("AccountId").getAsInt() == a.id && t.get("Kind").getAsString().equals(kind)) rows.add(0, t);
    return J.a(rows);
  }

  /**
   * A StartIndex below 0 counts as 0, and a Count (or Depth) of 0 or less means to the end.
   * Example: with 10 rows, StartIndex 8 and Count 5 give rows 8 and 9, and StartIndex 10 gives an
   * empty list.
   */
  static List<JsonObject> page(List<JsonObject> rows, JsonObject p) {
    int start = Math.max(0, J.i(p, 0, "StartIndex")), count = J.i(p, 0, "Count", "Depth");
    if (start >= rows.size()) return List.of();
    return rows.subList(start, count > 0 ? Math.min(rows.size(), start + count) : rows.size());
  }

  /**
   * The address is "0x" and then 40 of the HMAC's 64 hex characters, so the same account, product
   * and counter always give the same address.
   */
  static String depositAddress(Store.Account a, int product, int n) {
    return "0x" + hmac("deposit:" + a.id + ":" + product + ":" + n, "stand-in").substring(0, 40);
  }

  private JsonElement unsub(Set<Integer> set, JsonObject p) {
    if (set != null) set.remove(J.i(p, 0, "InstrumentId"));
    return J.o("result", true);
  }

  /**
   * This maps the order's type number to a name: 1 to 4 as typeOf assigns them, and 0 as Unknown.
   */
  String orderType(long orderId) {
    String[] types = {"Unknown", "Market", "Limit", "StopMarket", "StopLimit"};
    for (Store.Order o : s.orders) if (o.id == orderId) return types[o.type];
    return "Unknown";
  }

  /**
   * 0 is buy and 1 is sell. Only "1" or "Sell" (in any case) sells; null and anything else buy.
   */
  static int sideOf(String v) {
    if (v == null) return 0;
    return v.equals("1") || v.equalsIgnoreCase("Sell") ? 1 : 0;
  }

  /**
   * null gives Market and unrecognised text gives Limit. For example "STOP" gives 3 and "foo"
   * gives 2.
   */
  static int typeOf(String v) {
    if (v == null) return 1;
    switch (v.toLowerCase()) {
      case "1": case "market": return 1;
      case "2": case "limit": return 2;
      case "3": case "stopmarket": case "stop": return 3;
      case "4": case "stoplimit": return 4;
      default: return 2;
    }
  }

  String validateSignUp(String email, String pass) {
    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Invalid e-mail";
    if (pass == null || pass.length() < 8) return "Password must have at least 8 characters";
    if (s.userByEmail(email) != null) return "Email already exists";
    return null;
  }

  /**
   * An unknown user, the house user and a null password all get the same generic answer. A locked
   * user is refused before the password is checked.
   */
  private JsonObject login(String user, String pass) {
    Store.User u = s.userByEmail(user);
    if (u == null || u == s.house || pass == null) return J.o("Authenticated", false, "errormsg", "Invalid username or password", "Locked", false);
    if (u.locked) return J.o("Authenticated", false, "errormsg", "User is locked", "Locked", true, "UserId", u.id);
    if (!Store.hash(u.salt, pass).equals(u.passHash)) {
      // Five wrong passwords in a row lock the user, and the fifth answer already says Locked
      // true. A success resets the count.
      if (++u.failed >= 5) u.locked = true;
      return J.o("Authenticated", false, "errormsg", "Invalid username or password", "Locked", u.locked, "UserId", u.id);
    }
    u.failed = 0;
    // With 2FA on, no session is opened yet. The pending token, given under two key names, is what
    // Authenticate2FA exchanges for one.
    if (u.use2fa) {
      String pending = s.token();
      s.pending2fa.put(pending, u.id);
      return J.o("Authenticated", true, "UserId", u.id, "Requires2FA", true, "AuthType", "Google", "SessionToken", null,
          "Pending2FaToken", pending, "twoFaToken", pending, "errormsg", null, "Locked", false);
    }
    return authOk(u, s.newSession(u));
  }

  /**
   * The user's first account is given as AccountId.
   */
  private JsonObject authOk(Store.User u, String token) {
    return J.o("Authenticated", true, "UserId", u.id, "Requires2FA", false, "AuthType", null, "SessionToken", token,
        "Pending2FaToken", null, "twoFaToken", null, "errormsg", null, "Locked", false, "User",
        J.o("UserId", u.id, "UserName", u.email, "Email", u.email, "EmailVerified", u.verified, "AccountId", u.accounts.get(0), "OMSId", s.oms, "Use2FA", u.use2fa));
  }

  /**
   * PasswordHash and Salt are always sent as empty strings. The created time is stored in epoch
   * milliseconds and sent in ISO-8601 form.
   */
  JsonObject userInfo(Store.User u) {
    return J.o("UserId", u.id, "UserName", u.email, "Email", u.email, "PasswordHash", "", "PendingEmailCode", "", "EmailVerified", u.verified,
        "AccountId", u.accounts.get(0), "DateTimeCreated", java.time.Instant.ofEpochMilli(u.created).toString(), "AffiliateId", 0,
        "RefererId", 0, "OMSId", s.oms, "Use2FA", u.use2fa, "Salt", "", "PendingCodeTime", "", "Locked", u.locked, "LockedReason", "");
  }

  /**
   * VerificationLevel comes from the owning user's kycLevel, so every account of a user shows the
   * same level.
   */
  JsonObject accountInfo(Store.Account a) {
    Store.User u = s.users.get(a.userId);
    return J.o("OMSID", s.oms, "OMSId", s.oms, "AccountId", a.id, "AccountName", a.name, "AccountHandle", a.name, "FirmId", "", "FirmName", "",
        "AccountType", "Asset", "FeeGroupId", 0, "ParentID", 0, "RiskType", "Normal", "VerificationLevel", u.kycLevel,
        "CreditTier", 0, "FeeProductType", "BaseProduct", "FeeProduct", 0, "RefererId", 0, "LoyaltyProductId", 0,
        "LoyaltyEnabled", a.loyalty, "PriceTier", 0, "Frozen", false);
  }

  /**
   * The result is lowercase hex HMAC-SHA256, 64 characters. Any exception from the crypto API is
   * rethrown unchecked as IllegalStateException.
   */
  static String hmac(String message, String key) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      StringBuilder sb = new StringBuilder();
      for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Undoes the app's escaping of backslashes and quotes in the password of a Basic header. */
  static String unescape(String v) {
    // Escaped quotes are restored first and escaped backslashes second. Example: the text p\"w\\d
    // becomes p"w\d.
    return v.replace("\\\"", "\"").replace("\\\\", "\\");
  }
}
