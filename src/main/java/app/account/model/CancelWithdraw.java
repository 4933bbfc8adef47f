/*
 * Carries the response to a withdrawal cancellation, filled from the JSON keys result, errormsg,
 * errorcode and detail, and moved between Android components as a Parcelable. The no-argument
 * constructor gives an all-null instance, and the four-argument one is what the nested creator
 * calls when rebuilding from a parcel. Parcel layout, equals and hashCode all follow the same
 * field order, so adding a field means updating writeToParcel, createFromParcel, equals, hashCode
 * and toString together.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ComponentRegistrar;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class CancelWithdraw implements Parcelable {

	public static final Parcelable.Creator<CancelWithdraw> CREATOR = new CancelWithdrawParcelCreator();

	@SerializedName("result")
	private Boolean result;

	@SerializedName("errormsg")
	private String errormsg;

	@SerializedName("errorcode")
	private Integer errorcode;

	@SerializedName("detail")
	private String detail;

	/**
	 * Every field starts null, so getResult may return null and must not be unboxed without a
	 * check.
	 */
	public CancelWithdraw() {
		this.result = null;
		this.errormsg = null;
		this.errorcode = null;
		this.detail = null;
	}

	@Override
	public String toString() {
		return "CancelWithdraw(result=" + this.result + ", errormsg=" + this.errormsg + ", errorcode=" + this.errorcode + ", detail=" + this.detail + ')';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		// nullable values are written behind a 0/1 presence flag
		if (this.result == null) {
			out.writeInt(0);
		} else {
			ComponentRegistrar.writeBooleanParcel(out, 1, this.result);
		}
		out.writeString(this.errormsg);
		if (this.errorcode == null) {
			out.writeInt(0);
		} else {
			// Writes 1 then the value, so errorcode 404 becomes the two ints 1, 404; the creator
			// reads the flag first and only then the value.
			out.writeInt(1); out.writeInt(this.errorcode);
		}
		out.writeString(this.detail);
	}

	public CancelWithdraw(Boolean result, String errormsg, Integer errorcode, String detail) {
		this.result = result;
		this.errormsg = errormsg;
		this.errorcode = errorcode;
		this.detail = detail;
	}

	public final String getErrormsg() {
		return this.errormsg;
	}

	public final Boolean getResult() {
		return this.result;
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
		if (!(other instanceof CancelWithdraw)) {
			return false;
		}
		CancelWithdraw cancelWithdraw = (CancelWithdraw) other;
		if (!Intrinsics.areEqual(this.result, cancelWithdraw.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errormsg, cancelWithdraw.errormsg)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errorcode, cancelWithdraw.errorcode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.detail, cancelWithdraw.detail)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return ((((((0 + (this.result == null ? 0 : this.result.hashCode())) * 31) + (this.errormsg == null ? 0 : this.errormsg.hashCode())) * 31) + (this.errorcode == null ? 0 : this.errorcode.hashCode())) * 31) + (this.detail != null ? this.detail.hashCode() : 0);
	}

	public static final class CancelWithdrawParcelCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Java evaluates arguments left to right, which keeps the reads aligned with the write
			// order: flag and boolean, errormsg, flag and errorcode, detail.
			return new CancelWithdraw(parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new CancelWithdraw[size];
		}
	}
}
