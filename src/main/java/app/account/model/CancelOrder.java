/*
 * Holds the outcome of an order cancellation as read from JSON through Gson's key mapping, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and the nested
 * creator must agree on one field order: result, errorMsg, errorcode, detail, with each nullable
 * boxed value preceded by a presence int. equals and hashCode compare all four fields, treating
 * null as equal to null.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ComponentRegistrar;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class CancelOrder implements Parcelable {

	/**
	 * Android looks up this static field by name to rebuild instances, so it has to stay public
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<CancelOrder> CREATOR = new CancelOrderParcelCreator();

	@SerializedName("result")
	private Boolean result;

	@SerializedName("errormsg")
	private String errorMsg;

	@SerializedName("errorcode")
	private Integer errorcode;

	@SerializedName("detail")
	private String detail;

	public CancelOrder(Boolean result, String errorMsg, Integer errorcode, String detail) {
		this.result = result;
		this.errorMsg = errorMsg;
		this.errorcode = errorcode;
		this.detail = detail;
	}

	@Override
	public String toString() {
		return "CancelOrder(result=" + this.result + ", errorMsg=" + this.errorMsg + ", errorcode=" + this.errorcode + ", detail=" + this.detail + ')';
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		// nullable values are written behind a 0/1 presence flag
		if (this.result == null) {
			out.writeInt(0);
		} else {
			// The creator reads a presence int and then, when it is nonzero, a second int whose
			// nonzero value means true, so this helper's output must match that pair.
			ComponentRegistrar.writeBooleanParcel(out, 1, this.result);
		}
		out.writeString(this.errorMsg);
		if (this.errorcode == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(this.errorcode);
		}
		out.writeString(this.detail);
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CancelOrder)) {
			return false;
		}
		CancelOrder other = (CancelOrder) o;
		if (!Intrinsics.areEqual(this.result, other.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errorMsg, other.errorMsg)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errorcode, other.errorcode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.detail, other.detail)) {
			return false;
		}
		return true;
	}

	public final String getDetail() {
		return this.detail;
	}

	public final Boolean getResult() {
		return this.result;
	}

	@Override
	public int hashCode() {
		// The usual 31-multiplier fold with null counted as 0; for example result=true with every
		// other field null gives 1231 * 31 * 31 * 31 = 36672721.
		return ((((((0 + (this.result == null ? 0 : this.result.hashCode())) * 31) + (this.errorMsg == null ? 0 : this.errorMsg.hashCode())) * 31) + (this.errorcode == null ? 0 : this.errorcode.hashCode())) * 31) + (this.detail != null ? this.detail.hashCode() : 0);
	}

	public static final class CancelOrderParcelCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new CancelOrder(parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new CancelOrder[size];
		}
	}
}
