/*
 * Gson-mapped reply with a nullable message and a nested data object, compared, hashed and printed
 * by both values. The class declares no getters, so its fields are read only through equals,
 * hashCode and toString.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class KycNotifResponse {
    //region fields

    @com.google.gson.annotations.SerializedName("message")
    private String message = null;

    @com.google.gson.annotations.SerializedName("data")
    private KycNotifData data = null;

    //endregion

    //region methods
    public final boolean equals(Object o){
        if (this == o){
            return true;
        }
        else if(!(o instanceof KycNotifResponse)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.message, ((KycNotifResponse)o).message)){
            return false;
        }
        else if(Intrinsics.areEqual(this.data, ((KycNotifResponse)o).data)){
            return true;
        }
        else{
            return false;
        }
    }
    public final int hashCode(){
        // Null parts hash as 0, so a response with neither field set hashes to 0.
        return 31 * ((this.message != null)? this.message.hashCode() : 0) + ((this.data != null)? this.data.hashCode() : 0);
    }
    public final String toString(){
        return UiHelpers.builderOf("KycNotifResponse(message=").append(this.message).append(", data=").append(this.data).append(')').toString();
    }
    //endregion
}
