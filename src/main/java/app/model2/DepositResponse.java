/*
 * Carries the server's reply to a deposit request, decoded by Gson through the @SerializedName
 * keys. The reply holds a success flag, a QR image string, a reference, an optional ticket id, a
 * status, an amount, a date and an expiration value. equals and hashCode cover the same eight
 * fields, so the pair stays consistent when instances are used as set members or map keys.
 */
package app.model2;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class DepositResponse {
    @SerializedName("result")
    private boolean result = false;
    @SerializedName("qrimg")
    private String qrimg;
    @SerializedName("ref")
    private String ref;
    /**
     * Boxed so that an absent key stays null; callers must check before unboxing.
     */
    @SerializedName("ticket_id")
    private Long ticketId;
    @SerializedName("status")
    private String status;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("date")
    private String date;
    @SerializedName("expirationUnixTimestamp")
    private Long expiration;

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("DepositResponse(result=").append(this.result).append(", qrimg=").append(this.qrimg).append(", ref=").append(this.ref).append(", ticketId=").append(this.ticketId).append(", status=").append(this.status).append(", amount=").append(this.amount).append(", date=").append(this.date).append(", expiration=").append(this.expiration).append(')').toString();
    }

    public final Long getExpiration() {
        return this.expiration;
    }

    public final String getQrImage() {
        return this.qrimg;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getTicketId() {
        return this.ticketId;
    }

    /**
     * Equal only when all eight fields match. Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositResponse)) {
            return false;
        }
        DepositResponse other = (DepositResponse) obj;
        if (this.result != other.result) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrimg, other.qrimg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ref, other.ref)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ticketId, other.ticketId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        // BigDecimal.equals is scale-sensitive, so amounts of 1.0 and 1.00 make two responses
        // unequal; hashCode agrees, since BigDecimal.hashCode also depends on scale.
        if (!Intrinsics.areEqual(this.amount, other.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.expiration, other.expiration);
    }

    @Override
    public final int hashCode() {
        boolean z = this.result;
        // The flag enters the hash as 1 or 0, not Boolean.hashCode's 1231/1237. An all-default
        // instance hashes to 0.
        int r0 = z ? 1 : 0;
        String qrImage = this.qrimg;
        int iHashCode = ((r0 * 31) + (qrImage == null ? 0 : qrImage.hashCode())) * 31;
        String str = this.ref;
        int iHashCode2 = ((iHashCode + (str == null ? 0 : str.hashCode())) * 31);
        Long l = this.ticketId;
        int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        String str2 = this.status;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        BigDecimal bigDecimal = this.amount;
        int iHashCode5 = (iHashCode4 + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31;
        String str3 = this.date;
        int iHashCode6 = (iHashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Long l2 = this.expiration;
        return iHashCode6 + (l2 != null ? l2.hashCode() : 0);
    }
}
