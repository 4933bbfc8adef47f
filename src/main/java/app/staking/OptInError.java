package app.staking;

import fu.k_2;

import ri.b_2;

/**
 * Error body of an opt-in call. message is the only field exposed through a getter.
 */
public final class OptInError {
	@b_2("success")
    private Boolean success = null;
    @b_2("status")
    private final Integer status = null;
    @b_2("error")
    private String error = null;
    @b_2("message")
    private String message = null;
	public final String getMessage() {
		return message;
	}

    @Override
    public final String toString() {
        return new StringBuilder("OptIntError(success=").append(success).append(", status=").append(status)
                .append(", error=").append(error).append(", message=").append(message).append(')').toString();
    }

    /**
     * Compares the same four fields, in the same order, as hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptInError)) {
            return false;
        }
        OptInError other = (OptInError) o;
        if (!k_2.b(success, other.success)) {
            return false;
        }
        if (!k_2.b(status, other.status)) {
            return false;
        }
        if (!k_2.b(error, other.error)) {
            return false;
        }
        if (!k_2.b(message, other.message)) {
            return false;
        }
        return true;
    }

    /**
     * Every field is null-checked, so an instance with all fields null hashes to 0: each step is 0
     * * 31 + 0.
     */
    @Override
    public final int hashCode() {
        int hash = success == null ? 0 : success.hashCode();
        hash = hash * 31 + (status == null ? 0 : status.hashCode());
        hash = hash * 31 + (error == null ? 0 : error.hashCode());
        return hash * 31 + (message == null ? 0 : message.hashCode());
    }
}
