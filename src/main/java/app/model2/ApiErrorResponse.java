/*
 * Holds an error payload of five nullable fields and gives it value semantics. equals, hashCode
 * and toString all visit the fields in the same order: status, code, statusCode, error, message.
 * Two instances are equal exactly when every pair of fields is null-safely equal. The constructor
 * fills only statusCode, error and message, so code and status start as null, and no shown method
 * sets them.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse {
    /**
     * Not a constructor argument, yet it still takes part in equality and hashing, so two
     * responses that differ only here are unequal.
     */
    private Integer code = null;
    private String error;
    private String message;
    private Integer statusCode;
    private Integer status = null;

    public ApiErrorResponse(Integer statusCode, String error, String message) {
        this.statusCode = statusCode;
        this.error = error;
        this.message = message;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiErrorResponse)) {
            return false;
        }
        ApiErrorResponse apiErrorResponse = (ApiErrorResponse) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value, so a null field never throws here.
        if (!Intrinsics.areEqual(this.status, apiErrorResponse.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, apiErrorResponse.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusCode, apiErrorResponse.statusCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, apiErrorResponse.error)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, apiErrorResponse.message);
    }

    @Override
    public final int hashCode() {
        Integer status = this.status;
        // Each step multiplies the running total by 31 before adding the next field's hash,
        // counting null as 0. For example, with only statusCode 400 set: 0, then 0, then
        // 400*31=12400, then 12400*31=384400, plus 0 for message, giving 384400.
        int statusHash = (status != null ? status.hashCode() : 0) * 31;
        Integer code = this.code;
        int codeHash = (statusHash + (code != null ? code.hashCode() : 0)) * 31;
        Integer statusCode = this.statusCode;
        int statusCodeHash = (codeHash + (statusCode != null ? statusCode.hashCode() : 0)) * 31;
        String error = this.error;
        int errorHash = (statusCodeHash + (error != null ? error.hashCode() : 0)) * 31;
        String message = this.message;
        return errorHash + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are printed in the same order that equals compares them, and the final helper
        // call adds the closing parenthesis.
        StringBuilder builder = unnamed.UiHelpers.newBuilderWith("ApiErrorResponse(status=");
        builder.append(this.status);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", statusCode=");
        builder.append(this.statusCode);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", message=");
        return unnamed.MiscHelpers.appendChar(builder, this.message, ')');
    }
}
