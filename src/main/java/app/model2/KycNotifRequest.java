/*
 * Gson-serialized notification request built from an application id and a status, with its type
 * fixed to kyc_renew; all three fields are final and are compared and hashed by value.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class KycNotifRequest {
    
    @com.google.gson.annotations.SerializedName("application_id")
    private final int appId;

    @com.google.gson.annotations.SerializedName("type")
    private final String type;

    @com.google.gson.annotations.SerializedName("status")
    private final String status;

    public KycNotifRequest(int appId, String status){
        super();
        // Throws before any field is set if status is null, which is what lets hashCode call
        // status.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(status, "status");
        this.appId = appId;
        // The type is always this literal, so two requests differ only by appId or status, even
        // though equals also compares type.
        this.type = "kyc_renew";
        this.status = status;
    }

    public final int hashCode(){
        return this.status.hashCode() + UiHelpers.hashStep(this.type, this.appId * 31, 31);
    }

    public final String toString(){
        return MiscHelpers.appendAndBuild(UiHelpers.builderOf("KycNotifRequest(appId=").append(this.appId).append(", type=").append(this.type).append(", status="), this.status, ')');
    }

    public final boolean equals(Object o){
        if (this == o){
            return true;
        }
        else if(!(o instanceof KycNotifRequest)){
            return false;
        }
        else if(this.appId != ((KycNotifRequest)o).appId){
            return false;
        }
        else if(!Intrinsics.areEqual(this.type, ((KycNotifRequest)o).type)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.status, ((KycNotifRequest)o).status)){
            return false;
        }
        else{
            return true;
        }
    }

}
