/*
 * Gson-serialized request body carrying one account id, with equality and hashing by that id
 * alone.
 */
package app.model2;


import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimApiRequest {
    // region: fields
    @SerializedName("account_id")
    private final Integer accountId;

    // region: methods

    public final boolean equals(Object o){
        if (this == o){
            return true;
        }
        else if(!(o instanceof ClaimApiRequest)){
            return false;
        }
        else if(Intrinsics.areEqual(this.accountId, ((ClaimApiRequest)o).accountId)){
            return true;
        }
        else{
            return false;
        }
    }

    public final int hashCode(){
        return (this.accountId != null)? this.accountId.hashCode() : 0;
    }

    /**
     * Accepts null: a null id hashes to 0 and equals another request only when that one's id is
     * also null. The field is final, so the id never changes after this.
     */
    public ClaimApiRequest(Integer accountId){
        this.accountId = accountId;
    }

    public final String toString(){
        return unnamed.UiHelpers.builderOf("ClaimAPIRequest(accountId=").append(this.accountId).append(')').toString();
    }
}
