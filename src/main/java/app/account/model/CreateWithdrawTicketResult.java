/*
 * Describes the server's reply to a withdrawal ticket request, mapped by Gson from JSON and
 * passable between Android components as a Parcelable. Two separate message fields exist because
 * the JSON keys errormsg and errMsg are distinct; each is stored, parcelled and compared on its
 * own. The parcel carries result (with presence flag), errormsg, errMsg, errorcode (with presence
 * flag) and detail in that order, and the nested creator reads them back in the same sequence.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ComponentRegistrar;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class CreateWithdrawTicketResult implements Parcelable {

	public static final Parcelable.Creator<CreateWithdrawTicketResult> CREATOR = new CreateWithdrawTicketResultParcelCreator();

	@SerializedName("result")
	private Boolean result;

	@SerializedName("errormsg")
	private String errormsg;

	/**
	 * Maps only the key errMsg; a reply that uses errormsg fills the field above instead, so a
	 * caller wanting any message may need to check both getters.
	 */
	@SerializedName("errMsg")
	private String errMsg;

	@SerializedName("errorcode")
	private Integer errorcode;

	@SerializedName("detail")
	private String detail;

	/**
	 * All-null starting state, so getErrorcode and getResult return boxed values that may be null.
	 */
	public CreateWithdrawTicketResult() {
		this.result = null;
		this.errormsg = null;
		this.errMsg = null;
		this.errorcode = null;
		this.detail = null;
	}

	@Override
	public String toString() {
		return "CreateWithdrawTicketResult(result=" + this.result + ", errormsg=" + this.errormsg + ", errMsg=" + this.errMsg + ", errorcode=" + this.errorcode + ", detail=" + this.detail + ')';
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
		// The two strings go out back to back, so swapping them here or in createFromParcel would
		// silently exchange the two messages rather than fail.
		out.writeString(this.errMsg);
		if (this.errorcode == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1); out.writeInt(this.errorcode);
		}
		out.writeString(this.detail);
	}

	public final String getDetail() {
		return this.detail;
	}

	public final String getErrMsg() {
		return this.errMsg;
	}

	public final Integer getErrorcode() {
		return this.errorcode;
	}

	public CreateWithdrawTicketResult(Boolean result, String errormsg, String errMsg, Integer errorcode, String detail) {
		this.result = result;
		this.errormsg = errormsg;
		this.errMsg = errMsg;
		this.errorcode = errorcode;
		this.detail = detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getErrormsg() {
		return this.errormsg;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CreateWithdrawTicketResult)) {
			return false;
		}
		CreateWithdrawTicketResult createWithdrawTicketResult = (CreateWithdrawTicketResult) other;
		if (!Intrinsics.areEqual(this.result, createWithdrawTicketResult.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errormsg, createWithdrawTicketResult.errormsg)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errMsg, createWithdrawTicketResult.errMsg)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errorcode, createWithdrawTicketResult.errorcode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.detail, createWithdrawTicketResult.detail)) {
			return false;
		}
		return true;
	}

	public final Boolean getResult() {
		return this.result;
	}

	@Override
	public int hashCode() {
		// Five fields folded with 31, nulls counting as 0; errMsg sits between errormsg and
		// errorcode, matching the order used by equals.
		return ((((((((0 + (this.result == null ? 0 : this.result.hashCode())) * 31) + (this.errormsg == null ? 0 : this.errormsg.hashCode())) * 31) + (this.errMsg == null ? 0 : this.errMsg.hashCode())) * 31) + (this.errorcode == null ? 0 : this.errorcode.hashCode())) * 31) + (this.detail != null ? this.detail.hashCode() : 0);
	}

	public static final class CreateWithdrawTicketResultParcelCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads two strings after the boolean pair, the first becoming errormsg and the second
			// errMsg, matching the constructor's parameter order.
			return new CreateWithdrawTicketResult(parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new CreateWithdrawTicketResult[size];
		}
	}
}
