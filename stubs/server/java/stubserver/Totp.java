// Stand-in server (stubs/server), not part of the app: RFC 6238 time-based one-time passwords
// (Google Authenticator: HMAC-SHA1, 30 s steps, 6 digits) over RFC 4648 base32 secrets.
package stubserver;

import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Totp {
  private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

  private Totp() {}

  public static String newSecret() {
    byte[] b = new byte[20];
    new SecureRandom().nextBytes(b);
    StringBuilder sb = new StringBuilder();
    int buffer = 0, bits = 0;
    for (byte x : b) {
      buffer = (buffer << 8) | (x & 0xff);
      bits += 8;
      while (bits >= 5) {
        sb.append(ALPHABET.charAt((buffer >> (bits - 5)) & 31));
        bits -= 5;
      }
    }
    if (bits > 0) sb.append(ALPHABET.charAt((buffer << (5 - bits)) & 31));
    return sb.toString();
  }

  static byte[] decode(String s) {
    s = s.replace("=", "").replace(" ", "").toUpperCase();
    byte[] out = new byte[s.length() * 5 / 8];
    int buffer = 0, bits = 0, n = 0;
    for (char c : s.toCharArray()) {
      int v = ALPHABET.indexOf(c);
      if (v < 0) throw new IllegalArgumentException("not base32: " + c);
      buffer = (buffer << 5) | v;
      bits += 5;
      if (bits >= 8) {
        out[n++] = (byte) (buffer >> (bits - 8));
        bits -= 8;
      }
    }
    return out;
  }

  /** The code for the given secret at the given time (ms). */
  public static String code(String secret, long timeMillis) {
    try {
      long counter = timeMillis / 30_000L;
      byte[] msg = new byte[8];
      for (int i = 7; i >= 0; i--) {
        msg[i] = (byte) counter;
        counter >>= 8;
      }
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(decode(secret), "HmacSHA1"));
      byte[] h = mac.doFinal(msg);
      int off = h[h.length - 1] & 0xf;
      int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
      return String.format("%06d", bin % 1_000_000);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** True if code matches the current step or one step either side. */
  public static boolean check(String secret, String code) {
    if (code == null) return false;
    code = code.trim();
    if (code.matches("\\d{1,5}")) code = "000000".substring(code.length()) + code; // sent as a number: leading zeros dropped
    long now = System.currentTimeMillis();
    for (int d = -1; d <= 1; d++) if (code(secret, now + d * 30_000L).equals(code)) return true;
    return false;
  }
}
