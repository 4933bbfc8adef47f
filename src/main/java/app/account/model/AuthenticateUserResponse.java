/*
 * Carries the outcome of a sign-in attempt: two flags and two tokens. It is Serializable, and
 * equality and hashing compare all four fields.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * No constructor is declared, so the default one leaves both flags false and both tokens null.
 * Default Java serialisation matches stored values to fields by name, so renaming a field breaks
 * matching with data already stored.
 */
public final class AuthenticateUserResponse implements Serializable {
  private boolean Authenticated;
  private boolean Requires2FA;
  private String SessionToken;
  private String TwoFAToken;

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AuthenticateUserResponse(");
    sb.append("Authenticated=" + this.Authenticated);
    sb.append(", Requires2FA=" + this.Requires2FA);
    sb.append(", SessionToken=" + this.SessionToken);
    sb.append(", TwoFAToken=" + this.TwoFAToken);
    sb.append(')');
    return sb.toString();
  }

  public final boolean getAuthenticated() {
    return this.Authenticated;
  }

  public final boolean getRequires2FA() {
    return this.Requires2FA;
  }

  public final String getSessionToken() {
    return this.SessionToken;
  }

  public final String getTwoFAToken() {
    return this.TwoFAToken;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AuthenticateUserResponse)) return false;
    AuthenticateUserResponse authenticateUserResponse = (AuthenticateUserResponse) other;
    if (this.Authenticated != authenticateUserResponse.Authenticated) return false;
    if (this.Requires2FA != authenticateUserResponse.Requires2FA) return false;
    if (!Intrinsics.areEqual(this.SessionToken, authenticateUserResponse.SessionToken)) return false;
    if (!Intrinsics.areEqual(this.TwoFAToken, authenticateUserResponse.TwoFAToken)) return false;
    return true;
  }

  /**
   * Folds the fields in declaration order with multiplier 31, and a null token counts as 0. With
   * both flags true and no tokens, the result is (31 + 1) * 31 * 31 = 30752.
   */
  @Override
  public final int hashCode() {
    int i = (Authenticated ? 1 : 0) * 31;
    int i2 = (i + (Requires2FA ? 1 : 0)) * 31;
    String sessionToken = this.SessionToken;
    return ((i2 + (sessionToken != null ? sessionToken.hashCode() : 0)) * 31) + (TwoFAToken != null ? TwoFAToken.hashCode() : 0);
  }
}
