/*
 * Represents one status update for a withdrawal ticket: ticket number, amount, fee, status text,
 * last-update time and request code, read from JSON by Gson and passable as a Parcelable. The
 * constructor rejects a null amount, feeAmt, status or requestCode, while lastUpdateTimestamp may
 * be null. markUserCancelled is the one mutator and overwrites status in place, which changes
 * equals and hashCode for that instance.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class WithdrawTicketUpdateEvent implements Parcelable {

	public static final Parcelable.Creator<WithdrawTicketUpdateEvent> CREATOR = new WithdrawTicketUpdateEventParcelCreator();

	@SerializedName("TicketNumber")
	private int ticketNumber;

	@SerializedName("Amount")
	private BigDecimal amount;

	@SerializedName("FeeAmt")
	private BigDecimal feeAmt;

	@SerializedName("Status")
	private String status;

	@SerializedName("LastUpdateTimestamp")
	private String lastUpdateTimestamp;

	@SerializedName("RequestCode")
	private String requestCode;

	public WithdrawTicketUpdateEvent(int ticketNumber, BigDecimal amount, BigDecimal feeAmt, String status, String lastUpdateTimestamp, String requestCode) {
		// checkNotNullParameter throws when a value is null; this also fires during parcel restore
		// if a stored status or requestCode string comes back null.
		Intrinsics.checkNotNullParameter(amount, "amount");
		Intrinsics.checkNotNullParameter(feeAmt, "feeAmt");
		Intrinsics.checkNotNullParameter(status, "status");
		Intrinsics.checkNotNullParameter(requestCode, "requestCode");
		this.ticketNumber = ticketNumber;
		this.amount = amount;
		this.feeAmt = feeAmt;
		this.status = status;
		this.lastUpdateTimestamp = lastUpdateTimestamp;
		this.requestCode = requestCode;
	}

	public final String getLastUpdateTimestamp() {
		return this.lastUpdateTimestamp;
	}

	public final String getRequestCode() {
		return this.requestCode;
	}

	public final String getStatus() {
		return this.status;
	}

	/**
	 * Overwrites status in place; an instance already held in a hash set or as a map key will no
	 * longer be found after this call.
	 */
	public final void markUserCancelled() {
		this.status = "UserCancelled";
	}

	@Override
	public String toString() {
		return "WithdrawTicketUpdateEvent(ticketNumber=" + this.ticketNumber + ", amount=" + this.amount + ", feeAmt=" + this.feeAmt + ", status=" + this.status + ", lastUpdateTimestamp=" + this.lastUpdateTimestamp + ", requestCode=" + this.requestCode + ')';
	}

	@Override
	public int hashCode() {
		// Starts from the int ticketNumber rather than 0 and null-guards only the timestamp, since
		// the constructor checks the other object fields as non-null.
		return (((((((((Integer.hashCode(this.ticketNumber) * 31) + this.amount.hashCode()) * 31) + this.feeAmt.hashCode()) * 31) + this.status.hashCode()) * 31) + (this.lastUpdateTimestamp == null ? 0 : this.lastUpdateTimestamp.hashCode())) * 31) + this.requestCode.hashCode();
	}

	public final BigDecimal getAmount() {
		return this.amount;
	}

	public final BigDecimal getFeeAmt() {
		return this.feeAmt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof WithdrawTicketUpdateEvent)) {
			return false;
		}
		WithdrawTicketUpdateEvent withdrawTicketUpdateEvent = (WithdrawTicketUpdateEvent) other;
		if (this.ticketNumber != withdrawTicketUpdateEvent.ticketNumber) {
			return false;
		}
		if (!Intrinsics.areEqual(this.amount, withdrawTicketUpdateEvent.amount)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.feeAmt, withdrawTicketUpdateEvent.feeAmt)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, withdrawTicketUpdateEvent.status)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.lastUpdateTimestamp, withdrawTicketUpdateEvent.lastUpdateTimestamp)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.requestCode, withdrawTicketUpdateEvent.requestCode)) {
			return false;
		}
		return true;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeInt(this.ticketNumber);
		// BigDecimal is Serializable, so both amounts are written with Java serialisation and read
		// back with readSerializable and a cast, which keeps their scale and precision.
		out.writeSerializable(this.amount);
		out.writeSerializable(this.feeAmt);
		// No presence flags are used here: ticketNumber is a primitive, and the strings go through
		// writeString, which accepts null itself.
		out.writeString(this.status);
		out.writeString(this.lastUpdateTimestamp);
		out.writeString(this.requestCode);
	}

	public static final class WithdrawTicketUpdateEventParcelCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new WithdrawTicketUpdateEvent(parcel.readInt(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new WithdrawTicketUpdateEvent[size];
		}
	}
}
