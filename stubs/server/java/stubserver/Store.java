// Stand-in server (stubs/server), not part of the app: all server state (users, sessions, codes,
// accounts and balances, products, instruments, order books, orders, trades, tickets, transfers)
// and the spot matching engine. Every method is called under the store's lock (synchronized).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class Store {
  static final BigDecimal HOUSE_FUNDS = new BigDecimal("1000000000000");
  final JsonObject data;
  final int oms;
  final SecureRandom random = new SecureRandom();
  final Map<Integer, JsonObject> products = new LinkedHashMap<>();
  final Map<Integer, Instrument> instruments = new LinkedHashMap<>();
  final Map<Integer, User> users = new LinkedHashMap<>();
  final Map<Integer, Account> accounts = new LinkedHashMap<>();
  final Map<String, Integer> sessions = new HashMap<>();
  final Map<String, Integer> pending2fa = new HashMap<>();
  final Map<String, String[]> apiKeys = new HashMap<>(); // key -> {userId, secret}
  final Map<String, String> codes = new HashMap<>(); // purpose:email -> code
  final List<Order> orders = new ArrayList<>();
  final List<JsonObject> trades = new ArrayList<>();
  final List<JsonObject> tickets = new ArrayList<>();
  final List<JsonObject> transfers = new ArrayList<>();
  final List<JsonObject> ledger = new ArrayList<>();
  final List<Consumer<JsonObject>> listeners = new ArrayList<>(); // {n: event name, o: payload, account/instrument}
  final BigDecimal makerFee, takerFee;
  int nextUserId = 100, nextAccountId = 1000;
  long nextOrderId = 5000, nextTradeId = 1, nextTicket = 7000, nextTransferId = 300, nextId = 1;
  final User house;

  static final class User {
    int id;
    String email, salt, passHash, totpSecret, pendingTotp, referral, affiliateTag, language = "EN", country = "TH";
    boolean verified, use2fa, locked, pdpa;
    int failed, kycLevel;
    String kycStatus = "none";
    long created = System.currentTimeMillis();
    final List<Integer> accounts = new ArrayList<>();
    final Map<String, String> config = new LinkedHashMap<>();
    final JsonObject extra = new JsonObject(); // gateway-side data (contacts, banks, stakes ...)
  }

  static final class Account {
    int id, userId;
    String name;
    boolean loyalty; // fees paid in BTZ (LoyaltyEnabled), as UpdateAccount sets it
    final Map<Integer, BigDecimal> amount = new HashMap<>(), hold = new HashMap<>();
    final Map<Integer, BigDecimal> credit = new HashMap<>(); // a simulator account's trading credit (the season's initial funds)

    BigDecimal amt(int p) { return amount.getOrDefault(p, BigDecimal.ZERO); }
    BigDecimal held(int p) { return hold.getOrDefault(p, BigDecimal.ZERO); }
    BigDecimal free(int p) { return amt(p).add(credit.getOrDefault(p, BigDecimal.ZERO)).subtract(held(p)); }
  }

  static final class Instrument {
    int id, base, quote;
    String symbol;
    BigDecimal ref, priceInc, qtyInc, last, high, low, volume = BigDecimal.ZERO, lastQty = BigDecimal.ZERO;
    int numTrades;
    final List<Order> bids = new ArrayList<>(), asks = new ArrayList<>();
  }

  static final class Order {
    long id, clientId, time, updated;
    int account, instrument, side, type; // side 0 buy 1 sell; type 1 market 2 limit 3 stop market 4 stop limit
    BigDecimal orig, qty, price, stop, executed = BigDecimal.ZERO, value = BigDecimal.ZERO, fee = BigDecimal.ZERO;
    String state = "Working", reason = "";
    boolean triggered;
  }

  Store(JsonObject data) {
    this.data = data;
    this.oms = data.has("omsId") ? data.get("omsId").getAsInt() : 1;
    makerFee = new BigDecimal(data.get("makerFee").getAsString());
    takerFee = new BigDecimal(data.get("takerFee").getAsString());
    for (JsonElement e : data.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    house = new User();
    house.id = 1;
    house.email = "house@stand-in";
    users.put(1, house);
    Account ha = newAccount(house);
    for (int p : products.keySet()) ha.amount.put(p, HOUSE_FUNDS);
    for (JsonElement e : data.getAsJsonArray("instruments")) {
      JsonObject o = e.getAsJsonObject();
      Instrument in = new Instrument();
      in.id = o.get("id").getAsInt();
      in.symbol = o.get("symbol").getAsString();
      in.base = o.get("base").getAsInt();
      in.quote = o.get("quote").getAsInt();
      in.ref = new BigDecimal(o.get("price").getAsString());
      in.priceInc = new BigDecimal(o.get("priceIncrement").getAsString());
      in.qtyInc = new BigDecimal(o.get("quantityIncrement").getAsString());
      in.last = in.ref;
      in.high = in.ref;
      in.low = in.ref;
      instruments.put(in.id, in);
      seedBook(in);
      Map<String, JsonArray> sent = new LinkedHashMap<>();
      for (JsonElement r : level2(in, 20)) sent.put(r.getAsJsonArray().get(9) + ":" + r.getAsJsonArray().get(6), r.getAsJsonArray());
      sentL2.put(in.id, sent);
    }
  }

  // ---- users, sessions, codes ----

  User userByEmail(String email) {
    if (email == null) return null;
    for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
    return null;
  }

  User userByToken(String token) {
    Integer id = token == null ? null : sessions.get(token);
    return id == null ? null : users.get(id);
  }

  static String hash(String salt, String password) {
    try {
      byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(h);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  String token() {
    byte[] b = new byte[24];
    random.nextBytes(b);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  User signUp(String email, String password, String language, String affiliate) {
    User u = new User();
    u.id = nextUserId++;
    u.email = email.trim();
    u.salt = token();
    u.passHash = hash(u.salt, password);
    u.language = language == null ? "EN" : language;
    u.affiliateTag = affiliate;
    u.referral = "R" + Integer.toString(u.id * 7919, 36).toUpperCase();
    users.put(u.id, u);
    Account a = newAccount(u);
    if (data.has("signUpBonus")) {
      for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("signUpBonus").entrySet()) {
        Integer pid = productId(e.getKey());
        BigDecimal v = new BigDecimal(e.getValue().getAsString());
        if (pid != null && v.signum() > 0) credit(a, pid, v, "Deposit", "sign-up credit");
      }
    }
    for (User r : users.values()) // the user whose referral code the sign-up carries earns data.json's referral reward
      if (r != u && affiliate != null && affiliate.equalsIgnoreCase(r.referral)) reward(r, "referral", data.get("referralRewardBtz").getAsBigDecimal());
    System.out.println("[stand-in] referral code of " + u.email + ": " + u.referral);
    newCode("verify", u.email);
    return u;
  }

  /** Adds a BTZ reward of a kind (referral, accumulation, cashback, sharing_btz, reward_kyc) to the user's, pending until claimed. */
  void reward(User u, String kind, BigDecimal amount) {
    if (!u.extra.has("pending_btz")) u.extra.add("pending_btz", new JsonObject());
    JsonObject p = u.extra.getAsJsonObject("pending_btz");
    p.addProperty(kind, (p.has(kind) ? p.get(kind).getAsBigDecimal() : BigDecimal.ZERO).add(amount));
  }

  /** Now as the app parses ticket times: ISO-8601 UTC with milliseconds ("...T04:45:46.372Z"). */
  static String isoNow() {
    return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now());
  }

  Account newAccount(User u) {
    Account a = new Account();
    // The user's first account carries the user's id: the app addresses the main account by its
    // user id (activity history: GetTransfers, GetOrderHistory, GetWithdrawTickets ... AccountId=UserId).
    a.id = u.accounts.isEmpty() && !accounts.containsKey(u.id) ? u.id : nextAccountId++;
    a.userId = u.id;
    // The app selects the account whose name starts with its region code (SelectDefaultAccount,
    // SharedPrefUtil.getRegionCode: data.json's region); the next one (the futures account) does not.
    a.name = (u.accounts.isEmpty() ? data.get("region").getAsString() : "futures") + "-" + u.email;
    accounts.put(a.id, a);
    u.accounts.add(a.id);
    return a;
  }

  /** A fresh 6-digit code for purpose and e-mail; printed to the log (stands for the e-mail the real server sends). */
  String newCode(String purpose, String email) {
    String code = String.format("%06d", random.nextInt(1_000_000));
    codes.put(purpose + ":" + email.toLowerCase(), code);
    System.out.println("[stand-in] code for " + purpose + " " + email + ": " + code);
    return code;
  }

  String newSession(User u) {
    String t = token();
    sessions.put(t, u.id);
    return t;
  }

  /** Checks the TOTP code against the user's 2FA secret (or the secret being enabled). */
  boolean checkTotp(User u, String code, boolean pending) {
    String secret = pending ? u.pendingTotp : u.totpSecret;
    return secret != null && Totp.check(secret, code);
  }

  // ---- products and balances ----

  Integer productId(String symbol) {
    if (symbol == null) return null;
    for (JsonObject p : products.values()) if (p.get("symbol").getAsString().equalsIgnoreCase(symbol.trim())) return p.get("id").getAsInt();
    try {
      int id = Integer.parseInt(symbol.trim());
      return products.containsKey(id) ? id : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  String symbol(int productId) {
    JsonObject p = products.get(productId);
    return p == null ? "" : p.get("symbol").getAsString();
  }

  Account account(int id) {
    return accounts.get(id);
  }

  /** The user name of an account's owner (the e-mail), as transfers and requests carry it. */
  String userName(Account a) {
    return users.get(a.userId).email;
  }

  Account mainAccount(User u) {
    return u == null || u.accounts.isEmpty() ? null : accounts.get(u.accounts.get(0));
  }

  void credit(Account a, int product, BigDecimal v, String type, String comment) {
    a.amount.put(product, a.amt(product).add(v));
    entry(a, product, v, type, comment);
  }

  void debit(Account a, int product, BigDecimal v, String type, String comment) {
    a.amount.put(product, a.amt(product).subtract(v));
    entry(a, product, v.negate(), type, comment);
  }

  void hold(Account a, int product, BigDecimal v) {
    a.hold.put(product, a.held(product).add(v).max(BigDecimal.ZERO));
  }

  private void entry(Account a, int product, BigDecimal v, String type, String comment) {
    if (a.userId == house.id) return;
    ledger.add(J.o("id", nextId++, "account_id", a.id, "product_id", product, "amount", J.plain(v),
        "credit_amount", v.signum() > 0 ? J.plain(v) : "0", "debit_amount", v.signum() < 0 ? J.plain(v.negate()) : "0",
        "side", v.signum() >= 0 ? "credit" : "debit", "type", type, "comment", comment, "display", true,
        "balance", J.plain(a.amt(product)), "time_stamp", System.currentTimeMillis()));
    fire("AccountPositionEvent", position(a, product), a.id, 0);
  }

  JsonObject position(Account a, int p) {
    // TotalDayDeposits and TotalMonthWithdraws are always zero in this stub, and TotalDayWithdraws
    // also counts tickets that are already FullyProcessed. AlphaPoint's GetAccountPositions
    // reports the account's real deposit and withdrawal totals for the day and the month.
    return J.o("OMSId", oms, "AccountId", a.id, "ProductSymbol", symbol(p), "ProductId", p, "Amount", a.amt(p), "Hold", a.held(p),
        "PendingDeposits", pending(a, p, "Deposit"), "PendingWithdraws", pending(a, p, "Withdraw"),
        "TotalDayDeposits", BigDecimal.ZERO, "TotalDayWithdraws", today(a, p), "TotalMonthWithdraws", BigDecimal.ZERO);
  }

  private BigDecimal pending(Account a, int p, String kind) {
    BigDecimal s = BigDecimal.ZERO;
    for (JsonObject t : tickets)
      if (t.get("AccountId").getAsInt() == a.id && t.get("AssetId").getAsInt() == p && t.get("Kind").getAsString().equals(kind)
          && !List.of("FullyProcessed", "Rejected", "Canceled", "UserCancelled").contains(t.get("Status").getAsString()))
        s = s.add(t.get("Amount").getAsBigDecimal());
    return s;
  }

  /** The product's withdrawals asked for today (UTC), less the refused and cancelled: what the daily limit has left. */
  private BigDecimal today(Account a, int p) {
    BigDecimal s = BigDecimal.ZERO;
    long day = System.currentTimeMillis() / 86_400_000L;
    for (JsonObject t : tickets)
      if (t.get("AccountId").getAsInt() == a.id && t.get("AssetId").getAsInt() == p && t.get("Kind").getAsString().equals("Withdraw")
          && t.get("CreatedTimestampTick").getAsLong() / 86_400_000L == day && !List.of("Rejected", "Canceled", "UserCancelled").contains(t.get("Status").getAsString()))
        s = s.add(t.get("Amount").getAsBigDecimal());
    return s;
  }

  void fire(String name, JsonElement payload, int account, int instrument) {
    JsonObject ev = J.o("n", name, "o", payload, "account", account, "instrument", instrument);
    for (Consumer<JsonObject> l : new ArrayList<>(listeners)) {
      try {
        l.accept(ev);
      } catch (RuntimeException e) {
        listeners.remove(l);
      }
    }
  }

  // ---- order books and matching ----

  void seedBookPublic(Instrument in) {
    seedBook(in);
  }

  private void seedBook(Instrument in) {
    int levels = data.get("bookLevels").getAsInt();
    BigDecimal step = new BigDecimal(data.get("bookStepPercent").getAsString()).movePointLeft(2);
    BigDecimal value = new BigDecimal(data.get("bookLevelValueQuote").getAsString());
    Account ha = accounts.get(house.accounts.get(0));
    BigDecimal mid = in.last;
    for (int side = 0; side < 2; side++) {
      List<Order> book = side == 0 ? in.bids : in.asks;
      int have = 0;
      for (Order o : book) if (o.account == ha.id) have++;
      if (have >= levels / 2) continue;
      for (int k = 1; k <= levels; k++) {
        BigDecimal f = BigDecimal.ONE.add(step.multiply(BigDecimal.valueOf(side == 0 ? -k : k)));
        BigDecimal px = roundTo(mid.multiply(f), in.priceInc);
        if (px.signum() <= 0 || (side == 0 ? !in.asks.isEmpty() && px.compareTo(bestAsk(in)) >= 0 : !in.bids.isEmpty() && px.compareTo(bestBid(in)) <= 0)) continue; // never cross
        BigDecimal q = roundTo(value.divide(px, 12, RoundingMode.DOWN), in.qtyInc);
        if (q.signum() <= 0) q = in.qtyInc;
        Order o = new Order();
        o.id = nextOrderId++;
        o.account = ha.id;
        o.instrument = in.id;
        o.side = side;
        o.type = 2;
        o.orig = q;
        o.qty = q;
        o.price = px;
        o.time = o.updated = System.currentTimeMillis();
        rest(in, o);
      }
    }
  }

  static BigDecimal roundTo(BigDecimal v, BigDecimal inc) {
    return v.divide(inc, 0, RoundingMode.HALF_UP).multiply(inc);
  }

  private void rest(Instrument in, Order o) {
    List<Order> book = o.side == 0 ? in.bids : in.asks;
    book.add(o);
    Comparator<Order> byPrice = Comparator.comparing(x -> x.price);
    book.sort((o.side == 0 ? byPrice.reversed() : byPrice).thenComparingLong(x -> x.id));
    if (!orders.contains(o)) orders.add(o);
  }

  BigDecimal bestBid(Instrument in) { return in.bids.isEmpty() ? BigDecimal.ZERO : in.bids.get(0).price; }
  BigDecimal bestAsk(Instrument in) { return in.asks.isEmpty() ? BigDecimal.ZERO : in.asks.get(0).price; }

  BigDecimal mid(Instrument in) {
    if (in.bids.isEmpty() || in.asks.isEmpty()) return in.last;
    return bestBid(in).add(bestAsk(in)).divide(BigDecimal.valueOf(2), in.priceInc.scale() + 2, RoundingMode.HALF_UP);
  }

  /** Places an order; returns it (state Working, FullyExecuted, Canceled or Rejected with reason). */
  Order place(Account a, Instrument in, int side, int type, BigDecimal qty, BigDecimal price, BigDecimal stop, long clientId) {
    Order o = new Order();
    o.id = nextOrderId++;
    o.clientId = clientId;
    o.account = a.id;
    o.instrument = in.id;
    o.side = side;
    o.type = type;
    o.orig = qty == null ? BigDecimal.ZERO : qty;
    o.qty = o.orig;
    o.price = price;
    o.stop = stop;
    o.time = o.updated = System.currentTimeMillis();
    orders.add(o);
    if (o.qty.signum() <= 0) return reject(o, "Invalid quantity");
    if ((type == 2 || type == 4) && (price == null || price.signum() <= 0)) return reject(o, "Invalid price");
    if ((type == 3 || type == 4) && (stop == null || stop.signum() <= 0)) return reject(o, "Invalid stop price");
    BigDecimal est = type == 2 || type == 4 ? price : type == 3 ? stop : side == 0 ? bestAsk(in) : bestBid(in); // what a hold is priced at
    if (est.signum() <= 0) est = in.last;
    if (side == 0) {
      BigDecimal cost = o.qty.multiply(est);
      if (a.free(in.quote).compareTo(cost) < 0) return reject(o, "Insufficient funds");
      if (type != 1) hold(a, in.quote, cost);
    } else {
      if (a.free(in.base).compareTo(o.qty) < 0) return reject(o, "Insufficient funds");
      if (type != 1) hold(a, in.base, o.qty);
    }
    if (type == 3 || type == 4) {
      orders.remove(o);
      orders.add(o);
      fire("OrderStateEvent", orderJson(o), a.id, 0);
      return o; // waits for its stop price
    }
    match(in, o);
    return o;
  }

  private Order reject(Order o, String why) {
    o.state = "Rejected";
    o.reason = why;
    fire("OrderStateEvent", orderJson(o), o.account, 0);
    return o;
  }

  private void match(Instrument in, Order o) {
    Account a = accounts.get(o.account);
    List<Order> other = o.side == 0 ? in.asks : in.bids;
    boolean market = o.type == 1 || o.type == 3;
    while (o.qty.signum() > 0 && !other.isEmpty()) {
      Order m = other.get(0);
      if (!market && (o.side == 0 ? m.price.compareTo(o.price) > 0 : m.price.compareTo(o.price) < 0)) break;
      if (m.account == o.account) { // self-trade prevention: the resting order is canceled
        cancel(m, "SelfTradePrevention");
        continue;
      }
      BigDecimal q = o.qty.min(m.qty);
      if (market && o.side == 0) { // market buy: only what the free quote pays for
        BigDecimal afford = roundDown(a.free(in.quote).divide(m.price, 12, RoundingMode.DOWN), in.qtyInc);
        q = q.min(afford);
        if (q.signum() <= 0) break;
      }
      if (market && o.side == 1 && a.free(in.base).compareTo(q) < 0) {
        q = roundDown(a.free(in.base), in.qtyInc);
        if (q.signum() <= 0) break;
      }
      fill(in, o, m, q, m.price);
    }
    if (o.qty.signum() > 0) {
      if (market) {
        o.state = o.executed.signum() > 0 ? "FullyExecuted" : "Canceled";
        o.reason = "Not enough liquidity";
      } else {
        rest(in, o);
      }
    }
    if (o.qty.signum() == 0) o.state = "FullyExecuted";
    fire("OrderStateEvent", orderJson(o), o.account, 0);
    seedBook(in);
    level1Changed(in);
    triggerStops(in);
  }

  static BigDecimal roundDown(BigDecimal v, BigDecimal inc) {
    return v.divide(inc, 0, RoundingMode.DOWN).multiply(inc);
  }

  private void fill(Instrument in, Order taker, Order maker, BigDecimal q, BigDecimal px) {
    BigDecimal value = q.multiply(px);
    settle(in, taker, q, value, takerFee, px, true);
    settle(in, maker, q, value, makerFee, px, false);
    in.last = px;
    in.lastQty = q;
    in.high = in.high.max(px);
    in.low = in.low.min(px);
    in.volume = in.volume.add(q);
    in.numTrades++;
    JsonObject t = J.o("TradeId", nextTradeId++, "InstrumentId", in.id, "Quantity", q, "Price", px, "TakerOrderId", taker.id,
        "MakerOrderId", maker.id, "Side", taker.side, "TradeTime", System.currentTimeMillis(),
        "TakerAccount", taker.account, "MakerAccount", maker.account);
    trades.add(t);
    fire("TradeDataUpdateEvent", t, 0, in.id);
    if (maker.qty.signum() == 0) {
      maker.state = "FullyExecuted";
      (maker.side == 0 ? in.bids : in.asks).remove(maker);
      fire("OrderStateEvent", orderJson(maker), maker.account, 0);
    }
  }

  private void settle(Instrument in, Order o, BigDecimal q, BigDecimal value, BigDecimal feeRate, BigDecimal px, boolean taker) {
    Account a = accounts.get(o.account);
    o.qty = o.qty.subtract(q);
    o.executed = o.executed.add(q);
    o.value = o.value.add(value);
    o.updated = System.currentTimeMillis();
    boolean resting = !(o.type == 1 || o.type == 3) || !taker;
    if (o.side == 0) {
      if (resting) hold(a, in.quote, q.multiply(o.price == null ? px : o.price).negate());
      BigDecimal fee = q.multiply(feeRate);
      o.fee = o.fee.add(fee);
      debit(a, in.quote, value, "Trade", in.symbol + " buy");
      credit(a, in.base, q.subtract(fee), "Trade", in.symbol + " buy");
    } else {
      if (resting) hold(a, in.base, q.negate());
      BigDecimal fee = value.multiply(feeRate);
      o.fee = o.fee.add(fee);
      debit(a, in.base, q, "Trade", in.symbol + " sell");
      credit(a, in.quote, value.subtract(fee), "Trade", in.symbol + " sell");
    }
    JsonObject ev = J.o("OMSId", oms, "TradeId", nextTradeId, "OrderId", o.id, "AccountId", a.id, "ClientOrderId", o.clientId,
        "InstrumentId", in.id, "Side", o.side == 0 ? "Buy" : "Sell", "Quantity", q, "Price", px, "Value", value,
        "TradeTime", System.currentTimeMillis(), "Fee", o.fee, "IsMaker", !taker);
    fire("OrderTradeEvent", ev, a.id, 0);
  }

  boolean cancel(Order o, String why) {
    if (!o.state.equals("Working")) return false;
    Instrument in = instruments.get(o.instrument);
    Account a = accounts.get(o.account);
    boolean waitingStop = (o.type == 3 || o.type == 4) && !o.triggered;
    if (in.bids.remove(o) || in.asks.remove(o) || waitingStop) {
      if (o.side == 0) {
        BigDecimal px = o.price != null ? o.price : o.stop;
        hold(a, in.quote, o.qty.multiply(px).negate());
      } else {
        hold(a, in.base, o.qty.negate());
      }
    }
    o.state = "Canceled";
    o.reason = why;
    o.updated = System.currentTimeMillis();
    fire("OrderStateEvent", orderJson(o), o.account, 0);
    level1Changed(in);
    return true;
  }

  void triggerStops(Instrument in) {
    for (Order o : new ArrayList<>(orders)) {
      if (o.instrument != in.id || !o.state.equals("Working") || !(o.type == 3 || o.type == 4) || o.triggered) continue;
      boolean hit = o.side == 0 ? in.last.compareTo(o.stop) >= 0 : in.last.compareTo(o.stop) <= 0;
      if (!hit) continue;
      o.triggered = true;
      Account a = accounts.get(o.account);
      if (o.side == 0) hold(a, in.quote, o.qty.multiply(o.price != null ? o.price : o.stop).negate());
      else hold(a, in.base, o.qty.negate());
      if (o.type == 4) {
        if (o.side == 0) hold(a, in.quote, o.qty.multiply(o.price));
        else hold(a, in.base, o.qty);
      }
      match(in, o);
    }
  }

  final Map<Integer, Map<String, JsonArray>> sentL2 = new HashMap<>(); // instrument -> "side:price" -> last row sent

  /** Sends level 1 and the level-2 changes since the last send: ActionType 0 new, 1 changed, 2 deleted level. */
  void level1Changed(Instrument in) {
    fire("Level1UpdateEvent", level1(in), 0, in.id);
    Map<String, JsonArray> before = sentL2.getOrDefault(in.id, Map.of()), now = new LinkedHashMap<>();
    JsonArray delta = new JsonArray();
    for (JsonElement e : level2(in, 20)) now.put(e.getAsJsonArray().get(9) + ":" + e.getAsJsonArray().get(6), e.getAsJsonArray());
    now.forEach((k, row) -> {
      JsonArray old = before.get(k);
      if (old != null && old.get(8).equals(row.get(8))) return;
      row.set(3, J.el(old == null ? 0 : 1));
      delta.add(row);
    });
    before.forEach((k, row) -> {
      if (now.containsKey(k)) return;
      JsonArray gone = row.deepCopy();
      gone.set(3, J.el(2));
      gone.set(8, J.el(BigDecimal.ZERO));
      delta.add(gone);
    });
    sentL2.put(in.id, now);
    if (!delta.isEmpty()) fire("Level2UpdateEvent", delta, 0, in.id);
  }

  JsonObject level1(Instrument in) {
    BigDecimal change = in.last.subtract(in.ref);
    BigDecimal pct = in.ref.signum() == 0 ? BigDecimal.ZERO : change.multiply(BigDecimal.valueOf(100)).divide(in.ref, 4, RoundingMode.HALF_UP);
    // The rolling 24-hour fields here repeat the figures since startup. Rolling24HrVolume equals
    // CurrentDayVolume, and both price-change fields are measured against the seeded reference
    // price rather than the price 24 hours earlier. AlphaPoint computes these over a moving
    // 24-hour window.
    return J.o("OMSId", oms, "InstrumentId", in.id, "Symbol", in.symbol, "BestBid", bestBid(in), "BestOffer", bestAsk(in),
        "LastTradedPx", in.last, "LastTradedQty", in.lastQty, "SessionOpen", in.ref, "SessionHigh", in.high, "SessionLow", in.low,
        "CurrentDayVolume", in.volume, "CurrentDayNumTrades", in.numTrades,
        "CurrentDayPxChange", change, "Rolling24HrVolume", in.volume, "Rolling24HrPxChange", change, "Rolling24HrPxChangePercent", pct,
        "TimeStamp", String.valueOf(System.currentTimeMillis()));
  }

  /** AlphaPoint level-2 rows, aggregated by price: [MDUpdateId, Accounts, ActionDateTime, ActionType, LastTradePrice, Orders, Price, InstrumentId, Quantity, Side]. */
  JsonArray level2(Instrument in, int depth) {
    JsonArray rows = new JsonArray();
    for (int side = 0; side < 2; side++) {
      Map<BigDecimal, BigDecimal[]> lv = new LinkedHashMap<>();
      for (Order o : side == 0 ? in.bids : in.asks) {
        BigDecimal key = o.price.stripTrailingZeros();
        BigDecimal[] v = lv.computeIfAbsent(key, k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
        v[0] = v[0].add(o.qty);
        v[1] = v[1].add(BigDecimal.ONE);
        if (lv.size() > depth) break;
      }
      int n = 0;
      for (Map.Entry<BigDecimal, BigDecimal[]> e : lv.entrySet()) {
        if (n++ >= depth) break;
        rows.add(J.a(nextId++, e.getValue()[1].intValue(), System.currentTimeMillis(), 0, in.last, e.getValue()[1].intValue(),
            e.getKey(), in.id, e.getValue()[0], side));
      }
    }
    return rows;
  }

  JsonObject instrumentJson(Instrument in) {
    return J.o("OMSId", oms, "InstrumentId", in.id, "Symbol", in.symbol, "Product1", in.base, "Product1Symbol", symbol(in.base),
        "Product2", in.quote, "Product2Symbol", symbol(in.quote), "InstrumentType", "Standard", "VenueInstrumentId", in.id,
        "VenueId", 1, "SortIndex", in.id, "SessionStatus", "Running", "PreviousSessionStatus", "Paused",
        "SessionStatusDateTime", java.time.Instant.now().toString(), "SelfTradePrevention", true,
        "QuantityIncrement", in.qtyInc, "PriceIncrement", in.priceInc, "MinimumQuantity", in.qtyInc, "MinimumPrice", in.priceInc);
  }

  JsonObject productJson(JsonObject p) {
    return J.o("OMSId", oms, "ProductId", p.get("id").getAsInt(), "Product", p.get("symbol").getAsString(),
        "ProductFullName", p.get("name").getAsString(), "ProductType", p.get("type").getAsString(),
        "DecimalPlaces", p.get("decimals").getAsInt(), "TickSize", BigDecimal.ONE.movePointLeft(p.get("decimals").getAsInt()),
        "NoFees", false, "IsDisabled", false, "MarginEnabled", false);
  }

  JsonObject orderJson(Order o) {
    Instrument in = instruments.get(o.instrument);
    Account a = accounts.get(o.account);
    String[] types = {"Unknown", "Market", "Limit", "StopMarket", "StopLimit"};
    return J.o("OMSId", oms, "OrderId", o.id, "ClientOrderId", o.clientId, "Side", o.side == 0 ? "Buy" : "Sell",
        "Price", o.price != null ? o.price : BigDecimal.ZERO, "StopPrice", o.stop != null ? o.stop : BigDecimal.ZERO,
        "Quantity", o.qty, "DisplayQuantity", o.qty, "OrigQuantity", o.orig, "QuantityExecuted", o.executed,
        "GrossValueExecuted", o.value, "AvgPrice", o.executed.signum() == 0 ? BigDecimal.ZERO : o.value.divide(o.executed, 8, RoundingMode.HALF_UP),
        "Instrument", o.instrument, "Account", o.account,
        "OrderType", types[o.type], "OrderState", o.state, "ChangeReason", o.reason.isEmpty() ? "NewInputAccepted" : o.reason,
        "RejectReason", o.state.equals("Rejected") ? o.reason : "", "CancelReason", o.state.equals("Canceled") ? o.reason : "",
        "ReceiveTime", o.time, "ReceiveTimeTicks", o.time, "LastUpdatedTime", o.updated,
        "UserName", a == null ? "" : userName(a), "LastTradePrice", in.last, "Fee", o.fee);
  }

  // ---- deposit and withdraw tickets, transfers ----

  JsonObject newTicket(String kind, Account a, int product, BigDecimal amount, BigDecimal fee, String status, JsonObject form) {
    long n = nextTicket++;
    JsonObject t = J.o("Kind", kind, "AssetManagerId", 1, "OMSId", oms, "AccountId", a.id, "AssetId", product, "AssetName", symbol(product),
        "Amount", amount, "FeeAmt", fee, "NotionalValue", amount, "RequestCode", java.util.UUID.randomUUID().toString(),
        "RequestUser", a.userId, "RequestUserName", users.get(a.userId).email, "OperatorId", 1, "Status", status,
        "TicketNumber", n, "DepositInfo", form == null ? "{}" : form.toString(), "TemplateForm", form == null ? "{}" : form.toString(),
        "CreatedTimestamp", isoNow(), "LastUpdateTimestamp", isoNow(),
        "Comments", new JsonArray(), "Attachments", new JsonArray(), "ReferenceId", "REF" + n,
        // the keys the app's ticket classes (AccountDeposit, DepositTicket2, WithdrawTicket) read besides
        "TicketType", kind, "AccountName", a.name, "ProductId", product, "AccountProviderId", product, "RequestIP", "127.0.0.1",
        "TemplateFormType", form != null && form.has("TemplateType") ? form.get("TemplateType") : "Standard",
        "ExternalAddress", form == null ? null : J.s(form, "ExternalAddress", "Address"), "RejectReason", null,
        "CreatedTimestampTick", System.currentTimeMillis(), "LastUpdateTimeStamp", isoNow(),
        "LastUpdateTimeStampTick", System.currentTimeMillis());
    tickets.add(t);
    return t;
  }

  JsonObject ticket(String codeOrNumber) {
    for (JsonObject t : tickets)
      if (t.get("RequestCode").getAsString().equals(codeOrNumber) || t.get("TicketNumber").getAsString().equals(codeOrNumber)) return t;
    return null;
  }

  void setTicketStatus(JsonObject t, String status) {
    t.addProperty("Status", status);
    t.addProperty("LastUpdateTimestamp", isoNow());
    t.addProperty("LastUpdateTimeStamp", isoNow());
    t.addProperty("LastUpdateTimeStampTick", System.currentTimeMillis());
    if (status.equals("Rejected")) t.addProperty("RejectReason", "Rejected by the operator");
    fire(t.get("Kind").getAsString() + "TicketUpdateEvent", t, t.get("AccountId").getAsInt(), 0);
  }

  /** A merchant invoice (data's "invoices") is paid once a transfer into the house account carries its id as Notes. */
  boolean invoicePaid(String id) {
    if (id == null || !data.has("invoices") || !data.getAsJsonObject("invoices").has(id)) return false;
    Account to = mainAccount(house);
    for (JsonObject t : transfers) if (t.get("ReceiverAccountId").getAsInt() == to.id && id.equals(J.s(t, "Notes"))) return true;
    return false;
  }

  /** Moves amount of product between two accounts at once; null on success, else the reason. */
  String transfer(Account from, Account to, int product, BigDecimal amount, String notes) {
    if (amount == null || amount.signum() <= 0) return "Invalid amount";
    if (to == null) return "Receiver not found";
    if (from.id == to.id) return "Cannot transfer to the same account";
    if (to.id == mainAccount(house).id && invoicePaid(notes)) return "Invoice already paid";
    if (from.free(product).compareTo(amount) < 0) return "Insufficient funds";
    debit(from, product, amount, "Transfer", "to " + userName(to));
    credit(to, product, amount, "Transfer", "from " + userName(from));
    transfers.add(J.o("TransferId", nextTransferId++, "SenderAccountId", from.id, "SenderUserName", userName(from), "ReceiverAccountId", to.id,
        "ReceiverUserName", userName(to), "ProductId", product, "Amount", amount, "Notes", notes == null ? "" : notes, "OMSId", oms,
        "Reason", "", "TransferState", "Completed", "CreatedTimestamp", System.currentTimeMillis()));
    return null;
  }
}
