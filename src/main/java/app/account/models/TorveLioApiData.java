/*
 * Pairs a key string with a secret string, with value-based equality and hashing over both.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;

public final class TorveLioApiData {
    private final String key = null;
    private final String secret = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioApiData(key=");
        sb.append(this.key);
        sb.append(", secret=");
        sb.append(this.secret);
        sb.append(')');
        return sb.toString();
    }

    public final String getKey() {
        return this.key;
    }

    public final String getSecret() {
        return this.secret;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioApiData)) {
            return false;
        }
        TorveLioApiData torveLioApiData = (TorveLioApiData) obj;
        return Intrinsics.areEqual(this.key, torveLioApiData.key) && Intrinsics.areEqual(this.secret, torveLioApiData.secret);
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // Example: key "a" has hash 97, giving 3007; with a null secret the result stays 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.secret;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }
}
