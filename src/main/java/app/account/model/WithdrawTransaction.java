/*
 * Read-only view of a withdrawal's transaction id, external address and last-update time as mapped
 * from the JSON keys TxId, ExternalAddress and LastUpdated. Nothing in the class assigns the
 * fields, so their values come from deserialisation.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class WithdrawTransaction {

	@SerializedName("TxId")
	private String transactionId;

	@SerializedName("ExternalAddress")
	private String externalAddress;

	/**
	 * Kept as the raw string from the payload; no parsing into a date happens here.
	 */
	@SerializedName("LastUpdated")
	private String lastUpdated;

	@Override
	public String toString() {
		return "WithdrawTransaction(transactionId=" + this.transactionId + ", externalAddress=" + this.externalAddress + ", lastUpdated=" + this.lastUpdated + ')';
	}

	public final String getExternalAddress() {
		return this.externalAddress;
	}

	public final String getLastUpdated() {
		return this.lastUpdated;
	}

	public final String getTransactionId() {
		return this.transactionId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof WithdrawTransaction)) {
			return false;
		}
		WithdrawTransaction withdrawTransaction = (WithdrawTransaction) other;
		// Equality compares all three strings with null-safe checks, in the same field order that
		// hashCode folds them.
		if (!Intrinsics.areEqual(this.transactionId, withdrawTransaction.transactionId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.externalAddress, withdrawTransaction.externalAddress)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.lastUpdated, withdrawTransaction.lastUpdated)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return ((((0 + this.transactionId.hashCode()) * 31) + (this.externalAddress == null ? 0 : this.externalAddress.hashCode())) * 31) + (this.lastUpdated != null ? this.lastUpdated.hashCode() : 0);
	}
}
