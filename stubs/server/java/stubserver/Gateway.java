// Stand-in server (stubs/server), not part of the app: the REST back-ends other than the exchange
// gateway and futures: the app gateway (onboarding check, profile "me", countries, languages, bank
// accounts, address book, transfers, convert, banners, promos, notifications, levels, KYC),
// config files, staking/earn, the trading simulator (mock-trade). Routes
// match the path after the original host, with a leading "api/" (and "api/dust/") dropped.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gateway routes and handlers. The constructor registers each route with on, in order. handle
 * tries the request path against them, and the first route whose method and pattern fit answers.
 * Every handler runs while holding the lock on the Store s, so handlers read and change Store data
 * and each user's extra JSON without any locking of their own. A handler reports failure by
 * throwing the ApiError that err returns. On success it returns any value, which handle passes
 * through J.el as the answer.
 */
final class Gateway {
  /**
   * One request as the handlers see it. m is left unset until handle finds the matching route and
   * stores that route's matcher. q holds the query parameters, body holds the parsed JSON body,
   * and c is the caller's context, whose user() gives the signed-in user.
   */
  static final class Req {
    String method, host, path;
    Matcher m;
    Map<String, String> q;
    JsonElement body;
    AlphaPoint.Ctx c;

    /**
     * A missing body or a non-object body (an array, say) gives a fresh empty object. Handlers
     * then see every field as absent instead of failing. Anything written into that fresh object
     * is lost.
     */
    JsonObject b() {
      return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /**
     * An optional group that took no part in the match gives null. The balances route uses this to
     * tell "balances/7" from "balances/7/3".
     */
    String g(int i) {
      return m.group(i);
    }

    /**
     * Integer.parseInt also throws NumberFormatException on a null group or on digits too large
     * for an int. So "balances/7" read with gi(3), or an id such as 99999999999, becomes a 400
     * instead of a server error.
     */
    int gi(int i) {
      try {
        return Integer.parseInt(m.group(i));
      } catch (NumberFormatException e) {
        // This error carries the bare message, not the JSON object that err builds.
        throw new AlphaPoint.ApiError(400, "Bad id " + m.group(i));
      }
    }
  }

  /**
   * The value a handler returns becomes the answer through J.el. Failures are thrown rather than
   * returned.
   */
  interface H {
    Object handle(Req r);
  }

  /**
   * A method of "*" matches requests of any method (see handle).
   */
  record Route(String method, Pattern p, H h) {}

  /**
   * Shared state of every route. Its monitor is the lock that handle takes around each handler.
   */
  final Store s;
  final AlphaPoint ap;
  final Futures fut;
  /**
   * Order matters: for each candidate path, the earliest registered route that matches wins.
   */
  final List<Route> routes = new ArrayList<>();

  /**
   * The pattern is compiled once here. handle uses matches(), so a pattern must cover the whole
   * path; "me" matches only "me", not "me/country".
   */
  void on(String method, String regex, H h) {
    routes.add(new Route(method, Pattern.compile(regex), h));
  }

  /**
   * Returns the error rather than throwing it, so call sites write "throw err(...)". The status
   * appears under both "status" and "statusCode", and the text under both "error" and "message",
   * so a client that reads either field finds it. success is false.
   */
  static AlphaPoint.ApiError err(int status, String msg) {
    return new AlphaPoint.ApiError(status, J.o("success", false, "status", status, "statusCode", status, "error", msg, "message", msg));
  }

  /** Null when no route matches. */
  JsonElement handle(Req r) {
    // Leading slashes go first, so "/api/me" and "//api/me" are both tried as "api/me".
    String path = r.path.replaceAll("^/+", "");
    // Three candidate paths, in order: the path itself; the path without a leading "api/" or
    // "api/dust/"; and the path without its first segment, whatever that segment is. For
    // "api/dust/123" the tries are "api/dust/123", "123" and "dust/123", so the numeric
    // small-balance routes match on the second try. For "me", which has no slash, all three tries
    // are "me".
    String[] tries = {path, path.replaceFirst("^api/(dust/)?", ""), path.replaceFirst("^[^/]+/", "")};
    // The loop over tries is the outer one, so a full path is tested against every route before
    // any shortened form is.
    for (String p : tries) {
      for (Route rt : routes) {
        // A route registered for one method never answers another: a DELETE to "me/bank_accounts"
        // reaches no GET handler.
        if (!rt.method.equals(r.method) && !rt.method.equals("*")) continue;
        Matcher m = rt.p.matcher(p);
        if (!m.matches()) continue;
        // Stored on the shared Req before the handler runs, because g and gi read it. A Req is
        // therefore meant for one lookup at a time.
        r.m = m;
        // All handlers run one at a time under the Store's lock. Read-then-write steps, such as
        // checking a balance and then debiting it, cannot interleave with another request.
        synchronized (s) {
          // The first match returns, even when its handler throws. The ApiError leaves through
          // here and no later route is tried.
          return J.el(rt.h.handle(r));
        }
      }
    }
    // Null tells the caller that no route, under any of the three path forms, took the request.
    return null;
  }

  /**
   * Each route that needs a signed-in user gets it from the request context.
   */
  Store.User user(Req r) {
    return r.c.user();
  }

  /**
   * A missing account and another user's account both give the same 403, so the answer does not
   * reveal whether the id exists. For example, account 42 owned by user 9 and asked for by user 5
   * gives "Account 42 is not yours".
   */
  Store.Account acct(Req r, int id) {
    Store.User u = user(r);
    Store.Account a = s.account(id);
    if (a == null || a.userId != u.id) throw err(403, "Account " + id + " is not yours");
    return a;
  }

  /**
   * Creates the array under key the first time it is asked for, then returns that live array.
   * Handlers add to or remove from the returned array, and the change stays in the user's extra
   * data.
   */
  JsonArray list(Store.User u, String key) {
    if (!u.extra.has(key)) u.extra.add(key, new JsonArray());
    return u.extra.getAsJsonArray(key);
  }

  /**
   * A linear scan that returns the first element whose "id" equals id, or null. Every element must
   * be an object with an integer "id".
   */
  static JsonObject byId(JsonArray a, int id) {
    for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
    return null;
  }

  /**
   * Removes only the first element with that id and reports whether one was found. Callers turn
   * false into a 404.
   */
  static boolean removeId(JsonArray a, int id) {
    for (int i = 0; i < a.size(); i++)
      if (a.get(i).getAsJsonObject().get("id").getAsInt() == id) {
        a.remove(i);
        return true;
      }
    return false;
  }

  /**
   * d is the Store's loaded data. Routes below read config sections (banks, countries, languages,
   * competition and so on) from it on each request, so later changes to s.data show in the
   * answers.
   */
  Gateway(Store s, AlphaPoint ap, Futures fut) {
    this.s = s;
    this.ap = ap;
    this.fut = fut;
    JsonObject d = s.data;

    // ---- start: version, maintenance, config, ads, content ----
    on("GET", "android/(th/)?version\\.json", r -> { // VersionUpdate (AssetApi)
      // A copy, so that adding "ap_maintenance" does not change the stored version object itself.
      JsonObject v = d.getAsJsonObject("version").deepCopy();
      v.add("ap_maintenance", d.get("maintenance"));
      return v;
    });
    on("GET", "config/config\\.json", r -> bankConfig()); // ConfigApi.getConfig reads ConfigResponse
    on("GET", "config/level_config\\.json", r -> d.get("levels"));
    // The plain, "_test" and "_fm" files all get the same answer.
    on("GET", "config/product_config(_test|_fm)?\\.json", r -> productConfig());
    on("GET", "products", r -> productsApi()); // ProductConfigApiResponse: each product with its networks (account providers)
    on("GET", "mix/android_(gl|th)\\.json", r -> J.o("region", r.g(1), "ads", d.get("ads"), "banners", d.get("banners"), "version", d.get("version")));
    // Both path segments are matched but not read. Every ads request gets the same data with the
    // stored version number.
    on("GET", "ads/([^/]+)/([^/]+)", r -> J.o("version", d.get("version").getAsJsonObject().get("version"), "data", d.get("ads"))); // AdsDataResponse
    on("GET", "splash_screen", r -> J.o("platform", r.q.getOrDefault("platform", "android"), "language", r.q.getOrDefault("language", "en"),
        "image", "https://content.app.example/splash.png", "active", false, "duration", 0));
    on("GET", "banners/region/([^/]+)/mobile", r -> J.o("result", true, "data", d.get("banners"))); // BannerResponse
    // Both path groups are matched but not read.
    on("GET", "announcements/region/([^/]*)/([^/]+)", r -> { // List<Announcement>: the active ones of the platform (the region is empty before a country is picked)
      JsonArray out = new JsonArray();
      long now = System.currentTimeMillis();
      for (JsonElement e : d.getAsJsonArray("announcements")) {
        // The copy is stamped with a window from 24 hours (86,400,000 ms) before now to 24 hours
        // after, and marked active. Each stored announcement therefore reads as current at request
        // time, whatever dates the data holds, and the stored entries stay unchanged.
        JsonObject a = e.getAsJsonObject().deepCopy();
        a.addProperty("start_timestamp", now - 86_400_000L);
        a.addProperty("end_timestamp", now + 86_400_000L);
        a.addProperty("active", 1);
        out.add(a);
      }
      return out;
    });
    on("GET", "user/countries", r -> d.get("countries"));
    on("GET", "user/languages", r -> d.get("languages"));
    // List<LevelConfigResponse> {Level, OMSId, Products: [LevelConfigProduct {ProductId, ProductName, Daily*Limit}]}:
    // each level's daily limits, the same for every product (level 0: none, 1: 50000, 2: 2000000).
    on("GET", "user/verificationlevel/config", r -> {
      JsonArray out = new JsonArray();
      // Indexed by level, so the answer holds exactly three levels, 0 to 2. Each product of a
      // level gets the same figure for withdrawals and deposits.
      int[] limits = {0, 50000, 2000000};
      for (int level = 0; level < limits.length; level++) {
        JsonArray products = new JsonArray();
        for (JsonObject p : s.products.values())
          products.add(J.o("VerificationLevel", level, "OMSId", 1, "ProductId", p.get("id"), "ProductName", p.get("symbol"),
              "DailyWithdrawLimit", limits[level], "DailyDepositLimit", limits[level]));
        out.add(J.o("Level", level, "OMSId", 1, "Products", products));
      }
      return out;
    });
    on("POST", "user/check_email", r -> { // CheckEmailResponse {allow, message}: whether the e-mail may sign up
      // A fixed password is passed with the e-mail, so the e-mail is the only input that varies
      // between calls. A null result means the address may sign up; any other result is the reason
      // it may not.
      String err = ap.validateSignUp(J.s(r.b(), "email"), "--------");
      return J.o("allow", err == null, "message", err);
    });
    on("POST", "user/signup", r -> { // {username, password, language, affiliate_tag} -> SignUpResponse {ap_user_id}; sends the e-mail code
      JsonObject b = r.b();
      String email = J.s(b, "username", "email"), pass = J.s(b, "password");
      String err = ap.validateSignUp(email, pass);
      // The validator's message becomes the 400 text. Sign-up happens only after this check
      // passes.
      if (err != null) throw err(400, err);
      // The user id goes back as a string.
      Store.User u = s.signUp(email, pass, J.s(b, "language"), J.s(b, "affiliate_tag"));
      return J.o("ap_user_id", String.valueOf(u.id), "message", "Please verify your e-mail");
    });
    on("POST", "onboard/check", r -> { // form {session_id, email, ap_user_id, state, is_thai}: the user's e-mail and KYC state for the KYC page (guessed)
      // The e-mail comes from the query. An unknown address is not an error: the answer is success
      // false, verified false, level 0 and status null.
      Store.User u = s.userByEmail(r.q.get("email"));
      return J.o("success", u != null, "verified", u != null && u.verified, "session_id", r.q.get("session_id"),
          "kyc_level", u == null ? 0 : u.kycLevel, "kyc_status", u == null ? null : u.kycStatus);
    });

    // ---- the signed-in user ----
    on("GET", "me", r -> me(user(r)));
    // Looked up case-insensitively in the data's countries (see country).
    on("GET", "me/country", r -> country(user(r).country));
    on("POST", "me/country", r -> {
      Store.User u = user(r);
      String c = J.s(r.b(), "country", "country_code", "code");
      if (c == null) throw err(400, "country is required");
      // Stored upper-case, so "th" and "TH" both give "TH".
      u.country = c.toUpperCase();
      return J.o("success", true);
    });
    on("GET", "me/language(/\\d+)?", r -> { // Language {code, name, name_th}
      // The stored language is upper-case (see the POST below) and is lowercased here to compare
      // with the table's codes. "EN" looks for "en". A code the table lacks is echoed as its own
      // name and Thai name.
      String code = user(r).language.toLowerCase();
      for (JsonElement e : d.getAsJsonArray("languages")) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e;
      return J.o("code", code, "name", code, "name_th", code);
    });
    on("POST", "me/language", r -> {
      Store.User u = user(r);
      String l = J.s(r.b(), "language", "lang", "code");
      if (l == null) throw err(400, "language is required");
      // Stored upper-case, the form that the GET lowercases again.
      u.language = l.toUpperCase();
      return J.o("success", true);
    });
    // The same flag is given as a number (1 or 0) and as a boolean.
    on("GET", "me/pdpa", r -> J.o("pdpa_accepted", user(r).pdpa ? 1 : 0, "accepted", user(r).pdpa));
    on("PUT", "me/pdpa", r -> {
      // Accepting is one-way: this route only ever sets the flag to true.
      user(r).pdpa = true;
      return J.o("result", true, "status", "accepted", "message", "PDPA accepted"); // PdpaPutResponse
    });
    on("GET", "me/affiliates", r -> { // Affiliates {data: {affiliates}, summary: {text}, totalEarned}: the users who signed up with the user's tag
      Store.User u = user(r);
      JsonArray refs = new JsonArray();
      // Scans every user. One counts as referred when their affiliate tag equals this user's
      // referral tag, ignoring case; users with no tag are compared as "". rank is the 1-based
      // position in the scan, names and e-mails are masked, and commissions are always zero.
      for (Store.User x : s.users.values())
        if (u.referral.equalsIgnoreCase(x.affiliateTag == null ? "" : x.affiliateTag))
          refs.add(J.o("name", mask(x.email), "email", mask(x.email), "rank", String.valueOf(refs.size() + 1), "commissions", 0.0,
              "acceptedDate", Instant.ofEpochMilli(x.created).toString()));
      return J.o("data", J.o("affiliates", refs), "summary", J.o("text", refs.size() + " referred with " + u.referral), "totalEarned", 0.0);
    });
    on("GET", "users/detail", r -> {
      user(r);
      // First the search value is tried as an e-mail. Failing that, the first user whose referral
      // tag matches it (ignoring case) is taken; once x is set, later users are skipped.
      Store.User x = s.userByEmail(r.q.get("search"));
      for (Store.User y : s.users.values()) if (x == null && y.referral != null && y.referral.equalsIgnoreCase(r.q.getOrDefault("search", ""))) x = y;
      // The house user is never shown and gives the same 404 as a user who doesn't exist.
      if (x == null || x == s.house) throw err(404, "User not found");
      return J.o("id", String.valueOf(x.id), "email", x.email, "user_tag", x.referral, "username", x.email, "name", mask(x.email)); // UserDetail
    });
    on("POST", "user/btzids", r -> {
      user(r);
      JsonArray out = new JsonArray(); // ObderenIdResponse {result, message, users: [{email, user_tag, display_name}]}
      // The body must be a JSON array of e-mail strings. Any other body gives an empty list.
      // Unknown addresses and the house user are left out silently, and "message" counts only
      // those found.
      if (r.body != null && r.body.isJsonArray())
        for (JsonElement e : r.body.getAsJsonArray()) {
          Store.User x = s.userByEmail(e.getAsString());
          if (x != null && x != s.house) out.add(J.o("email", x.email, "user_tag", x.referral, "display_name", mask(x.email)));
        }
      return J.o("result", true, "message", out.size() + " found", "users", out);
    });
    on("GET", "user/link/check/(\\d+)(/(\\d+))?", r -> { // CheckFreedomLinkResponse {link, tradingUser, refUser, message}
      Store.User u = user(r);
      JsonArray accs = new JsonArray();
      // Each of the user's accounts is listed with its Store name.
      for (int id : u.accounts) accs.add(J.o("id", id, "ap_account_id", id, "name", s.account(id).name, "user_id", u.id));
      // The link is kept under "link_" plus the first path id. The optional second id is matched
      // but not read.
      JsonElement link = u.extra.get("link_" + r.g(1));
      return J.o("link", link, "tradingUser", J.o("id", u.id, "email", u.email, "phone", null, "accounts", accs), "refUser", null,
          "message", link == null ? "not linked" : "linked");
    });
    on("POST", "me/level/claim", r -> { // ClaimApiRequest {account_id}: the user's pending BTZ go to that account
      Store.User u = user(r);
      // account_id defaults to the user's main account. Whichever id is used must be the caller's
      // own, or acct throws 403.
      Store.Account a = acct(r, J.i(r.b(), s.mainAccount(u).id, "account_id"));
      JsonObject pending = pendingBtz(u);
      BigDecimal total = pending.get("total").getAsBigDecimal();
      // With no pending rewards, or a zero total, the claim is refused before anything is
      // credited.
      if (total.signum() <= 0) throw err(400, "Nothing to claim");
      s.credit(a, s.productId("BTZ"), total, "Reward", "BTZ claim");
      // Removed only after the credit, so a second claim finds nothing pending and gets 400.
      u.extra.remove("pending_btz");
      return J.o("result", true, "message", "Claimed", "amount", J.plain(total)); // ApiResponse {result, message}
    });
    // GET only previews a code. POST, which passes the signed-in user, redeems it (see promo).
    on("GET", "promo/([^/]+)", r -> promo(r.g(1), null));
    on("POST", "promo/([^/]+)", r -> promo(r.g(1), user(r)));
    on("GET", "merchant/invoices/([^/]+)", r -> invoice(r.g(1), user(r)));

    // ---- notifications ----
    on("POST", "notification/token|mobile_push_token", r -> {
      // The body is appended as it came, with no duplicate check, so registering the same token
      // twice stores it twice.
      list(user(r), "push_tokens").add(r.b());
      return J.o("result", true, "message", "registered", "users", J.a()); // ObderenIdResponse (mobile_push_token); notification/token reads nothing
    });
    on("PUT", "notification/device-deactivation", r -> J.o("success", true));
    // Both path groups are matched but ignored, and the count is always 0.
    on("GET", "notification/unread-count/([^/]+)/([^/]+)", r -> J.o("result", 0, "successMessage", "OK")); // NotificationCountResponse: no notices are kept

    // ---- bank accounts ----
    // GET answers MyBankAccounts (the user's accounts under "data"); the bank list is config/config.json's.
    on("GET", "me/bank_accounts", r -> {
      JsonObject out = new JsonObject();
      // The live array from the user's data is put under "data".
      out.add("data", list(user(r), "banks"));
      return out;
    });
    // Bodies: {bank_code, acc_no} (onboarding) or {user_id, bank_id, acc_no, acc_name}; answer AddBankResponse {result} and the account.
    on("POST", "me/bank_accounts", r -> {
      Store.User u = user(r);
      JsonObject b = r.b();
      String no = J.s(b, "acc_no"), name = J.s(b, "acc_name"), code = J.s(b, "bank_code");
      // bank_id from the body is the fallback. A bank_code that equals, ignoring case, the code of
      // a bank in the data replaces it with that bank's id.
      int bankId = J.i(b, 0, "bank_id");
      for (JsonElement e : d.getAsJsonArray("banks"))
        if (code != null && code.equalsIgnoreCase(J.s(e.getAsJsonObject(), "code"))) bankId = e.getAsJsonObject().get("id").getAsInt();
      // The number must be 6 to 20 characters of digits and hyphens: "123-456-7890" passes,
      // "12345" fails. A bank id still 0 after the code lookup also fails.
      if (no == null || !no.matches("[0-9-]{6,20}") || bankId == 0) throw err(400, "Invalid bank account");
      // Duplicates are found by exact acc_no among this user's accounts only; another user may add
      // the same number.
      for (JsonElement e : list(u, "banks")) if (no.equals(J.s(e.getAsJsonObject(), "acc_no"))) throw err(400, "Bank account already added");
      JsonObject bank = J.o("id", (int) s.nextId++, "bank_id", bankId, "acc_name", name == null || name.isBlank() ? u.email.replaceFirst("@.*", "") : name,
          "acc_no", no, "verify", 0);
      list(u, "banks").add(bank);
      // A copy carries the result flag, so "result" is not stored in the bank record itself.
      JsonObject out = bank.deepCopy();
      out.addProperty("result", true);
      return out;
    });
    on("DELETE", "me/bank_accounts/(\\d+)", r -> {
      if (!removeId(list(user(r), "banks"), r.gi(1))) throw err(404, "Bank account not found");
      return J.o("success", true);
    });

    // ---- address book ----
    on("GET", "assets/v1/address-books(/(\\d+))?", r -> J.o("userId", user(r).id, "addressBooks", list(user(r), "contacts"))); // AddressBookResponse
    on("POST", "assets/v1/address-books", r -> {
      Store.User u = user(r);
      String name = J.s(r.b(), "name");
      if (name == null || name.isBlank()) throw err(400, "name is required");
      // New contacts start with colour 0 and an empty wallet list, then take any wallets the body
      // lists through addWallet.
      JsonObject c = J.o("id", (int) s.nextId++, "name", name, "assignedColor", 0, "addressBookWallets", new JsonArray());
      list(u, "contacts").add(c);
      JsonElement ws = r.b().get("addressBookWallets");
      if (ws != null && ws.isJsonArray()) for (JsonElement w : ws.getAsJsonArray()) addWallet(c, w.getAsJsonObject());
      return c;
    });
    on("PATCH", "assets/v1/address-books/(\\d+)", r -> {
      JsonObject c = byId(list(user(r), "contacts"), r.gi(1));
      if (c == null) throw err(404, "Contact not found");
      String name = J.s(r.b(), "name");
      if (name != null && !name.isBlank()) c.addProperty("name", name);
      // A rename is copied into each of the contact's wallets, since addWallet stored the
      // contact's name in each wallet when it was added.
      for (JsonElement w : c.getAsJsonArray("addressBookWallets")) w.getAsJsonObject().add("addressBookName", c.get("name"));
      return c;
    });
    on("DELETE", "assets/v1/address-books/(\\d+)", r -> {
      if (!removeId(list(user(r), "contacts"), r.gi(1))) throw err(404, "Contact not found");
      return J.o("success", true);
    });
    on("POST", "assets/v1/address-books/wallets", r -> {
      JsonObject b = r.b();
      // The contact id comes from the body, under any of three key names. A missing id reads as 0
      // and matches no contact.
      JsonObject c = byId(list(user(r), "contacts"), J.i(b, 0, "addressBookId", "address_book_id", "contactId"));
      if (c == null) throw err(404, "Contact not found");
      return addWallet(c, b);
    });
    on("DELETE", "assets/v1/address-books/(\\d+)/wallets/(\\d+)", r -> {
      JsonObject c = byId(list(user(r), "contacts"), r.gi(1));
      // A missing contact and a missing wallet under it give the same 404.
      if (c == null || !removeId(c.getAsJsonArray("addressBookWallets"), r.gi(2))) throw err(404, "Wallet not found");
      return J.o("success", true);
    });
    on("GET", "validateCrypto", r -> {
      // A missing address is "" and fails every pattern. The type is upper-cased, so "btc" is
      // checked as BTC.
      String a = r.q.getOrDefault("address", ""), t = r.q.getOrDefault("type", "").toUpperCase();
      boolean ok = switch (t) {
        case "BTC" -> a.matches("(1|3)[1-9A-HJ-NP-Za-km-z]{25,34}|bc1[0-9a-z]{11,71}");
        case "XRP" -> a.matches("r[1-9A-HJ-NP-Za-km-z]{24,34}");
        // Any type other than BTC or XRP, including none, is checked as "0x" followed by 40 hex
        // digits.
        default -> a.matches("0x[0-9a-fA-F]{40}");
      };
      // error is null when the address passes.
      return J.o("result", ok, "error", ok ? null : "Invalid " + t + " address"); // ValidateCryptoResponse
    });

    // ---- moving money ----
    on("POST", "me/transfer/account", r -> {
      JsonObject b = r.b();
      // Both accounts go through acct, so each must belong to the caller. A missing id reads as 0
      // and gives 403.
      Store.Account from = acct(r, J.i(b, 0, "from_account_id", "fromAccountId", "from")), to = acct(r, J.i(b, 0, "to_account_id", "toAccountId", "to"));
      // An unknown product gives null, and the transfer is then asked for product 0.
      Integer pid = s.productId(J.s(b, "product_id", "productId", "product", "asset"));
      String e = s.transfer(from, to, pid == null ? 0 : pid, J.d(b, "amount"), "internal");
      if (e != null) throw err(400, e);
      fut.walletChanged(user(r));
      // The new transfer's id is read from the last entry of s.transfers. The Store lock held by
      // handle keeps any other transfer from landing in between.
      return J.o("success", true, "transfer_id", s.transfers.get(s.transfers.size() - 1).get("TransferId"));
    });
    on("POST", "futures/transfer", r -> { // FuturesTransferRequest {sender {userId, accountId, productId, amount}, receiver {userId, accountId}}: spot <-> futures
      JsonObject b = r.b(), sender = b.getAsJsonObject("sender"), receiver = b.getAsJsonObject("receiver");
      // Both sides must be the caller's accounts. Product and amount come from the sender part,
      // and the receiver's userId is not read.
      String e = s.transfer(acct(r, J.i(sender, 0, "accountId")), acct(r, J.i(receiver, 0, "accountId")), J.i(sender, 0, "productId"), J.d(sender, "amount"), "futures");
      if (e != null) throw err(400, e);
      fut.walletChanged(user(r));
      String id = String.valueOf(s.transfers.get(s.transfers.size() - 1).get("TransferId")); // TransferResponse {data {type, attributes {refId, transactionId}}, referenceNo}
      return J.o("data", J.o("type", "transfer", "attributes", J.o("refId", id, "transactionId", id)), "referenceNo", id);
    });
    on("POST", "assets/v1/transfer", r -> {
      JsonObject b = r.b();
      Store.User u = user(r);
      // A positive sender id must be one of the caller's accounts; otherwise the main account
      // pays.
      Store.Account from = J.i(b, 0, "sender") > 0 ? acct(r, J.i(b, 0, "sender")) : s.mainAccount(u);
      // The receiver is first looked up as an e-mail. Failing that, it is read as an account id
      // whose owner receives. Text that is neither leaves rx null.
      String to = J.s(b, "receiver", "email");
      Store.User rx = s.userByEmail(to);
      if (rx == null) try {
        Store.Account ra = s.account(Integer.parseInt(to));
        if (ra != null) rx = s.users.get(ra.userId);
      } catch (NumberFormatException ignored) {
      }
      Integer pid = s.productId(J.s(b, "productId", "product_id"));
      // A receiver that is missing or is the house user gets "Receiver not found" without any
      // transfer. Otherwise the receiver's main account is paid, and the body's comment goes to
      // the transfer as its note.
      String e = rx == null || rx == s.house ? "Receiver not found" : s.transfer(from, s.mainAccount(rx), pid == null ? 0 : pid, J.d(b, "amount"), J.s(b, "comment"));
      if (e != null) throw err(400, e);
      String now = Instant.now().toString();
      return J.o("status", "completed", "_id", String.valueOf(s.transfers.get(s.transfers.size() - 1).get("TransferId")), "name", "transfer",
          "data", s.transfers.get(s.transfers.size() - 1), "createdAt", now, "updatedAt", now);
    });
    on("POST", "assets/v1/convert/usdf", r -> convert(r, s.productId("USDF")));
    // A bare number is what "api/dust/<id>" becomes after handle strips its prefix. Without a
    // productId query, or with one that is not a JSON array, every small balance is listed. With
    // "[1,2]", only products 1 and 2 are listed.
    on("GET", "(\\d+)", r -> { // ?productId=[1,2] (a JSON array): those of the small balances, as the selection's total
      JsonArray out = new JsonArray(), all = dust(dustAcct(r, r.gi(1)));
      JsonElement ids = r.q.containsKey("productId") ? JsonParser.parseString(r.q.get("productId")) : null;
      for (JsonElement e : all)
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().contains(e.getAsJsonObject().get("productId"))) out.add(e);
      return out;
    });
    // Reached as "api/dust/<id>" like the GET above. The product list may come under any of three
    // keys, tried in turn.
    on("PUT", "(\\d+)", r -> { // ProductIdsRequest {products}: the small balances go into BTZ (the app's "convert to BTZ")
      Store.Account a = dustAcct(r, r.gi(1));
      JsonElement ids = r.b().get("products");
      if (ids == null) ids = r.b().get("productIds");
      if (ids == null) ids = r.b().get("product_ids");
      int btz = s.productId("BTZ");
      if (ids != null && ids.isJsonArray())
        for (JsonElement e : ids.getAsJsonArray()) {
          int pid = e.getAsInt();
          // The BTZ value is worked out before the skip test. BTZ itself, empty balances and
          // products with no price path to BTZ are left as they are.
          BigDecimal v = value(pid, a.free(pid), btz);
          if (pid == btz || a.free(pid).signum() <= 0 || v == null) continue;
          BigDecimal q = a.free(pid);
          // The whole free balance is debited, then its BTZ value is credited, cut to 4 decimals:
          // a value of 1.23456789 BTZ credits 1.2345. The answer is the small-balance list after
          // all conversions.
          s.debit(a, pid, q, "Convert", "small balance to BTZ");
          s.credit(a, btz, v.setScale(4, RoundingMode.DOWN), "Convert", "small balance from " + s.symbol(pid));
        }
      return dust(a);
    });
    // Form {accid, refid}: refid names the deposit ticket (createDepositTicket) the QR pays; asked again it
    // reports the same QR with the ticket's status. Answer DepositResponse.
    on("POST", "fiat/deposit/transfer/thb/deposit/qr", r -> {
      // The account id comes from the "accid" query parameter, and acct requires it to be the
      // caller's.
      Store.Account a = acct(r, J.i(J.o("a", r.q.get("accid")), 0, "a"));
      String ref = r.q.getOrDefault("refid", "");
      JsonObject t = s.ticket(ref);
      // A refid naming no ticket, or a ticket of another account, or one that is not a deposit,
      // opens a new THB deposit ticket. Its amount comes from the query, and a missing amount
      // makes it zero.
      if (t == null || t.get("AccountId").getAsInt() != a.id || !t.get("Kind").getAsString().equals("Deposit")) {
        BigDecimal amt = J.d(J.o("a", r.q.get("amount")), "a");
        t = s.newTicket("Deposit", a, s.productId("THB"), amt == null ? BigDecimal.ZERO : amt, BigDecimal.ZERO, "New", J.o("refid", ref));
      }
      // The expiry is set only the first time, 15 minutes after that request. Asking again reports
      // the same deadline rather than extending it.
      if (!t.has("ExpireAtSec")) t.addProperty("ExpireAtSec", Instant.now().plus(15, ChronoUnit.MINUTES).getEpochSecond());
      // With no refid, the ticket's request code stands in the "ref" field. The QR encodes the
      // request code either way.
      return J.o("result", true, "qrimg", qrPng(t.get("RequestCode").getAsString()), "ref", ref.isEmpty() ? t.get("RequestCode") : ref,
          "ticket_id", t.get("TicketNumber"), "status", t.get("Status"), "amount", t.get("Amount"), "date", Instant.now().toString(),
          "expirationUnixTimestamp", t.get("ExpireAtSec"));
    });
    on("DELETE", "fiat/deposit/transfer/thb/deposit/(\\d+)", r -> {
      JsonObject t = s.ticket(r.g(1));
      // The ticket must belong to an account of the caller. A missing ticket and another user's
      // ticket give the same 404.
      if (t == null || s.account(t.get("AccountId").getAsInt()).userId != user(r).id) throw err(404, "Ticket not found");
      // Only a ticket still in "New" can be cancelled. Any other status is named in the 400.
      if (!t.get("Status").getAsString().equals("New")) throw err(400, "Ticket is " + t.get("Status").getAsString());
      s.setTicketStatus(t, "UserCancelled");
      return J.o("result", true, "ticket_number", t.get("TicketNumber"), "status", "UserCancelled"); // CancelDepositResponse
    });
    on("GET", "me/(\\d+)/deposit-check/([^/]+)", r -> {
      Store.Account a = acct(r, r.gi(1));
      // A product the Store does not know gives null, which lists the account's deposit tickets of
      // every product.
      Integer pid = s.productId(r.g(2));
      JsonArray out = new JsonArray();
      for (JsonObject t : s.tickets)
        if (t.get("AccountId").getAsInt() == a.id && t.get("Kind").getAsString().equals("Deposit") && (pid == null || t.get("AssetId").getAsInt() == pid))
          out.add(t);
      return out;
    });
    on("GET", "activity/(\\d+)/ledger-entry/(\\d+)", r -> {
      Store.Account a = acct(r, r.gi(1));
      JsonArray out = new JsonArray();
      for (JsonObject e : s.ledger)
        if (e.get("account_id").getAsInt() == a.id && (r.gi(2) == 0 || e.get("product_id").getAsInt() == r.gi(2))) out.add(e);
      return out;
    });

    // ---- balances (BalancesResponse {balances: [AccountPosition]}) of the user's first account ----
    on("GET", "balances/(\\d+)(/(\\d+))?", r -> {
      Store.User u = user(r);
      // The first path number is a user id and must be the caller's. The positions are always
      // those of the main account.
      if (r.gi(1) != u.id) throw err(403, "User " + r.g(1) + " is not you");
      Store.Account a = s.mainAccount(u);
      JsonArray out = new JsonArray();
      // The optional third group narrows the list: "balances/7" lists every product,
      // "balances/7/3" only product 3.
      for (int pid : s.products.keySet()) if (r.g(3) == null || pid == r.gi(3)) out.add(s.position(a, pid));
      return J.o("balances", out);
    });

    // ---- futures keys (gateway side) ----
    on("GET", "me/(\\d+)/futures-key", r -> { // FuturesApiKeySecret {apiKey, secretKey}
      Store.User u = user(r);
      // Called only for its ownership check, which throws 403.
      acct(r, r.gi(1));
      fut.futuresAccount(u);
      // Only entries with more than two elements count here. compRegister stores two-element
      // simulator keys, and those are skipped. An existing futures key is handed back as it is.
      for (Map.Entry<String, String[]> e : s.apiKeys.entrySet())
        if (e.getValue()[0].equals(String.valueOf(u.id)) && e.getValue().length > 2) return J.o("apiKey", e.getKey(), "secretKey", e.getValue()[1]);
      String key = s.token(), secret = s.token();
      // The third element "futures" marks the key as a futures key. This mark is what the
      // futures-user delete route looks for.
      s.apiKeys.put(key, new String[] {String.valueOf(u.id), secret, "futures"});
      return J.o("apiKey", key, "secretKey", secret, "futures_account_id", fut.futuresAccount(u));
    });

    // ---- KYC ----
    on("POST", "kyc/notification", r -> { // KycNotifRequest {application_id, type, status}
      Store.User u = user(r);
      JsonObject b = r.b();
      String status = J.s(b, "status");
      // A missing status counts as "submitted".
      u.kycStatus = status == null ? "submitted" : status;
      // approved or completed (ignoring case) raises the level to at least 1. No notification ever
      // lowers it.
      if ("approved".equalsIgnoreCase(u.kycStatus) || "completed".equalsIgnoreCase(u.kycStatus)) u.kycLevel = Math.max(u.kycLevel, 1);
      // Every notification is kept, in arrival order, for kyc/activity.
      list(u, "kyc").add(b);
      return J.o("success", true, "status", u.kycStatus, "kyc_level", u.kycLevel);
    });
    on("POST", "kyc/nfc", r -> { // the KYC page's upload of the chip read the app handed it (KycNfcResultModel {ok, code, data}; path and answer guessed: the page is not in the app)
      Store.User u = user(r);
      JsonObject b = r.b();
      // ok is true only when the body has "ok" set to a JSON true.
      boolean ok = b.has("ok") && b.get("ok").getAsBoolean();
      JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : new JsonObject();
      // Every upload is kept, successful or not, and nfc_reads counts them, this one included.
      list(u, "nfc").add(b);
      // A chip read (the chip took the keys of the details typed and gave its data group back) verifies the
      // identity: level 1, which the app's KYC check reads (GetAccountInfo VerificationLevel); the full KYC stays submitted.
      if (ok) { u.kycStatus = "submitted"; u.kycLevel = Math.max(u.kycLevel, 1); }
      // Logs each upload on standard output. data's passport number is printed, or null when it is
      // absent.
      System.out.println("[stand-in] kyc nfc result for " + u.email + ": ok=" + ok + " code=" + J.i(b, 0, "code")
          + " passport=" + J.s(data, "passportNumber"));
      return J.o("success", ok, "kyc_status", u.kycStatus, "nfc_reads", list(u, "nfc").size());
    });
    on("GET", "kyc/activity", r -> { // KycActivityResponse: the user's KYC progress from the kyc/notification records
      Store.User u = user(r);
      JsonArray recs = list(u, "kyc");
      // The records are walked in order, so for the application id and the renew and EDD flags the
      // latest record wins.
      Integer appId = null, appSubmit = null;
      List<String> steps = new ArrayList<>();
      Boolean renewDone = null, renewAsk = null, eddDone = null;
      boolean eddAsked = false;
      for (JsonElement e : recs) {
        JsonObject k = e.getAsJsonObject();
        String type = J.s(k, "type"), st = J.s(k, "status");
        int app = J.i(k, 0, "application_id");
        if (app != 0) appId = app;
        // appSubmit ends as the application id of the last record whose status is "submitted".
        if (app != 0 && st != null && st.equalsIgnoreCase("submitted")) appSubmit = app;
        // steps lists each distinct type once, in the order first seen.
        if (type != null && !steps.contains(type)) steps.add(type);
        boolean done = st != null && (st.equalsIgnoreCase("approved") || st.equalsIgnoreCase("completed"));
        // For example, records typed "kyc_renew", first "submitted" and then "approved", leave
        // renewAsk true and renewDone true.
        if (type != null && type.toLowerCase().contains("renew")) { renewAsk = true; renewDone = done; }
        if (type != null && type.toLowerCase().contains("edd")) { eddAsked = true; eddDone = done; }
      }
      boolean completed = "approved".equalsIgnoreCase(u.kycStatus) || "completed".equalsIgnoreCase(u.kycStatus);
      // kyc_version is the record count as a string, or null with no records. isEddCompleted is
      // null when no EDD record exists, and otherwise the done flag of the last one.
      return J.o("id", u.id, "app_id", appId, "app_id_submit", appSubmit, "kyc_version", recs.size() == 0 ? null : String.valueOf(recs.size()),
          "isLv1", u.kycLevel >= 1, "isGlKycCompleted", completed, "isKycRenewComplete", renewDone, "isKycRenewNotification", renewAsk,
          "steps", J.a(steps), "isEddCompleted", eddDone == null ? (eddAsked ? false : null) : eddDone, "isEddRequired", eddAsked);
    });
    // ---- futures test-net user ----
    on("DELETE", "futures/testnet/user", r -> { // FuturesUserDeleteModel {authorization}: the bearer session's user; drops the caller's futures state and futures keys (ResponseBody; guessed)
      String auth = J.s(r.b(), "authorization"); // "Bearer <session token>" (SettingFragment)
      if (auth == null || auth.isBlank()) throw err(400, "authorization is required");
      // The "Bearer " prefix is removed, ignoring case, and the token left over must name a live
      // session. An unknown token gives 401.
      Store.User u = s.userByToken(auth.replaceFirst("(?i)^Bearer\\s+", "").trim());
      if (u == null) throw err(401, "Not Authorized: session expired");
      // When the request carries its own session token too, it must name the same user as the
      // body's token, or the answer is 403.
      if (r.c.token != null && !r.c.token.isEmpty() && s.userByToken(r.c.token) != u) throw err(403, "authorization names another user");
      Futures.FUser f = fut.fusers.remove(u.id);
      int keys = 0;
      // The iterator's remove deletes entries during the walk. Only keys of this user tagged
      // "futures" go; the simulator's two-element keys stay.
      for (java.util.Iterator<Map.Entry<String, String[]>> it = s.apiKeys.entrySet().iterator(); it.hasNext();) {
        String[] v = it.next().getValue();
        if (v[0].equals(String.valueOf(u.id)) && v.length > 2 && "futures".equals(v[2])) { it.remove(); keys++; }
      }
      // 404 only when there was neither futures state nor a futures key. Otherwise the answer
      // counts what was dropped.
      if (f == null && keys == 0) throw err(404, "No futures test-net user");
      return J.o("success", true, "user_id", u.id, "futures_account_id", f == null ? null : f.account, "deleted_keys", keys,
          "open_positions_dropped", f == null ? 0 : f.pos.size(), "open_orders_dropped", f == null ? 0 : f.orders.size());
    });
    // ---- staking / earn ----
    on("GET", "(api/)?v1/staking/account/(\\d+)/configs", r -> {
      // Called for the ownership check on the account; the configs are the same for every account.
      acct(r, r.gi(2));
      return J.o("result", true, "data", stakingProducts());
    });
    on("GET", "(api/)?v1/staking/account/(\\d+)", r -> {
      Store.Account a = acct(r, r.gi(2));
      JsonArray out = new JsonArray();
      // Only the stakes opened from this account are listed. Each is recomputed by stakeView at
      // request time.
      for (JsonElement e : list(user(r), "stakes")) if (e.getAsJsonObject().get("account_id").getAsInt() == a.id) out.add(stakeView(e.getAsJsonObject()));
      return J.o("result", true, "data", out);
    });
    on("POST", "(api/)?v1/staking/opt-in", r -> optIn(r));
    // The optional "(api/)" group makes "earning/..." the second group's match, but no group is
    // read here.
    on("GET", "(api/)?earning/v1/staking/contracts", r -> {
      Store.User u = user(r);
      String st = r.q.getOrDefault("status", "");
      JsonArray out = new JsonArray();
      for (JsonElement e : list(u, "stakes")) {
        JsonObject k = stakeView(e.getAsJsonObject());
        // status is a comma list: "on_going,waiting" keeps both and drops completed stakes. An
        // empty status keeps every stake.
        if (!st.isEmpty() && !List.of(st.split(",")).contains(k.get("status").getAsString())) continue;
        // term_config_id is a 1-based position in the data's stakingProducts (see stakingProduct).
        JsonObject prod = stakingProduct(k.get("term_config_id").getAsInt());
        out.add(J.o("id", String.valueOf(k.get("id")), "type", "staking-contract",
            "attributes", J.o("id", String.valueOf(k.get("id")), "amount", k.get("amount"), "status", k.get("status"), "startDate", k.get("start_date"),
                "endDate", k.get("end_date"), "autoRenew", false, "isStakingContractEnding", k.get("status").getAsString().equals("waiting"),
                "metadata", "{}", "createdAt", k.get("start_date"), "updatedAt", k.get("start_date"), "cumulativeInterest", k.get("interest"),
                "estimatedInterest", k.get("total_interest"), "cumulativeAmount", k.get("amount"), "annualYield", k.get("interest_rate"),
                "additionalAnnualYield", BigDecimal.ZERO),
            "relationships", J.o("stakingTerm", J.o("data", J.o("attributes", J.o("days", prod.get("days"), "annualYield", prod.get("rate")))),
                "stakingProduct", J.o("data", J.o("attributes", J.o("name", prod.get("name"), "code", prod.get("code"), "productId", prod.get("productId"),
                    "productName", prod.get("productName"), "isPublic", true, "isActive", true, "provider", "freedom_card"))))));
      }
      return J.o("data", out, "meta", J.o("total", out.size(), "take", 100, "skip", 0));
    });

    // ---- trading simulator (TorveLioApi, under the trading base URL .../api/) ----
    on("GET", "mock-trade/accounts/(\\d+)/initial-units", r -> { // InitialUnitData
      // Called for the ownership check. The initial units come straight from the competition data.
      acct(r, r.gi(1));
      return J.o("initial_units", d.getAsJsonObject("competition").get("initialFunds"), "status_msg", "OK", "status_code", "200", "status_name", "OK");
    });
    on("GET", "mock-trade/accounts/(\\d+)/users", r -> { // ?userId&season -> MockRegistrationInfoResponse {status, users}
      Store.User u = user(r);
      acct(r, r.gi(1));
      String key = r.q.get("season");
      JsonArray users = new JsonArray();
      for (JsonElement e : seasons()) {
        String k = e.getAsJsonObject().get("key").getAsString();
        // A user counts as registered for a season when their data holds "season_<key>", which
        // compRegister writes. Without a season query every registered season is listed.
        if ((key == null || key.isEmpty() || key.equals(k)) && u.extra.has("season_" + k)) users.add(registered(u, u.extra.getAsJsonObject("season_" + k)));
      }
      return J.o("success", true, "status", 200, "statusCode", 200, "message", users.isEmpty() ? "not registered" : "registered", "error", null, "users", users);
    });
    on("POST", "mock-trade/accounts/(\\d+)/agreement", r -> { // AgreementRequest {agreement_id, version} -> AgreementResponse
      Store.User u = user(r);
      acct(r, r.gi(1));
      JsonObject b = r.b();
      JsonArray mine = list(u, "agreements");
      // Each acceptance is appended with a new id, so accepting the same agreement twice stores
      // two records. The answer lists them all.
      mine.add(J.o("id", (int) s.nextId++, "agreement_id", J.i(b, 0, "agreement_id", "id"), "version", J.i(b, 0, "version"), "user_id", u.id,
          "accepted_time_stamp", Instant.now().toString()));
      return J.o("success", true, "status", "200", "statusCode", 200, "message", "accepted", "error", null, "agreements", mine);
    });
    // season_id comes from the body (see compRegister for unknown keys).
    on("POST", "mock-trade/accounts/(\\d+)/register", r -> compRegister(r, r.gi(1), J.s(r.b(), "season_id"))); // RegisterMivaToRequest -> TorveLioRegisteredUserData
    on("GET", "mock-trade/config", r -> { // TorveLioConfigResponse {status, configuration: {active_seasons, agreement, initial_funds}}
      JsonArray active = new JsonArray();
      // is_active is worked out by seasons() from the dates at request time, not read from stored
      // data.
      for (JsonElement e : seasons()) if (e.getAsJsonObject().get("is_active").getAsBoolean()) active.add(e);
      // The first agreement in the data is offered, always as version 1.
      JsonObject agreement = d.getAsJsonObject("competition").getAsJsonArray("agreements").get(0).getAsJsonObject();
      return J.o("status", 200, "configuration", J.o("active_seasons", active, "agreement", J.o("agreement_id", agreement.get("id"), "version", 1),
          "ap_url", null, "initial_funds", J.a(d.getAsJsonObject("competition").get("initialFunds"))));
    });
    on("GET", "mock-trade/seasons/([^/]+)", r -> { // SeasonDetailResponse
      for (JsonElement e : seasons())
        if (e.getAsJsonObject().get("key").getAsString().equals(r.g(1)))
          return J.o("success", true, "status", 200, "statusCode", 200, "Status", "OK", "message", null, "error", null, "Season", e);
      // Reached only when no season's key equals the path segment.
      throw err(404, "Season not found");
    });
  }

  JsonObject me(Store.User u) {
    JsonArray accounts = new JsonArray();
    JsonArray holdings = new JsonArray();
    int btz = s.productId("BTZ");
    int futuresAccount = fut.futuresAccount(u); // every user has a futures account; the app finds it by account_type_id 5
    for (int id : u.accounts) {
      // The first account is spot, type 1. The futures account is type 5. Any other account is
      // type 2, and every account after the first is labelled "futures" in "type".
      accounts.add(J.o("id", id, "ap_account_id", id, "account_type_id", id == u.accounts.get(0) ? 1 : id == futuresAccount ? 5 : 2, "type", id == u.accounts.get(0) ? "spot" : "futures"));
      // Each account's BTZ holding, with the user's KYC level repeated on every entry.
      holdings.add(J.o("ap_user_id", u.id, "account_id", id, "account_name", s.account(id).name, "verification_level", u.kycLevel,
          "type", id == u.accounts.get(0) ? "spot" : "futures", "btz", s.account(id).amt(btz)));
    }
    // UserResponse and ObderenUserResponse (levels: BTZ holding, badges) read the same answer.
    return J.o("id", u.id, "email", u.email, "ap_user_id", u.id, "kyc_name", null, "kyc_name_th", null, "affiliate_id", 0, "user_tag", u.referral,
        "default_account_id", u.accounts.get(0), "global_account_id", u.accounts.get(0), "social_id", u.referral, "referral_id", 0,
        "create_date", null, "global_consent", 1, "transfer_consent", 1, "display_name", mask(u.email), "user_role", "user", "is_global", 1,
        "email_verified", u.verified ? 1 : 0, "kyc_level", u.kycLevel, "kyc_status", u.kycStatus, "pdpa_accepted", u.pdpa ? 1 : 0, "is_company", 0,
        "profile_picture", null, "country", u.country, "language", u.language, "use_2fa", u.use2fa, "accountList", accounts,
        "username", u.email, "rank", null, "last_claimed_at", null, "last_calculated_at", null, "accounts_btz_holding", holdings,
        "badges", u.extra.has("badges") ? u.extra.getAsJsonArray("badges").deepCopy() : J.a(),
        "displaying_badges", J.a(), "staked_btz", "0", "pending_btz", pendingBtz(u));
  }

  /** The user's BTZ rewards not claimed yet, by kind (referral, accumulation, cashback, sharing_btz, reward_kyc), and their total. */
  JsonObject pendingBtz(Store.User u) {
    // Stored kinds overwrite the five zero defaults and add to the total. A kind outside the five
    // is still listed and counted. For example, {"referral": 5, "cashback": 2.5} gives a total of
    // 7.5. Every stored value must be numeric.
    JsonObject by = u.extra.has("pending_btz") ? u.extra.getAsJsonObject("pending_btz") : new JsonObject();
    JsonObject out = J.o("referral", 0, "accumulation", 0, "cashback", 0, "sharing_btz", 0, "reward_kyc", 0);
    BigDecimal total = BigDecimal.ZERO;
    for (String k : by.keySet()) {
      out.add(k, by.get(k));
      total = total.add(by.get(k).getAsBigDecimal());
    }
    out.add("total", J.el(total));
    return out;
  }

  /** ConfigResponse: the banks (all_banks by bank id, all_banks_use the ids of those offered, as the add-account grid filters all_banks by key; bank_code id -> code), icon base. */
  JsonObject bankConfig() {
    // Keyed by bank id as a string. A bank with id 2 and code "X" appears as all_banks["2"], as
    // "2" in all_banks_use, and as bank_code["2"] = "X". Every bank in the data is offered.
    JsonObject all = new JsonObject(), codes = new JsonObject();
    JsonArray use = new JsonArray();
    for (JsonElement e : s.data.getAsJsonArray("banks")) {
      JsonObject k = e.getAsJsonObject();
      String code = k.get("code").getAsString();
      // No icon: the stand-in has no bank art (and the host's Glide loads reach no server), so BankAdapter shows its own shape.
      all.add(k.get("id").getAsString(), J.o("code", code, "name", k.get("name"), "name_th", k.get("name_th"), "icon", null));
      use.add(k.get("id").getAsString());
      codes.addProperty(k.get("id").getAsString(), code);
    }
    return J.o("all_banks", all, "all_banks_use", use, "bank_code", codes, "icon_baseurl", "https://content.app.example/banks/",
        "api_url", null, "confirm_url", null, "d1", null);
  }

  /** The QR code of text as the ticket's qrimg carries it: a base64 PNG data URI (DepositStateObserver decodes it). */
  static String qrPng(String text) {
    try {
      // A 250 by 250 QR matrix, drawn one pixel per matrix cell: black where the cell is set,
      // white elsewhere. Any encoding or image failure becomes an IllegalStateException.
      com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 250, 250);
      java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < m.getHeight(); y++)
        for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      javax.imageio.ImageIO.write(img, "png", out);
      return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static String mask(String email) {
    int at = email.indexOf('@');
    return at <= 2 ? email : email.substring(0, 2) + "***" + email.substring(at);
  }

  JsonObject country(String code) {
    // Matched ignoring case. An unknown code, or null, comes back as an entry whose code and name
    // are both that value.
    for (JsonElement e : s.data.getAsJsonArray("countries"))
      if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
    return J.o("code", code, "name", code);
  }

  /** Products with their deposit/withdraw networks: one account provider per product, on the product's network (data.json). */
  JsonObject productsApi() {
    JsonArray out = new JsonArray();
    JsonObject prefix = new JsonObject();
    for (JsonObject p : s.products.values()) {
      // The provider's id equals the product's id. withdraw_min is twice the product's fee: a fee
      // of "0.0005" gives 0.001. Only the XRP network asks for a destination tag.
      int id = p.get("id").getAsInt();
      String net = p.get("network").getAsString();
      // Each network is listed with an empty prefix. Products on the same network share one key.
      prefix.addProperty(net, "");
      boolean fiat = p.get("type").getAsString().equals("NationalCurrency");
      JsonObject provider = J.o("product_id", id, "account_provider_id", id, "display_name", net, "network", net,
          "template_type", fiat ? "Standard" : "ToExternalAddress", "withdraw_min", new BigDecimal(p.get("fee").getAsString()).doubleValue() * 2,
          "deposit_min", 0.0, "deposit_enable", true, "withdraw_enable", true, "destination_tag", net.equals("XRP"), "destination_product_id", id);
      out.add(J.o("id", id, "symbol", p.get("symbol"), "full_name", p.get("name"), "account_providers", J.a(provider)));
    }
    return J.o("network_txid_prefix", prefix, "products", out);
  }

  /** Product config: every product and instrument offered in every region, instruments grouped by quote product. */
  JsonObject productConfig() {
    JsonArray all = new JsonArray(), filters = new JsonArray(), futs = new JsonArray();
    for (int id : s.products.keySet()) all.add(id);
    // Two passes over the quote products. The first keeps only THB and the second everything else,
    // so the THB group comes first among the filters. A quote product with no instruments gets no
    // group.
    for (boolean fiat : new boolean[] {true, false}) // the region's fiat market (THB, the app's default quote) is its first tab
    for (JsonObject p : s.products.values()) {
      JsonArray ids = new JsonArray();
      for (Store.Instrument in : s.instruments.values()) if (in.quote == p.get("id").getAsInt()) ids.add(in.id);
      if (!ids.isEmpty() && fiat == p.get("symbol").getAsString().equals("THB")) filters.add(J.o("name", p.get("symbol"), "instruments", ids));
    }
    JsonObject loc = new JsonObject(), locIn = new JsonObject(), min = new JsonObject(), prefix = new JsonObject();
    // s.productId gives the USDS id. The Integer result is unboxed here.
    int usds = s.productId("USDS"); // the simulator's cash: its region ("fm") lists the USDS market alone, the others all but it
    for (String region : new String[] {"gl", "th", "fm", "GL", "TH"}) {
      JsonArray ids = new JsonArray(), fs = new JsonArray();
      // The "fm" region lists every product and only the USDS filter group. Each other region
      // lists every product but USDS and every group but USDS.
      for (JsonElement id : all) if (region.equals("fm") || id.getAsInt() != usds) ids.add(id);
      for (JsonElement f : filters) if (region.equals("fm") == f.getAsJsonObject().get("name").getAsString().equals("USDS")) fs.add(f);
      loc.add(region, ids);
      locIn.add(region, J.o("filters", fs));
    }
    for (Futures.Sym y : fut.syms.values()) futs.add(y.symbol);
    // The minimum buy or sell of each instrument is its quantity increment.
    for (Store.Instrument in : s.instruments.values()) min.addProperty(in.symbol, in.qtyInc.doubleValue());
    for (JsonObject p : s.products.values()) prefix.addProperty(p.get("symbol").getAsString(), p.get("network").getAsString());
    return J.o("location_products", loc, "location_instruments", locIn, "BTZProductID", s.productId("BTZ"), "product_transaction_except", J.a(),
        "instrument_buysell_except", J.a(), "minimum_buysell", min, "minimum_fiat_withdraw", 100, "enable_switch_account", true,
        "enable_customer_verify_slip", false, "enable_transfers", true, "products_wallet_prefix", prefix, "usdf_products", J.a(s.productId("USDT")),
        "fiat_onramp_currencies", J.a("THB"), "fiat_onramp_currencies_withdraw", J.a("THB"), "fiat_onramp_currencies_deposit", J.a("THB"),
        "trusted_domains", J.a("exchange.example", "app.example"), "futures_instruments", J.a(J.o("name", "USDT", "instruments", futs)),
        "futures_leverage", J.a(J.a(1, 5, 10, 20), J.a(1, 10, 25, 50), J.a(1, 25, 50, 100, 125)),
        "network_txid_prefix", prefix, "products", J.a(s.products.values().stream().map(s::productJson).toList()),
        "maintenance", s.data.get("productMaintenance"),
        // ShortCutData {th, gl}: the dashboard menu's shortcuts (ShortCut {name, position, new, beta, disabled}) per region
        "location_shortcut", J.o("gl", s.data.get("shortcuts"), "th", s.data.get("shortcuts")),
        "location_shortcut_android", J.o("gl", s.data.get("shortcuts"), "th", s.data.get("shortcuts")));
  }

  JsonObject addWallet(JsonObject contact, JsonObject b) {
    // The address is required; the other wallet fields may be null. coin may come as "coin" or
    // "symbol", and the tag as "destinationTag" or "destination_tag".
    String address = J.s(b, "address");
    if (address == null || address.isBlank()) throw err(400, "address is required");
    JsonObject w = J.o("id", (int) s.nextId++, "addressBookId", contact.get("id"), "addressBookName", contact.get("name"), "name", J.s(b, "name"),
        "address", address, "coin", J.s(b, "coin", "symbol"), "network", J.s(b, "network"), "destinationTag", J.s(b, "destinationTag", "destination_tag"));
    // Added to the contact's live wallet array. The wallet copies the contact's name at this
    // moment, and the PATCH route refreshes it later.
    contact.getAsJsonArray("addressBookWallets").add(w);
    return w;
  }

  /**
   * A merchant invoice of the data's "invoices" (id -> {merchant, product, amount[, status]}), payable
   * into the house account (the merchants' account here): InvoiceResponse. It is "paid" once a
   * transfer to that account carries its transaction id (the app's invoice payment sends it as Notes);
   * a second payment of it is refused (Store.transfer).
   */
  JsonElement invoice(String id, Store.User u) {
    JsonObject all = s.data.has("invoices") ? s.data.getAsJsonObject("invoices") : new JsonObject();
    // The id must be a key of the invoices and 1 to 9 digits long, which keeps the
    // Integer.parseInt below in range.
    if (!all.has(id) || !id.matches("\\d{1,9}")) throw err(404, "Invoice not found");
    JsonObject inv = all.getAsJsonObject(id);
    Store.Account to = s.mainAccount(s.house);
    String status = inv.has("status") ? inv.get("status").getAsString() : "pending";
    // A payment recorded by the Store overrides any stored status, so a paid invoice reads "paid"
    // whatever the data says.
    if (s.invoicePaid(id)) status = "paid";
    String merchant = inv.get("merchant").getAsString();
    return J.o("id", Integer.parseInt(id), "transaction_id", id, "ap_merchant_id", s.house.id, "ap_user_id", s.house.id, "ap_account_id", to.id,
        "product_id", s.productId(inv.get("product").getAsString()), "amount", inv.get("amount").getAsString(), "result", true,
        "status", status, "display_name", merchant, "username", merchant);
  }

  JsonElement promo(String code, Store.User u) {
    JsonObject promos = s.data.has("promos") ? s.data.getAsJsonObject("promos") : new JsonObject();
    JsonObject p = null;
    // Keys are matched ignoring case. When several keys differ only in case, the last one in the
    // object wins.
    for (Map.Entry<String, JsonElement> e : promos.entrySet()) if (e.getKey().equalsIgnoreCase(code)) p = e.getValue().getAsJsonObject();
    if (p == null) throw err(404, "Invalid promo code");
    // The title joins amount and product, so an amount of "100" in BTZ reads "100 BTZ".
    String title = p.get("amount").getAsString() + " " + p.get("product").getAsString(); // Promo {title, description}
    if (u == null) return J.o("title", title, "description", "Promo code " + code.toUpperCase() + ": " + title);
    JsonArray used = list(u, "promos");
    // Each user may redeem a code once. Codes are stored upper-case and compared ignoring case, so
    // "abc" and "ABC" count as the same code.
    for (JsonElement e : used) if (e.getAsString().equalsIgnoreCase(code)) throw err(400, "Promo code already used");
    used.add(code.toUpperCase());
    Integer pid = s.productId(p.get("product").getAsString());
    // The promo is credited to the user's main account.
    s.credit(s.mainAccount(u), pid, new BigDecimal(p.get("amount").getAsString()), "Promo", "promo " + code.toUpperCase());
    return J.o("title", title, "description", title + " credited");
  }

  /** Value of qty of product in product `to` at the last prices (directly or through USDT). */
  BigDecimal value(int product, BigDecimal qty, int to) {
    // The first instrument that links the two products in either direction decides the price.
    // Selling through base/quote multiplies by the last price. Going the other way divides by it
    // to 12 decimals, rounded down.
    if (product == to) return qty;
    for (Store.Instrument in : s.instruments.values()) {
      if (in.base == product && in.quote == to) return qty.multiply(in.last);
      if (in.base == to && in.quote == product) return qty.divide(in.last, 12, RoundingMode.DOWN);
    }
    int usdt = s.productId("USDT");
    // With no direct instrument, the path goes through USDT. For example, 2 of A with A/USDT at 3
    // is 6 USDT, and with B/USDT at 2 those 6 USDT are 3 of B. The recursion ends because the
    // second call involves USDT.
    if (product != usdt && to != usdt) {
      BigDecimal mid = value(product, qty, usdt);
      return mid == null ? null : value(usdt, mid, to);
    }
    // Null means no price path: a product with no market, or USDT with no direct instrument to the
    // target.
    return null;
  }

  /** ConvertToUSDFRequest {accountId, products: [{productId, amount}]} -> ConversionResponse {items: [{productId, amount, result, reason}], message}. */
  JsonElement convert(Req r, int to) {
    JsonObject b = r.b();
    Store.User u = user(r);
    // A positive accountId must be the caller's; otherwise the main account converts.
    Store.Account a = J.i(b, 0, "accountId") > 0 ? acct(r, J.i(b, 0, "accountId")) : s.mainAccount(u);
    JsonArray items = new JsonArray();
    JsonElement ps = b.get("products");
    int usdt = s.productId("USDT"), done = 0;
    if (ps != null && ps.isJsonArray())
      for (JsonElement e : ps.getAsJsonArray()) {
        JsonObject p = e.getAsJsonObject();
        int pid = J.i(p, 0, "productId");
        BigDecimal amt = J.d(p, "amount");
        String why = null;
        // The value is taken in USDT and credited in the target product one for one, cut to 2
        // decimals.
        BigDecimal v = amt == null || !s.products.containsKey(pid) ? null : value(pid, amt, usdt);
        // The reasons are checked in this order: bad amount or unknown product, already the
        // target, insufficient free balance, no price. Only the first reason that applies is
        // reported.
        if (amt == null || amt.signum() <= 0 || !s.products.containsKey(pid)) why = "Invalid amount";
        else if (pid == to) why = "Already " + s.symbol(to);
        else if (a.free(pid).compareTo(amt) < 0) why = "Insufficient funds";
        else if (v == null) why = "No price for " + s.symbol(pid);
        // Each item stands alone. A failed item changes nothing, and the items before and after it
        // still convert.
        if (why == null) {
          s.debit(a, pid, amt, "Convert", "to " + s.symbol(to));
          s.credit(a, to, v.setScale(2, RoundingMode.DOWN), "Convert", "from " + s.symbol(pid));
          done++;
        }
        // A converted item reports the credited amount. A failed one reports the requested amount,
        // or 0 when none was given.
        items.add(J.o("productId", pid, "amount", why == null ? v.setScale(2, RoundingMode.DOWN) : amt == null ? 0 : amt, "result", why == null, "reason", why));
      }
    if (items.isEmpty()) throw err(400, "No products to convert");
    // For example, "2 of 3 converted to USDF".
    return J.o("items", items, "message", done + " of " + items.size() + " converted to " + s.symbol(to));
  }

  /** The small-balance routes' path id: the app sends its user id (TransferViewModel: SharedPrefs.getUserId), which names the user's main account; an account id names that account. */
  Store.Account dustAcct(Req r, int id) {
    // When an account id equals the caller's user id, the path is read as the user id and gives
    // the main account.
    return id == user(r).id ? s.mainAccount(user(r)) : acct(r, id);
  }

  JsonArray dust(Store.Account a) { // ProductTransactionRecord: the small balances (under 10 USDT) and their worth in BTZ
    JsonArray out = new JsonArray();
    int usdt = s.productId("USDT"), btz = s.productId("BTZ");
    for (int pid : s.products.keySet()) {
      BigDecimal q = a.free(pid), v = value(pid, q, usdt), inBtz = value(pid, q, btz);
      // USDT, BTZ, empty balances and products with no price path to either are left out. So are
      // balances worth 10 USDT or more: 9.99 is listed, 10 is not.
      if (pid == usdt || pid == btz || q.signum() <= 0 || v == null || inBtz == null || v.compareTo(BigDecimal.TEN) >= 0) continue;
      // The amount in BTZ is cut to 4 decimals, and with no fee the total equals it.
      out.add(J.o("accountId", a.id, "productId", pid, "productName", s.symbol(pid), "productSymbol", s.symbol(pid), "productAmount", q,
          "amountInBtz", inBtz.setScale(4, RoundingMode.DOWN), "fee", 0, "totalAmountInBtz", inBtz.setScale(4, RoundingMode.DOWN)));
    }
    return out;
  }

  /** The amount that all users staked on a staking config (its current cap). */
  BigDecimal staked(int configId) {
    BigDecimal sum = BigDecimal.ZERO;
    // Sums every stake of every user on this config, including stakes already claimed.
    for (Store.User u : s.users.values())
      for (JsonElement e : list(u, "stakes"))
        if (e.getAsJsonObject().get("term_config_id").getAsInt() == configId) sum = sum.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
    return sum;
  }

  JsonArray stakingProducts() {
    JsonArray out = new JsonArray();
    // Config ids are 1-based positions in the data's list. i has already been incremented when
    // current_cap is built, so staked(i - 1) reads this product's own id.
    int i = 1;
    for (JsonElement e : s.data.getAsJsonArray("stakingProducts")) {
      JsonObject p = e.getAsJsonObject();
      out.add(J.o("id", i++, "code", p.get("code"), "product_id", p.get("productId"), "product_name", p.get("productName"), "name", p.get("name"),
          "terms_in_days", p.get("days"), "interest_rate", p.get("rate"), "min_amount", p.get("min"), "active", 1,
          // StakingConfig's own fields: one coin (product_id1), a cap of 1000000 with what all users staked on it so far, the user limits
          "product_id1", p.get("productId"), "staking_type", "single", "total_cap", "1000000", "current_cap", J.plain(staked(i - 1)),
          "product1_user_min_limit", p.get("min"), "product1_user_max_limit", "1000000", "description", p.get("name"),
          "attributes", J.o("name", p.get("name"), "code", p.get("code"), "productId", p.get("productId"), "productName", p.get("productName"),
              "isPublic", true, "isActive", true, "provider", "freedom_card")));
    }
    return out;
  }

  JsonObject stakingProduct(int configId) {
    JsonArray ps = s.data.getAsJsonArray("stakingProducts");
    // Ids run from 1 to the number of staking products. With three products, id 0 or 4 gives 404.
    if (configId < 1 || configId > ps.size()) throw err(404, "Staking config not found");
    return ps.get(configId - 1).getAsJsonObject();
  }

  JsonElement optIn(Req r) {
    Store.User u = user(r);
    JsonObject b = r.b();
    Store.Account a = acct(r, J.i(b, s.mainAccount(u).id, "accountId", "account_id"));
    int cfg = J.i(b, 0, "config_id", "term_config_id");
    JsonObject prod;
    try {
      prod = stakingProduct(cfg);
    } catch (AlphaPoint.ApiError e) {
      // Any failure to find the config, which stakingProduct reports as 404, becomes a 400 here.
      throw err(400, "Invalid config_id");
    }
    BigDecimal amt = J.d(b, "amount");
    int pid = prod.get("productId").getAsInt();
    // A missing amount, or one below the product's minimum, is refused before the balance is
    // checked.
    if (amt == null || amt.compareTo(new BigDecimal(prod.get("min").getAsString())) < 0) throw err(400, "Amount is below the minimum " + prod.get("min").getAsString());
    if (a.free(pid).compareTo(amt) < 0) throw err(400, "Insufficient funds");
    // The stake is debited at once, and the amount stays out of the free balance for the whole
    // term.
    s.debit(a, pid, amt, "Stake", prod.get("name").getAsString());
    Instant start = Instant.now(), end = start.plus(prod.get("days").getAsInt(), ChronoUnit.DAYS);
    BigDecimal rate = new BigDecimal(prod.get("rate").getAsString());
    // The total interest is amount × rate × days / 365, to 8 decimals, rounded down. For example,
    // 1000 at rate 0.05 for 30 days gives 4.10958904.
    BigDecimal total = amt.multiply(rate).multiply(BigDecimal.valueOf(prod.get("days").getAsInt())).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
    JsonObject k = J.o("id", (int) s.nextId++, "account_id", a.id, "ap_user_id", u.id, "stk_account_id", a.id, "amount", J.plain(amt),
        "term_config_id", cfg, "product_id", pid, "interest_rate", J.plain(rate), "total_interest", J.plain(total),
        "start_ms", start.toEpochMilli(), "end_ms", end.toEpochMilli(), "claimed", false, "transaction_id", s.ledger.size());
    list(u, "stakes").add(k);
    JsonObject v = stakeView(k);
    v.add("result", J.el(true));
    v.add("error", null);
    return v;
  }

  /** A stake as the app reads it; interest accrues by the day until the end date. */
  JsonObject stakeView(JsonObject k) {
    long now = System.currentTimeMillis(), st = k.get("start_ms").getAsLong(), en = k.get("end_ms").getAsLong();
    BigDecimal total = k.get("total_interest").getAsBigDecimal();
    // The share of the term that has passed, capped at the end date and cut to 8 decimals; a term
    // of zero length counts as fully passed. For example, 10 of 30 days gives 0.33333333, so the
    // 4.10958904 above shows about 1.3698 accrued.
    BigDecimal frac = en == st ? BigDecimal.ONE : BigDecimal.valueOf(Math.min(now, en) - st).divide(BigDecimal.valueOf(en - st), 8, RoundingMode.DOWN);
    // A claimed stake is "completed". An unclaimed one is "waiting" from its end date on, and
    // "on_going" before that.
    String status = k.get("claimed").getAsBoolean() ? "completed" : now >= en ? "waiting" : "on_going";
    JsonObject prod = stakingProduct(k.get("term_config_id").getAsInt());
    return J.o("id", k.get("id"), "ap_user_id", k.get("ap_user_id"), "account_id", k.get("account_id"), "stk_account_id", k.get("stk_account_id"),
        "amount", k.get("amount"), "term_config_id", k.get("term_config_id"), "interest", J.plain(total.multiply(frac).setScale(8, RoundingMode.DOWN)),
        "total_amount", J.plain(k.get("amount").getAsBigDecimal().add(total)), "transaction_id", String.valueOf(k.get("transaction_id")),
        "ref_id", String.valueOf(k.get("id")), "timestamp", String.valueOf(st), "product_id", k.get("product_id"), "product_id1", k.get("product_id"),
        "ref_type", "staking", "start_date", Instant.ofEpochMilli(st).toString(),
        "end_date", Instant.ofEpochMilli(en).toString(), "start_timestamp", st / 1000, "end_timestamp", en / 1000, "created_at", Instant.ofEpochMilli(st).toString(),
        "updated_at", Instant.ofEpochMilli(st).toString(), "active", status.equals("completed") ? 0 : 1, "interest_rate", k.get("interest_rate"),
        "terms_in_days", prod.get("days"), "staking_type", "fixed", "status", status, "allow_early_redeem", 0);
  }

  JsonArray seasons() {
    JsonArray out = new JsonArray();
    for (JsonElement e : s.data.getAsJsonObject("competition").getAsJsonArray("seasons")) {
      JsonObject x = e.getAsJsonObject();
      // The data's start and end must be ISO-8601 instants, or Instant.parse throws.
      Instant st = Instant.parse(x.get("start").getAsString()), en = Instant.parse(x.get("end").getAsString()), now = Instant.now();
      int count = 0;
      // The registration count is the number of users holding a "season_<key>" entry.
      for (Store.User u : s.users.values()) if (u.extra.has("season_" + x.get("key").getAsString())) count++;
      out.add(J.o("id", x.get("id"), "key", x.get("key"), "title", x.get("title"), "strategy", x.get("strategy"), "rewards", x.get("rewards"),
          "start_date", x.get("start"), "end_date", x.get("end"), "threshold_date", x.get("threshold"), "registration_count", count,
          "is_active", !now.isBefore(st) && now.isBefore(en), "status", now.isBefore(st) ? "upcoming" : now.isBefore(en) ? "active" : "ended"));
    }
    return out;
  }

  /**
   * Registers the user for the season of that key (or, for another key such as "free", the active season): a separate simulator
   * account trading on a credit of the initial funds (its positions start empty and may go negative), and an API key for it (mock.api).
   */
  JsonElement compRegister(Req r, int accountId, String seasonKey) {
    Store.User u = user(r);
    acct(r, accountId);
    JsonObject season = null;
    // An exact key match is taken first. Failing that, the second loop takes the first active
    // season, since season stays set once found.
    for (JsonElement e : seasons()) if (e.getAsJsonObject().get("key").getAsString().equals(seasonKey)) season = e.getAsJsonObject();
    for (JsonElement e : seasons()) if (season == null && e.getAsJsonObject().get("is_active").getAsBoolean()) season = e.getAsJsonObject();
    if (season == null) throw err(400, "No active season");
    String key = "season_" + season.get("key").getAsString();
    // One registration per user and season. The check uses the chosen season's key, so a "free"
    // registration taken during a season counts for that season.
    if (u.extra.has(key)) throw err(400, "Already registered");
    Store.Account sim = s.newAccount(u);
    // The new account is the user's in the Store, but it is dropped from the user's account list.
    // So me, balances and the other account routes do not list it, and acct does not refuse it.
    u.accounts.remove(Integer.valueOf(sim.id)); // the simulator's account is the user's, but not among the exchange accounts (nor the futures one)
    sim.name = u.email + " (simulator)";
    // The initial funds are loaded as credit on the account, keyed by product id, not as holdings.
    for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("competition").getAsJsonObject("initialFunds").entrySet())
      sim.credit.put(s.productId(e.getKey()), new BigDecimal(e.getValue().getAsString())); // traded on, not held: the app adds it to the simulator's positions itself
    String apiKey = s.token().substring(0, 24), secret = s.token();
    // A two-element entry, with no "futures" mark, so the futures-key and futures-user routes pass
    // it over.
    s.apiKeys.put(apiKey, new String[] {String.valueOf(u.id), secret});
    JsonObject reg = J.o("registration_id", (int) s.nextId++, "account_id", sim.id, "created_at", Instant.now().toString(), "season", season,
        "key", apiKey, "secret", secret);
    // Stored under "season_<key>", which the users route and seasons() read to see who is
    // registered.
    u.extra.add(key, reg);
    return registered(u, reg);
  }

  JsonObject registered(Store.User u, JsonObject reg) {
    Store.Account sim = s.account(reg.get("account_id").getAsInt());
    JsonArray ledger = new JsonArray();
    // The answer includes every ledger entry of the simulator account.
    for (JsonObject e : s.ledger) if (e.get("account_id").getAsInt() == sim.id) ledger.add(e);
    return J.o("success", true, "status", 200, "statusCode", 200, "message", "registered", "error", null, "registration_id", reg.get("registration_id"),
        "created_at", reg.get("created_at"), "season", reg.get("season"), "ledger_entries", ledger,
        "mock", J.o("account_id", sim.id, "user_id", u.id, "api", J.o("key", reg.get("key"), "secret", reg.get("secret"))));
  }




}
