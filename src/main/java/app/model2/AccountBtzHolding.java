/*
 * Gson-mapped holding record for one account: six nullable fields filled from JSON keys, with
 * value-based equals and hashCode over all six and a readable toString. Only the amount and the
 * type have getters; the other fields are reached only through these three methods.
 */
package app.model2;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBtzHolding {
    //region fields

    @SerializedName("ap_user_id")
    private Integer apUserId = null;

    @SerializedName("account_id")
    private Integer accountId = null;

    @SerializedName("account_name")
    private String accountName = null;

    @SerializedName("verification_level")
    private Integer verificationLevel = null;

    @SerializedName("type")
    private String type = null;

    /**
     * Stays null when the JSON lacks the key, so callers of getAmountBTZ must check before doing
     * arithmetic.
     */
    @SerializedName("btz")
    private BigDecimal amountBTZ = null;

    //endregion

    //region methods

    public final String toString(){
        return UiHelpers.newBuilderWith("AccountBTZHolding(apUserId=").append(this.apUserId).append(", accountId=").append(this.accountId).append(", accountName=").append(this.accountName).append(", verificationLevel=").append(this.verificationLevel).append(", type=").append(this.type).append(", amountBTZ=").append(this.amountBTZ).append(')').toString();
    }

    /**
     * Compares every field in declaration order with the null-safe Intrinsics.areEqual and stops
     * at the first difference, so two holdings with all fields null are equal.
     */
    public final boolean equals(Object o){
        if (this == o){
            return true;
        }
        else if(!(o instanceof AccountBtzHolding)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.apUserId, ((AccountBtzHolding)o).apUserId)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.accountId, ((AccountBtzHolding)o).accountId)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.accountName, ((AccountBtzHolding)o).accountName)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.verificationLevel, ((AccountBtzHolding)o).verificationLevel)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.type, ((AccountBtzHolding)o).type)){
            return false;
        }
        else if(Intrinsics.areEqual(this.amountBTZ, ((AccountBtzHolding)o).amountBTZ)){
            return true;
        }
        else{
            return false;
        }
    }
    public final int hashCode(){
        // The usual 31-multiplier fold, with null counted as 0 and fields taken in the same order
        // as equals; for example, a holding with only apUserId = 1 set gives 1 * 31^5 = 28629151.
        return ((((((this.apUserId != null)? this.apUserId.hashCode() : 0) * 31 + ((this.accountId != null)? this.accountId.hashCode() : 0)) * 31 + ((this.accountName != null)? this.accountName.hashCode() : 0)) * 31 + ((this.verificationLevel != null)? this.verificationLevel.hashCode() : 0)) * 31 + ((this.type != null)? this.type.hashCode() : 0)) * 31 + ((this.amountBTZ != null)? this.amountBTZ.hashCode() : 0);
    }

    // region accessors

    public final BigDecimal getAmountBTZ(){
        return this.amountBTZ;
    }

    public final String getType(){
        return this.type;
    }

    //endregion

    //endregion
}
