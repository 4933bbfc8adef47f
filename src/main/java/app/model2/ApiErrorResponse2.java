/*
 * Pairs a nullable status number with a nullable message, and compares, hashes and prints them by
 * value, status first and message second in each method.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse2 {
    private String message;
    private Integer status;

    public ApiErrorResponse2(Integer status, String message) {
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiErrorResponse2)) {
            return false;
        }
        ApiErrorResponse2 apiErrorResponse2 = (ApiErrorResponse2) other;
        // Two nulls count as equal, so instances built from the same null arguments are equal.
        if (!Intrinsics.areEqual(this.status, apiErrorResponse2.status)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, apiErrorResponse2.message);
    }

    @Override
    public final int hashCode() {
        Integer status = this.status;
        // The status hash times 31, plus the message hash, with null counting as 0. Status 404
        // with a null message gives 404*31 = 12524.
        int statusHash = (status != null ? status.hashCode() : 0) * 31;
        String message = this.message;
        return statusHash + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.newBuilderWith("ApiErrorResponse2(status=");
        builder.append(this.status);
        builder.append(", message=");
        return unnamed.MiscHelpers.appendChar(builder, this.message, ')');
    }
}
