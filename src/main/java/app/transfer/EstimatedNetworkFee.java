/*
 * Pairs a provider id with a fee that starts at 0.0 and can be changed later; equality and hashing
 * cover both fields.
 */
package app.transfer;

public final class EstimatedNetworkFee {
    public final int providerId;
    public double fee;

    public EstimatedNetworkFee(int providerId2) {
        this.providerId = providerId2;
        this.fee = 0.0;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("EstimatedNetworkFee(providerId=").append(this.providerId).append(", fee=").append(this.fee).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EstimatedNetworkFee)) {
            return false;
        }
        EstimatedNetworkFee estimatedNetworkFee = (EstimatedNetworkFee) other;
        if (this.providerId != estimatedNetworkFee.providerId) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // hashCode's use of doubleToLongBits.
        return Double.compare(this.fee, estimatedNetworkFee.fee) == 0;
    }

    @Override
    public final int hashCode() {
        int result = this.providerId * 31;
        // Because fee is mutable and part of the hash, changing it changes hashCode.
        long feeBits = Double.doubleToLongBits(this.fee);
        return result + (int) (feeBits ^ (feeBits >>> 32));
    }
}
