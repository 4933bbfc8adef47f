/*
 * Holds an integer result and an optional success message, with value-style equality, hashing and
 * a string form. Only the result has a getter.
 */
package app.model2;


/**
 * No constructor is declared, so the fields start at 0 and null until something else sets them.
 */
public final class NotificationCountResponse {
    private int result;
    private String successMessage;

    @Override
    public final String toString() {
        StringBuilder r = unnamed.UiHelpers.builderOf("NotificationCountResponse(successMessage=");
        r.append(this.successMessage);
        r.append(", result=");
        return r.append(this.result).append(')').toString();
    }

    public final int getResult() {
        return this.result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationCountResponse)) {
            return false;
        }
        NotificationCountResponse notificationCountResponse = (NotificationCountResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.successMessage, notificationCountResponse.successMessage)) {
            return false;
        }
        if (this.result != notificationCountResponse.result) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null message counts as 0, so with no message and a result of 5 the hash is 5.
        return ((this.successMessage == null ? 0 : this.successMessage.hashCode()) * 31) + this.result;
    }
}
