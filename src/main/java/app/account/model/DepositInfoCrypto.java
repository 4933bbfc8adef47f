/*
 * Holds deposit details for a crypto asset together with the call's result, message and status
 * code, read from JSON by Gson and passed between Android components as a Parcelable. Six of the
 * eight fields are boxed (five Integers and one Boolean), each parcelled as a presence int
 * followed, when present, by its value; the two strings go straight through writeString.
 * writeToParcel and the nested creator must keep the same eight-field order, and equals and
 * hashCode cover every field.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ComponentRegistrar;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DepositInfoCrypto implements Parcelable {

	public static final Parcelable.Creator<DepositInfoCrypto> CREATOR = new DepositInfoCryptoParcelCreator();

	/**
	 * These JSON keys are capitalised while result, errormsg and statuscode below are lowercase;
	 * each name must match the payload exactly or Gson leaves that field at its default.
	 */
	@SerializedName("AssetManagerId")
	private Integer assetManagerId;

	@SerializedName("AccountId")
	private Integer accountId;

	@SerializedName("AssetId")
	private Integer assetId;

	@SerializedName("ProviderId")
	private Integer providerId;

	@SerializedName("DepositInfo")
	private String depositInfo;

	@SerializedName("result")
	private Boolean result;

	@SerializedName("errormsg")
	private String errormsg;

	@SerializedName("statuscode")
	private Integer statuscode;

	@Override
	public String toString() {
		return "DepositInfoCrypto(assetManagerId=" + this.assetManagerId + ", accountId=" + this.accountId + ", assetId=" + this.assetId + ", providerId=" + this.providerId + ", depositInfo=" + this.depositInfo + ", result=" + this.result + ", errormsg=" + this.errormsg + ", statuscode=" + this.statuscode + ')';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		// nullable values are written behind a 0/1 presence flag
		if (this.assetManagerId == null) {
			out.writeInt(0);
		} else {
			// Each id costs two ints when present and one when null; for example assetManagerId
			// null and accountId 7 write 0, then 1, 7.
			out.writeInt(1); out.writeInt(this.assetManagerId);
		}
		if (this.accountId == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1); out.writeInt(this.accountId);
		}
		if (this.assetId == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1); out.writeInt(this.assetId);
		}
		if (this.providerId == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1); out.writeInt(this.providerId);
		}
		// depositInfo is the only value with a getter; the other fields are reachable only through
		// toString, equals, hashCode and the parcel.
		out.writeString(this.depositInfo);
		if (this.result == null) {
			out.writeInt(0);
		} else {
			// Same boolean pair rule as in the other models: the creator expects a presence int
			// and then an int where nonzero means true.
			ComponentRegistrar.writeBooleanParcel(out, 1, this.result);
		}
		out.writeString(this.errormsg);
		if (this.statuscode == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1); out.writeInt(this.statuscode);
		}
	}

	public DepositInfoCrypto(Integer assetManagerId, Integer accountId, Integer assetId, Integer providerId, String depositInfo, Boolean result, String errormsg, Integer statuscode) {
		this.assetManagerId = assetManagerId;
		this.accountId = accountId;
		this.assetId = assetId;
		this.providerId = providerId;
		this.depositInfo = depositInfo;
		this.result = result;
		this.errormsg = errormsg;
		this.statuscode = statuscode;
	}

	public final String getDepositInfo() {
		return this.depositInfo;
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
		if (!(other instanceof DepositInfoCrypto)) {
			return false;
		}
		DepositInfoCrypto depositInfoCrypto = (DepositInfoCrypto) other;
		if (!Intrinsics.areEqual(this.assetManagerId, depositInfoCrypto.assetManagerId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.accountId, depositInfoCrypto.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.assetId, depositInfoCrypto.assetId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.providerId, depositInfoCrypto.providerId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.depositInfo, depositInfoCrypto.depositInfo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.result, depositInfoCrypto.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.errormsg, depositInfoCrypto.errormsg)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.statuscode, depositInfoCrypto.statuscode)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Eight terms folded with 31 in field order, nulls counting as 0, so two instances that
		// are equal under equals produce the same value.
		return ((((((((((((((0 + (this.assetManagerId == null ? 0 : this.assetManagerId.hashCode())) * 31) + (this.accountId == null ? 0 : this.accountId.hashCode())) * 31) + (this.assetId == null ? 0 : this.assetId.hashCode())) * 31) + (this.providerId == null ? 0 : this.providerId.hashCode())) * 31) + (this.depositInfo == null ? 0 : this.depositInfo.hashCode())) * 31) + (this.result == null ? 0 : this.result.hashCode())) * 31) + (this.errormsg == null ? 0 : this.errormsg.hashCode())) * 31) + (this.statuscode != null ? this.statuscode.hashCode() : 0);
	}

	/**
	 * Starts every field at null, so getDepositInfo returns null until the field is filled.
	 */
	public DepositInfoCrypto() {
		this.assetManagerId = null;
		this.accountId = null;
		this.assetId = null;
		this.providerId = null;
		this.depositInfo = null;
		this.result = null;
		this.errormsg = null;
		this.statuscode = null;
	}

	public static final class DepositInfoCryptoParcelCreator implements Parcelable.Creator {

		@Override
		public Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads four flag-guarded Integers, depositInfo, the flag-guarded boolean pair,
			// errormsg and a flag-guarded statuscode, in the order writeToParcel emits them; a
			// flag of 0 consumes no value int.
			return new DepositInfoCrypto(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
		}

		@Override
		public Object[] newArray(int size) {
			return new DepositInfoCrypto[size];
		}
	}
}
