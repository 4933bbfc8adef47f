// Stand-in server (stubs/server), not part of the app: the USDT-margined futures REST API
// (Binance style /fapi/...), its market streams and its user-data stream. Each user's futures
// wallet is the USDT of a second exchange account ("futures account"); the mark price of a
// symbol is the mid price of the spot order book of the same pair, so spot trades move it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Serves the futures REST calls and streams under one lock on the store. handle merges query and
 * body parameters into one map and answers the three public endpoints. It then checks the API key
 * (and the signature unless a listen key is asked for), creates the caller's futures state, and
 * runs tick so resting orders and liquidations catch up with the mark before dispatching. Orders
 * fill in place and tick at the mark or limit price, not against book levels. Each fill updates
 * the position, books fee and realized profit on the futures account's USDT, and pushes order and
 * account frames to that user's streams.
 */
final class Futures {
  interface Sink {
    boolean send(String text);
  }

  static final class Sym {
    String symbol;
    int instrument, maxLeverage, pricePrecision, qtyPrecision;
    BigDecimal tick, step, minQty, mmr;
  }

  static final class Pos {
    BigDecimal amt = BigDecimal.ZERO, entry = BigDecimal.ZERO, realized = BigDecimal.ZERO;
    long updated;
  }

  static final class FOrder {
    long id, time, updated;
    String clientId, symbol, side, type, origType, tif = "GTC", status = "NEW";
    BigDecimal origQty, price = BigDecimal.ZERO, stopPrice = BigDecimal.ZERO, executed = BigDecimal.ZERO, cumQuote = BigDecimal.ZERO;
    boolean reduceOnly, closePosition;
  }

  static final class FUser {
    int userId, account;
    final Map<String, Integer> leverage = new HashMap<>();
    final Map<String, Pos> pos = new LinkedHashMap<>();
    final List<FOrder> orders = new ArrayList<>();
    final List<JsonObject> trades = new ArrayList<>();
  }

  static final class Stream {
    final Sink sink;
    final Set<String> names = new java.util.LinkedHashSet<>();
    final int userId; // 0 for market streams

    Stream(Sink sink, int userId) {
      this.sink = sink;
      this.userId = userId;
    }
  }

  final Store s;
  final Map<String, Sym> syms = new LinkedHashMap<>();
  final Map<Integer, FUser> fusers = new HashMap<>();
  final Map<String, Integer> listenKeys = new HashMap<>();
  final List<Stream> streams = new CopyOnWriteArrayList<>();
  final BigDecimal takerFee, makerFee;
  long nextOrderId = 80000, nextTradeId = 1;
  static final int USDT_SCALE = 8;

  Futures(Store s) {
    this.s = s;
    takerFee = new BigDecimal(s.data.get("futuresTakerFee").getAsString());
    makerFee = new BigDecimal(s.data.get("futuresMakerFee").getAsString());
    for (JsonElement e : s.data.getAsJsonArray("futures")) {
      JsonObject o = e.getAsJsonObject();
      Sym y = new Sym();
      y.symbol = o.get("symbol").getAsString();
      y.instrument = o.get("instrument").getAsInt();
      y.maxLeverage = o.get("maxLeverage").getAsInt();
      y.pricePrecision = o.get("pricePrecision").getAsInt();
      y.qtyPrecision = o.get("quantityPrecision").getAsInt();
      y.tick = new BigDecimal(o.get("tickSize").getAsString());
      y.step = new BigDecimal(o.get("stepSize").getAsString());
      y.minQty = new BigDecimal(o.get("minQty").getAsString());
      y.mmr = new BigDecimal(o.get("maintMarginRatio").getAsString());
      syms.put(y.symbol, y);
    }
  }

  static final class FError extends RuntimeException {
    final int status, code;

    FError(int status, int code, String msg) {
      super(msg);
      this.status = status;
      this.code = code;
    }
  }

  int usdt() {
    return s.productId("USDT");
  }

  BigDecimal mark(Sym y) {
    return s.mid(s.instruments.get(y.instrument)).setScale(y.pricePrecision, RoundingMode.HALF_UP);
  }

  Sym sym(String name) {
    Sym y = name == null ? null : syms.get(name.toUpperCase());
    if (y == null) throw new FError(400, -1121, "Invalid symbol.");
    return y;
  }

  /** The caller's futures state; creates the futures account on first use. */
  FUser fuser(Store.User u) {
    return fusers.computeIfAbsent(u.id, k -> {
      FUser f = new FUser();
      f.userId = u.id;
      f.account = (u.accounts.size() > 1 ? s.account(u.accounts.get(1)) : s.newAccount(u)).id;
      return f;
    });
  }

  /** Futures account of the user (made on first call), for the gateway's key and transfer calls. */
  int futuresAccount(Store.User u) {
    return fuser(u).account;
  }

  // ---- REST ----

  JsonElement handle(String method, String path, Map<String, String> headers, String query, String body) {
    synchronized (s) {
      Map<String, String> p = new LinkedHashMap<>();
      parseForm(query, p);
      parseForm(body, p);
      String ep = path.substring(path.indexOf("/fapi/") + 1); // fapi/v1/...
      switch (method + " " + ep) {
        case "GET fapi/v1/time": return J.o("serverTime", System.currentTimeMillis());
        case "GET fapi/v1/exchangeInfo": return exchangeInfo();
        case "GET fapi/v1/ticker/24hr": return p.containsKey("symbol") ? ticker(sym(p.get("symbol")), false) : J.a(syms.values().stream().map(y -> ticker(y, false)).toList());
        default: break;
      }
      Store.User u = auth(headers, query, body, ep.endsWith("listenKey"));
      FUser f = fuser(u);
      tick();
      switch (method + " " + ep) {
        case "POST fapi/v1/listenKey": {
          for (Map.Entry<String, Integer> e : listenKeys.entrySet()) if (e.getValue() == u.id) return J.o("listenKey", e.getKey());
          String key = s.token() + s.token();
          listenKeys.put(key, u.id);
          return J.o("listenKey", key);
        }
        case "PUT fapi/v1/listenKey":
          // This only echoes the existing key, and keys here never expire; the real service drops
          // a listen key after about an hour unless this call renews it.
          for (Map.Entry<String, Integer> e : listenKeys.entrySet()) if (e.getValue() == u.id) return J.o("listenKey", e.getKey());
          throw new FError(400, -1125, "This listenKey does not exist.");
        case "DELETE fapi/v1/listenKey":
          listenKeys.values().removeIf(v -> v == u.id);
          return new JsonObject();
        case "GET fapi/v2/account": return account(f);
        case "GET fapi/v2/positionRisk": return positionRisk(f, p.get("symbol"));
        case "GET fapi/v1/openOrders": return J.a(f.orders.stream().filter(o -> open(o) && (p.get("symbol") == null || o.symbol.equals(p.get("symbol")))).map(this::orderJson).toList());
        case "GET fapi/v1/allOrders": {
          List<JsonObject> rows = new ArrayList<>();
          for (FOrder o : f.orders) if (p.get("symbol") == null || o.symbol.equals(p.get("symbol"))) rows.add(0, orderJson(o));
          return J.a(rows);
        }
        case "GET fapi/v1/userTrades": {
          List<JsonObject> rows = new ArrayList<>();
          for (JsonObject t : f.trades) if (p.get("symbol") == null || t.get("symbol").getAsString().equals(p.get("symbol"))) rows.add(0, t);
          return J.a(rows);
        }
        case "GET fapi/v1/leverageBracket": return J.a(syms.values().stream().map(this::brackets).toList());
        case "POST fapi/v1/order": return orderJson(place(f, p));
        case "DELETE fapi/v1/order": return orderJson(cancel(f, find(f, p)));
        case "DELETE fapi/v1/allOpenOrders": {
          Sym y = sym(p.get("symbol"));
          for (FOrder o : new ArrayList<>(f.orders)) if (open(o) && o.symbol.equals(y.symbol)) cancel(f, o);
          return J.o("code", 200, "msg", "The operation of cancel all open order is done.");
        }
        case "POST fapi/v1/batchOrders": {
          JsonArray out = new JsonArray();
          for (JsonElement e : J.parse(p.getOrDefault("batchOrders", "[]")).getAsJsonArray()) {
            Map<String, String> q = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> q.put(x.getKey(), x.getValue().getAsString()));
            try {
              out.add(orderJson(place(f, q)));
            } catch (FError err) {
              out.add(J.o("code", err.code, "msg", err.getMessage()));
            }
          }
          return out;
        }
        case "DELETE fapi/v1/batchOrders": {
          JsonArray out = new JsonArray();
          String ids = p.getOrDefault("orderIdList", p.getOrDefault("origClientOrderIdList", "[]"));
          for (JsonElement e : J.parse(ids).getAsJsonArray()) {
            Map<String, String> q = new HashMap<>();
            q.put(p.containsKey("orderIdList") ? "orderId" : "origClientOrderId", e.getAsString());
            try {
              out.add(orderJson(cancel(f, find(f, q))));
            } catch (FError err) {
              out.add(J.o("code", err.code, "msg", err.getMessage()));
            }
          }
          return out;
        }
        case "POST fapi/v1/leverage": {
          Sym y = sym(p.get("symbol"));
          int lev = Integer.parseInt(p.getOrDefault("leverage", "0"));
          if (lev < 1 || lev > y.maxLeverage) throw new FError(400, -4028, "Leverage " + lev + " is not valid");
          int old = f.leverage.getOrDefault(y.symbol, 20);
          f.leverage.put(y.symbol, lev);
          if (available(f).signum() < 0) {
            f.leverage.put(y.symbol, old);
            throw new FError(400, -2027, "Exceeded the maximum allowable position at current leverage.");
          }
          // maxNotionalValue is always 1000000 here, whatever the leverage, while the real service
          // gives the cap of the bracket that the leverage falls in.
          return J.o("leverage", lev, "maxNotionalValue", "1000000", "symbol", y.symbol);
        }
        default: throw new FError(404, -1000, "Unknown endpoint " + method + " " + ep);
      }
    }
  }

  Store.User auth(Map<String, String> headers, String query, String body, boolean keyOnly) {
    String key = null;
    for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase("X-MBX-APIKEY")) key = e.getValue();
    String[] k = key == null ? null : s.apiKeys.get(key);
    if (k == null) throw new FError(401, -2015, "Invalid API-key, IP, or permissions for action.");
    if (!keyOnly) {
      String sig = null;
      Map<String, String> all = new HashMap<>();
      parseForm(query, all);
      parseForm(body, all);
      sig = all.get("signature");
      List<String> signed = new ArrayList<>();
      String q = strip(query), b = strip(body);
      signed.add(q);
      signed.add(b);
      signed.add(q + b);
      // Besides the query, the body and their concatenation, this stub also accepts a signature
      // over just timestamp and recvWindow. It never compares the timestamp with recvWindow or the
      // clock, so requests the real service would reject for timing pass here.
      signed.add("timestamp=" + all.get("timestamp") + "&recvWindow=" + all.get("recvWindow"));
      boolean ok = false;
      for (String m : signed) if (sig != null && sig.equalsIgnoreCase(AlphaPoint.hmac(m, k[1]))) ok = true;
      if (!ok) throw new FError(400, -1022, "Signature for this request is not valid.");
    }
    return s.users.get(Integer.parseInt(k[0]));
  }

  /** The signed text: the raw parameters without the signature one, wherever it stands (the app's form maps put it anywhere). */
  private static String strip(String raw) {
    if (raw == null) return "";
    List<String> kept = new ArrayList<>();
    for (String kv : raw.split("&")) if (!kv.startsWith("signature=") && !kv.isEmpty()) kept.add(kv);
    return String.join("&", kept);
  }

  static void parseForm(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      if (i <= 0) continue;
      into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
  }

  static long now() {
    return System.currentTimeMillis();
  }

  static boolean open(FOrder o) {
    return o.status.equals("NEW") || o.status.equals("PARTIALLY_FILLED");
  }

  FOrder find(FUser f, Map<String, String> p) {
    for (FOrder o : f.orders)
      if (String.valueOf(o.id).equals(p.get("orderId")) || (o.clientId != null && o.clientId.equals(p.get("origClientOrderId")))) return o;
    throw new FError(400, -2013, "Order does not exist.");
  }

  // ---- orders, positions, margin ----

  FOrder place(FUser f, Map<String, String> p) {
    Sym y = sym(p.get("symbol"));
    FOrder o = new FOrder();
    o.id = nextOrderId++;
    o.symbol = y.symbol;
    o.side = p.getOrDefault("side", "").toUpperCase();
    o.type = p.getOrDefault("type", "").toUpperCase();
    o.origType = o.type;
    o.clientId = p.getOrDefault("newClientOrderId", "android_" + o.id);
    // Both branches give GTC, and the value is only stored and echoed. An IOC, FOK or GTX limit
    // order that does not cross still rests here, where the real service would expire or reject
    // it.
    o.tif = p.getOrDefault("timeInForce", o.type.equals("LIMIT") || o.type.equals("STOP") || o.type.equals("TAKE_PROFIT") ? "GTC" : "GTC");
    o.reduceOnly = "true".equalsIgnoreCase(p.get("reduceOnly"));
    o.closePosition = "true".equalsIgnoreCase(p.get("closePosition"));
    o.time = o.updated = now();
    if (!o.side.equals("BUY") && !o.side.equals("SELL")) throw new FError(400, -1117, "Invalid side.");
    if (!List.of("MARKET", "LIMIT", "STOP", "STOP_MARKET", "TAKE_PROFIT", "TAKE_PROFIT_MARKET").contains(o.type)) throw new FError(400, -1116, "Invalid orderType.");
    o.price = dec(p.get("price"));
    o.stopPrice = dec(p.get("stopPrice"));
    o.origQty = dec(p.get("quantity"));
    if (o.closePosition) o.origQty = BigDecimal.ZERO;
    else if (o.origQty.compareTo(y.minQty) < 0) throw new FError(400, -4003, "Quantity less than or equal to zero.");
    if ((o.type.equals("LIMIT") || o.type.equals("STOP") || o.type.equals("TAKE_PROFIT")) && o.price.signum() <= 0) throw new FError(400, -4001, "Price less than 0.");
    if (o.type.startsWith("STOP") || o.type.startsWith("TAKE_PROFIT")) {
      if (o.stopPrice.signum() <= 0) throw new FError(400, -2021, "Order would immediately trigger.");
      if (triggered(o, mark(y))) throw new FError(400, -2021, "Order would immediately trigger.");
    }
    Pos pos = f.pos.computeIfAbsent(y.symbol, k -> new Pos());
    if (o.reduceOnly && !o.closePosition) {
      boolean reduces = pos.amt.signum() != 0 && (pos.amt.signum() > 0) == o.side.equals("SELL");
      if (!reduces) throw new FError(400, -2022, "ReduceOnly Order is rejected.");
    }
    f.orders.add(o);
    if (!o.reduceOnly && !o.closePosition && !reducing(o, pos)) {
      BigDecimal px = o.price.signum() > 0 ? o.price : o.stopPrice.signum() > 0 ? o.stopPrice : mark(y);
      BigDecimal need = o.origQty.multiply(px).divide(BigDecimal.valueOf(lev(f, y)), USDT_SCALE, RoundingMode.UP);
      if (available(f).subtract(need).signum() < 0) {
        f.orders.remove(o);
        throw new FError(400, -2019, "Margin is insufficient.");
      }
    }
    orderEvent(f, o, "NEW", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
    // A market order, or a limit order that crosses on arrival, fills completely in one trade at
    // the mark price (the book's mid), with no walk through book levels, so there is never
    // slippage or a partial fill as there can be on the real service.
    if (o.type.equals("MARKET")) execute(f, o, mark(y), true);
    else if (o.type.equals("LIMIT") && crosses(o, mark(y))) execute(f, o, mark(y), true);
    return o;
  }

  private boolean reducing(FOrder o, Pos pos) {
    return pos.amt.signum() != 0 && (pos.amt.signum() > 0) == o.side.equals("SELL") && o.origQty.compareTo(pos.amt.abs()) <= 0;
  }

  static BigDecimal dec(String v) {
    try {
      return v == null || v.isBlank() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    } catch (NumberFormatException e) {
      throw new FError(400, -1100, "Illegal characters found in parameter: " + v);
    }
  }

  int lev(FUser f, Sym y) {
    return f.leverage.getOrDefault(y.symbol, 20);
  }

  static boolean crosses(FOrder o, BigDecimal mark) {
    return o.side.equals("BUY") ? mark.compareTo(o.price) <= 0 : mark.compareTo(o.price) >= 0;
  }

  static boolean triggered(FOrder o, BigDecimal mark) {
    boolean buy = o.side.equals("BUY");
    if (o.origType.startsWith("STOP")) return buy ? mark.compareTo(o.stopPrice) >= 0 : mark.compareTo(o.stopPrice) <= 0;
    return buy ? mark.compareTo(o.stopPrice) <= 0 : mark.compareTo(o.stopPrice) >= 0; // TAKE_PROFIT
  }

  FOrder cancel(FUser f, FOrder o) {
    if (!open(o)) throw new FError(400, -2011, "Unknown order sent.");
    o.status = "CANCELED";
    o.updated = now();
    orderEvent(f, o, "CANCELED", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
    return o;
  }

  /** Fills what is left of o at px, changes the position and the wallet. */
  void execute(FUser f, FOrder o, BigDecimal px, boolean taker) {
    Sym y = syms.get(o.symbol);
    Pos pos = f.pos.computeIfAbsent(o.symbol, k -> new Pos());
    BigDecimal q = o.origQty.subtract(o.executed);
    if (o.closePosition || o.reduceOnly) {
      boolean reduces = pos.amt.signum() != 0 && (pos.amt.signum() > 0) == o.side.equals("SELL");
      q = reduces ? (o.closePosition ? pos.amt.abs() : q.min(pos.amt.abs())) : BigDecimal.ZERO;
      if (q.signum() == 0) {
        o.status = "EXPIRED";
        orderEvent(f, o, "EXPIRED", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        return;
      }
      if (o.closePosition) o.origQty = o.executed.add(q);
    }
    BigDecimal signed = o.side.equals("BUY") ? q : q.negate();
    BigDecimal realized = BigDecimal.ZERO;
    if (pos.amt.signum() == 0 || pos.amt.signum() == signed.signum()) {
      BigDecimal amt = pos.amt.add(signed);
      pos.entry = pos.amt.abs().multiply(pos.entry).add(q.multiply(px)).divide(amt.abs(), 8, RoundingMode.HALF_UP);
      pos.amt = amt;
    } else {
      BigDecimal closed = q.min(pos.amt.abs());
      realized = closed.multiply(px.subtract(pos.entry)).multiply(BigDecimal.valueOf(pos.amt.signum()));
      BigDecimal amt = pos.amt.add(signed);
      if (amt.signum() == 0) pos.entry = BigDecimal.ZERO;
      else if (amt.signum() != pos.amt.signum()) pos.entry = px;
      pos.amt = amt;
    }
    pos.realized = pos.realized.add(realized);
    pos.updated = now();
    BigDecimal fee = q.multiply(px).multiply(taker ? takerFee : makerFee).setScale(USDT_SCALE, RoundingMode.HALF_UP);
    Store.Account a = s.account(f.account);
    if (realized.signum() > 0) s.credit(a, usdt(), realized.setScale(USDT_SCALE, RoundingMode.HALF_UP), "RealizedPnl", o.symbol);
    if (realized.signum() < 0) s.debit(a, usdt(), realized.negate().setScale(USDT_SCALE, RoundingMode.HALF_UP), "RealizedPnl", o.symbol);
    s.debit(a, usdt(), fee, "Commission", o.symbol);
    o.executed = o.executed.add(q);
    o.cumQuote = o.cumQuote.add(q.multiply(px));
    o.status = o.executed.compareTo(o.origQty) >= 0 ? "FILLED" : "PARTIALLY_FILLED";
    o.updated = now();
    JsonObject t = J.o("buyer", o.side.equals("BUY"), "commission", J.plain(fee), "commissionAsset", "USDT", "id", nextTradeId++, "maker", !taker,
        "orderId", o.id, "price", J.plain(px), "qty", J.plain(q), "quoteQty", J.plain(q.multiply(px)), "realizedPnl", J.plain(realized),
        "side", o.side, "positionSide", "BOTH", "symbol", o.symbol, "time", now());
    f.trades.add(t);
    orderEvent(f, o, "TRADE", q, px, fee);
    accountEvent(f, y);
    if (pos.amt.signum() == 0) // a closed position takes its close-position orders with it
      for (FOrder x : new ArrayList<>(f.orders)) if (x != o && open(x) && x.symbol.equals(o.symbol) && x.closePosition) cancel(f, x);
  }

  /** Fills resting orders the mark price has reached, and liquidates a user whose margin is used up. */
  void tick() {
    for (FUser f : fusers.values()) {
      for (FOrder o : new ArrayList<>(f.orders)) {
        if (!open(o)) continue;
        BigDecimal m = mark(syms.get(o.symbol));
        if (o.type.equals("LIMIT")) {
          if (crosses(o, m)) execute(f, o, o.price, false);
        } else if (!o.type.equals("MARKET") && triggered(o, m)) {
          if (o.type.endsWith("_MARKET")) {
            o.type = "MARKET";
            execute(f, o, m, true);
          } else {
            o.type = "LIMIT";
            if (crosses(o, m)) execute(f, o, o.price, true);
          }
        }
      }
      // Maintenance margin here uses each symbol's single mmr whatever the notional, not the
      // tiered rates that brackets reports.
      if (marginBalance(f).compareTo(maintMargin(f)) < 0 && maintMargin(f).signum() > 0) {
        for (Map.Entry<String, Pos> e : f.pos.entrySet()) {
          if (e.getValue().amt.signum() == 0) continue;
          FOrder o = new FOrder();
          o.id = nextOrderId++;
          o.symbol = e.getKey();
          o.side = e.getValue().amt.signum() > 0 ? "SELL" : "BUY";
          o.type = o.origType = "MARKET";
          o.clientId = "autoclose-" + o.id;
          o.origQty = e.getValue().amt.abs();
          o.reduceOnly = true;
          o.time = now();
          f.orders.add(o);
          execute(f, o, mark(syms.get(o.symbol)), true);
        }
      }
    }
  }

  BigDecimal wallet(FUser f) {
    return s.account(f.account).amt(usdt());
  }

  BigDecimal upnl(FUser f, Sym y) {
    Pos p = f.pos.get(y.symbol);
    return p == null || p.amt.signum() == 0 ? BigDecimal.ZERO : p.amt.multiply(mark(y).subtract(p.entry)).setScale(USDT_SCALE, RoundingMode.HALF_UP);
  }

  BigDecimal upnl(FUser f) {
    BigDecimal t = BigDecimal.ZERO;
    for (Sym y : syms.values()) t = t.add(upnl(f, y));
    return t;
  }

  BigDecimal positionMargin(FUser f, Sym y) {
    Pos p = f.pos.get(y.symbol);
    return p == null ? BigDecimal.ZERO : p.amt.abs().multiply(mark(y)).divide(BigDecimal.valueOf(lev(f, y)), USDT_SCALE, RoundingMode.UP);
  }

  BigDecimal orderMargin(FUser f, Sym y) {
    BigDecimal t = BigDecimal.ZERO;
    for (FOrder o : f.orders) {
      if (!open(o) || !o.symbol.equals(y.symbol) || o.reduceOnly || o.closePosition) continue;
      BigDecimal px = o.price.signum() > 0 ? o.price : o.stopPrice.signum() > 0 ? o.stopPrice : mark(y);
      t = t.add(o.origQty.subtract(o.executed).multiply(px).divide(BigDecimal.valueOf(lev(f, y)), USDT_SCALE, RoundingMode.UP));
    }
    return t;
  }

  BigDecimal maintMargin(FUser f) {
    BigDecimal t = BigDecimal.ZERO;
    for (Sym y : syms.values()) {
      Pos p = f.pos.get(y.symbol);
      if (p != null) t = t.add(p.amt.abs().multiply(mark(y)).multiply(y.mmr));
    }
    return t.setScale(USDT_SCALE, RoundingMode.HALF_UP);
  }

  BigDecimal marginBalance(FUser f) {
    return wallet(f).add(upnl(f));
  }

  BigDecimal available(FUser f) {
    BigDecimal used = BigDecimal.ZERO;
    for (Sym y : syms.values()) used = used.add(positionMargin(f, y)).add(orderMargin(f, y));
    return marginBalance(f).subtract(used);
  }

  BigDecimal liquidation(FUser f, Sym y) {
    Pos p = f.pos.get(y.symbol);
    if (p == null || p.amt.signum() == 0) return BigDecimal.ZERO;
    BigDecimal side = BigDecimal.valueOf(p.amt.signum()), q = p.amt.abs();
    BigDecimal other = upnl(f).subtract(upnl(f, y));
    BigDecimal num = wallet(f).add(other).subtract(side.multiply(q).multiply(p.entry));
    BigDecimal den = q.multiply(y.mmr).subtract(side.multiply(q));
    if (den.signum() == 0) return BigDecimal.ZERO;
    return num.divide(den, MathContext.DECIMAL64).max(BigDecimal.ZERO).setScale(y.pricePrecision, RoundingMode.HALF_UP);
  }

  JsonObject assetJson(FUser f) {
    BigDecimal w = wallet(f), avail = available(f);
    BigDecimal pm = BigDecimal.ZERO, om = BigDecimal.ZERO;
    for (Sym y : syms.values()) {
      pm = pm.add(positionMargin(f, y));
      om = om.add(orderMargin(f, y));
    }
    return J.o("accountAlias", "stand-in", "asset", "USDT", "walletBalance", J.plain(w), "unrealizedProfit", J.plain(upnl(f)),
        "marginBalance", J.plain(marginBalance(f)), "maintMargin", J.plain(maintMargin(f)), "initialMargin", J.plain(pm.add(om)),
        "positionInitialMargin", J.plain(pm), "openOrderInitialMargin", J.plain(om), "crossWalletBalance", J.plain(w),
        "crossUnPnl", J.plain(upnl(f)), "availableBalance", J.plain(avail), "balance", J.plain(w),
        "maxWithdrawAmount", J.plain(avail.min(w).max(BigDecimal.ZERO)), "marginAvailable", true, "updateTime", now());
  }

  JsonObject account(FUser f) {
    JsonObject a = assetJson(f);
    JsonArray positions = new JsonArray();
    for (Sym y : syms.values()) {
      Pos p = f.pos.getOrDefault(y.symbol, new Pos());
      positions.add(J.o("symbol", y.symbol, "initialMargin", J.plain(positionMargin(f, y).add(orderMargin(f, y))),
          "maintMargin", J.plain(p.amt.abs().multiply(mark(y)).multiply(y.mmr)), "unrealizedProfit", J.plain(upnl(f, y)),
          "positionInitialMargin", J.plain(positionMargin(f, y)), "openOrderInitialMargin", J.plain(orderMargin(f, y)),
          "leverage", String.valueOf(lev(f, y)), "isolated", false, "entryPrice", J.plain(p.entry), "maxNotional", "1000000",
          "positionSide", "BOTH", "positionAmt", J.plain(p.amt), "notional", J.plain(p.amt.multiply(mark(y))), "updateTime", p.updated));
    }
    return J.o("feeTier", 0, "canTrade", true, "canDeposit", true, "canWithdraw", true, "updateTime", 0,
        "totalInitialMargin", a.get("initialMargin"), "totalMaintMargin", a.get("maintMargin"), "totalWalletBalance", a.get("walletBalance"),
        "totalUnrealizedProfit", a.get("unrealizedProfit"), "totalMarginBalance", a.get("marginBalance"),
        "totalPositionInitialMargin", a.get("positionInitialMargin"), "totalOpenOrderInitialMargin", a.get("openOrderInitialMargin"),
        "totalCrossWalletBalance", a.get("crossWalletBalance"), "totalCrossUnPnl", a.get("crossUnPnl"), "availableBalance", a.get("availableBalance"),
        "maxWithdrawAmount", a.get("maxWithdrawAmount"), "assets", J.a(a), "positions", positions);
  }

  JsonArray positionRisk(FUser f, String symbol) {
    JsonArray rows = new JsonArray();
    for (Sym y : syms.values()) {
      if (symbol != null && !symbol.equalsIgnoreCase(y.symbol)) continue;
      Pos p = f.pos.getOrDefault(y.symbol, new Pos());
      rows.add(J.o("symbol", y.symbol, "positionAmt", J.plain(p.amt), "entryPrice", J.plain(p.entry), "markPrice", J.plain(mark(y)),
          "unRealizedProfit", J.plain(upnl(f, y)), "liquidationPrice", J.plain(liquidation(f, y)), "leverage", String.valueOf(lev(f, y)),
          "maxNotionalValue", "1000000", "marginType", "cross", "isolatedMargin", "0", "isAutoAddMargin", "false",
          "positionSide", "BOTH", "notional", J.plain(p.amt.multiply(mark(y))), "isolatedWallet", "0", "updateTime", p.updated));
    }
    return rows;
  }

  JsonObject orderJson(FOrder o) {
    BigDecimal avg = o.executed.signum() == 0 ? BigDecimal.ZERO : o.cumQuote.divide(o.executed, 8, RoundingMode.HALF_UP);
    return J.o("orderId", o.id, "symbol", o.symbol, "status", o.status, "clientOrderId", o.clientId, "price", J.plain(o.price),
        "avgPrice", J.plain(avg), "origQty", J.plain(o.origQty), "executedQty", J.plain(o.executed), "cumQty", J.plain(o.executed),
        "cumQuote", J.plain(o.cumQuote), "timeInForce", o.tif, "type", o.type, "origType", o.origType, "reduceOnly", o.reduceOnly || o.closePosition, // a close-position order reports reduce-only, as the exchange's do
        "closePosition", o.closePosition, "side", o.side, "positionSide", "BOTH", "stopPrice", J.plain(o.stopPrice),
        "workingType", "MARK_PRICE", "priceProtect", false, "time", o.time, "updateTime", o.updated);
  }

  /**
   * The three tiers are built the same way for every symbol from maxLeverage and mmr, with fixed
   * caps, rather than the per-symbol tables the real service publishes.
   */
  JsonObject brackets(Sym y) {
    return J.o("symbol", y.symbol, "brackets", J.a(
        J.o("bracket", 1, "initialLeverage", y.maxLeverage, "notionalCap", 50000, "notionalFloor", 0, "maintMarginRatio", y.mmr.doubleValue(), "cum", 0.0),
        J.o("bracket", 2, "initialLeverage", Math.max(1, y.maxLeverage / 2), "notionalCap", 250000, "notionalFloor", 50000,
            "maintMarginRatio", y.mmr.multiply(BigDecimal.valueOf(2)).doubleValue(), "cum", y.mmr.multiply(BigDecimal.valueOf(50000)).doubleValue()),
        J.o("bracket", 3, "initialLeverage", 1, "notionalCap", 1000000, "notionalFloor", 250000, "maintMarginRatio", 0.5, "cum", 100000.0)));
  }

  JsonObject exchangeInfo() {
    JsonArray symbols = new JsonArray();
    for (Sym y : syms.values()) {
      Store.Instrument in = s.instruments.get(y.instrument);
      symbols.add(J.o("symbol", y.symbol, "pair", y.symbol, "contractType", "PERPETUAL", "status", "TRADING", "baseAsset", s.symbol(in.base), "quoteAsset", "USDT", "marginAsset", "USDT",
          "pricePrecision", y.pricePrecision, "quantityPrecision", y.qtyPrecision, "maintMarginPercent", y.mmr.movePointRight(2).toPlainString(), "orderTypes", J.a("LIMIT", "MARKET", "STOP", "STOP_MARKET", "TAKE_PROFIT", "TAKE_PROFIT_MARKET"), "timeInForce", J.a("GTC", "IOC", "FOK", "GTX"),
          "filters", J.a(J.o("filterType", "PRICE_FILTER", "tickSize", J.plain(y.tick), "minPrice", J.plain(y.tick), "maxPrice", "10000000"),
              J.o("filterType", "LOT_SIZE", "stepSize", J.plain(y.step), "minQty", J.plain(y.minQty), "maxQty", "10000"),
              J.o("filterType", "MIN_NOTIONAL", "notional", "5"))));
    }
    return J.o("timezone", "UTC", "serverTime", now(), "symbols", symbols);
  }

  JsonObject ticker(Sym y, boolean stream) {
    Store.Instrument in = s.instruments.get(y.instrument);
    BigDecimal change = in.last.subtract(in.ref);
    BigDecimal pct = change.multiply(BigDecimal.valueOf(100)).divide(in.ref, 3, RoundingMode.HALF_UP);
    if (stream)
      return J.o("e", "24hrTicker", "E", now(), "s", y.symbol, "p", J.plain(change), "P", J.plain(pct), "w", J.plain(in.last), "c", J.plain(in.last),
          "Q", J.plain(in.lastQty), "o", J.plain(in.ref), "h", J.plain(in.high), "l", J.plain(in.low), "v", J.plain(in.volume),
          "q", J.plain(in.volume.multiply(in.last)), "O", now() - 86_400_000L, "C", now(), "F", 0, "L", in.numTrades, "n", in.numTrades);
    // weightedAvgPrice is just the last price here, not a volume-weighted average. The open and
    // close times are a day before now and now, not the bounds of real trading data.
    return J.o("symbol", y.symbol, "priceChange", J.plain(change), "priceChangePercent", J.plain(pct), "weightedAvgPrice", J.plain(in.last),
        "lastPrice", J.plain(in.last), "lastQty", J.plain(in.lastQty), "openPrice", J.plain(in.ref), "highPrice", J.plain(in.high),
        "lowPrice", J.plain(in.low), "volume", J.plain(in.volume), "quoteVolume", J.plain(in.volume.multiply(in.last)),
        "openTime", now() - 86_400_000L, "closeTime", now(), "firstId", 0, "lastId", in.numTrades, "count", in.numTrades);
  }

  JsonObject markJson(Sym y, boolean stream) {
    String m = J.plain(mark(y));
    // Index price and estimated settle price both repeat the mark, and the funding rate is a fixed
    // string. No funding is ever charged or paid on positions here, unlike the real service, which
    // settles funding at the eight-hour boundaries that T points to.
    return J.o("e", "markPriceUpdate", "E", now(), "s", y.symbol, "p", m, "i", m, "P", m, "r", "0.00010000", "T", (now() / 28_800_000L + 1) * 28_800_000L);
  }

  JsonObject bookTicker(Sym y, boolean stream) {
    Store.Instrument in = s.instruments.get(y.instrument);
    BigDecimal bq = in.bids.isEmpty() ? BigDecimal.ZERO : in.bids.get(0).qty, aq = in.asks.isEmpty() ? BigDecimal.ZERO : in.asks.get(0).qty;
    return J.o("e", "bookTicker", "u", now(), "E", now(), "T", now(), "s", y.symbol, "b", J.plain(s.bestBid(in)), "B", J.plain(bq),
        "a", J.plain(s.bestAsk(in)), "A", J.plain(aq));
  }

  JsonObject depth(Sym y, boolean stream) {
    Store.Instrument in = s.instruments.get(y.instrument);
    JsonArray bids = new JsonArray(), asks = new JsonArray();
    for (JsonElement e : s.level2(in, 20)) {
      JsonArray r = e.getAsJsonArray();
      (r.get(9).getAsInt() == 0 ? bids : asks).add(J.a(J.plain(r.get(6).getAsBigDecimal()), J.plain(r.get(8).getAsBigDecimal())));
    }
    // Each frame is a full snapshot of up to 20 levels a side, with update ids taken from the
    // clock. pu is now minus one rather than the previous frame's u, whereas the real diff stream
    // sends only changed levels and chains pu to the previous u.
    return J.o("e", "depthUpdate", "E", now(), "T", now(), "s", y.symbol, "U", now(), "u", now(), "pu", now() - 1, "b", bids, "a", asks);
  }

  // ---- streams ----

  /** A market-stream frame: {"method":"SUBSCRIBE"|"UNSUBSCRIBE"|"LIST_SUBSCRIPTIONS","params":[...],"id":n}. */
  void onStreamMessage(Stream st, String text) {
    JsonObject m;
    try {
      m = J.parse(text).getAsJsonObject();
    } catch (RuntimeException e) {
      st.sink.send(J.o("error", J.o("code", 3, "msg", "Invalid JSON")).toString());
      return;
    }
    String method = J.s(m, "method");
    JsonElement id = m.get("id");
    List<String> params = new ArrayList<>();
    if (m.has("params") && m.get("params").isJsonArray()) m.getAsJsonArray("params").forEach(e -> params.add(e.getAsString()));
    if ("SUBSCRIBE".equalsIgnoreCase(method)) st.names.addAll(params);
    else if ("UNSUBSCRIBE".equalsIgnoreCase(method)) params.forEach(st.names::remove);
    if ("LIST_SUBSCRIPTIONS".equalsIgnoreCase(method)) st.sink.send(J.o("result", J.a(st.names), "id", id).toString());
    else st.sink.send(J.o("result", null, "id", id).toString());
    synchronized (s) {
      push(st, n -> params.contains(n));
    }
  }

  /** Sends every subscribed market stream once; called each second and right after a subscribe. */
  void pushAll() {
    synchronized (s) {
      tick();
      for (Stream st : streams) if (st.userId == 0) push(st, n -> true);
    }
  }

  private void push(Stream st, Predicate<String> which) {
    for (String n : new ArrayList<>(st.names)) {
      if (!which.test(n)) continue;
      String msg = null;
      if (n.equals("!ticker@arr")) msg = J.a(syms.values().stream().map(y -> ticker(y, true)).toList()).toString();
      else if (n.startsWith("!markPrice@arr")) msg = J.a(syms.values().stream().map(y -> markJson(y, true)).toList()).toString();
      else {
        int at = n.indexOf('@');
        Sym y = at < 0 ? null : syms.get(n.substring(0, at).toUpperCase());
        if (y == null) continue;
        String kind = n.substring(at + 1);
        if (kind.startsWith("ticker")) msg = ticker(y, true).toString();
        else if (kind.startsWith("bookTicker")) msg = bookTicker(y, true).toString();
        else if (kind.startsWith("depth")) msg = depth(y, true).toString();
        else if (kind.startsWith("markPrice")) msg = markJson(y, true).toString();
      }
      if (msg != null && !st.sink.send(msg)) streams.remove(st);
    }
  }

  private void toUser(FUser f, JsonObject ev) {
    for (Stream st : streams) if (st.userId == f.userId && !st.sink.send(ev.toString())) streams.remove(st);
  }

  private void orderEvent(FUser f, FOrder o, String exec, BigDecimal lastQty, BigDecimal lastPx, BigDecimal fee) {
    BigDecimal avg = o.executed.signum() == 0 ? BigDecimal.ZERO : o.cumQuote.divide(o.executed, 8, RoundingMode.HALF_UP);
    toUser(f, J.o("e", "ORDER_TRADE_UPDATE", "E", now(), "T", now(), "o", J.o("s", o.symbol, "c", o.clientId, "S", o.side, "o", o.type,
        "f", o.tif, "q", J.plain(o.origQty), "p", J.plain(o.price), "ap", J.plain(avg), "sp", J.plain(o.stopPrice), "x", exec, "X", o.status,
        "i", o.id, "l", J.plain(lastQty), "z", J.plain(o.executed), "L", J.plain(lastPx), "n", J.plain(fee), "N", "USDT", "T", o.updated,
        "t", nextTradeId, "b", "0", "a", "0", "m", false, "R", o.reduceOnly, "wt", "MARK_PRICE", "ot", o.origType, "ps", "BOTH",
        "cp", o.closePosition, "rp", "0")));
  }

  private void accountEvent(FUser f, Sym y) {
    Pos p = f.pos.getOrDefault(y.symbol, new Pos());
    String w = J.plain(wallet(f));
    // The reason field m is always ORDER here, including for auto-close fills in tick, where the
    // real service marks liquidation updates differently.
    toUser(f, J.o("e", "ACCOUNT_UPDATE", "E", now(), "T", now(), "a", J.o("m", "ORDER",
        "B", J.a(J.o("a", "USDT", "wb", w, "cw", w, "bc", "0")),
        "P", J.a(J.o("s", y.symbol, "pa", J.plain(p.amt), "ep", J.plain(p.entry), "cr", J.plain(p.realized), "up", J.plain(upnl(f, y)),
            "mt", "cross", "iw", "0", "ps", "BOTH")))));
  }

  /** Wallet change from a transfer in or out of the futures account. */
  void walletChanged(Store.User u) {
    FUser f = fusers.get(u.id);
    if (f == null) return;
    String w = J.plain(wallet(f));
    toUser(f, J.o("e", "ACCOUNT_UPDATE", "E", now(), "T", now(), "a", J.o("m", "DEPOSIT", "B", J.a(J.o("a", "USDT", "wb", w, "cw", w, "bc", "0")), "P", J.a())));
  }
}
