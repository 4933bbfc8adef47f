/*
 * Gson-mapped reply holding a nullable allow flag and a message, compared and hashed by both
 * values.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class CheckEmailResponse {

    @SerializedName("allow")
    private Boolean allow = null;

    @SerializedName("message")
    private String message = null;

    /**
     * Returns the boxed flag, which is null when the JSON had no allow key, so unboxing it
     * directly can throw.
     */
    public final Boolean getAllow(){
        return allow;
    }

    public final boolean equals(Object o){
        if (this == o){
            return true;
        }
        else if(!(o instanceof CheckEmailResponse)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.allow, ((CheckEmailResponse) o).allow)){
            return false;
        }
        else if(!Intrinsics.areEqual(this.message, ((CheckEmailResponse) o).message)){
            return false;
        }
        else{
            return true;
        }
    }

    public final int hashCode(){
        // Boolean hashes are 1231 for true and 1237 for false, so allow = true with no message
        // gives 31 * 1231 = 38161.
        return
            31
            * ((this.allow != null)? this.allow.hashCode() : 0)
            + ((this.message != null)? this.message.hashCode() : 0);
    }

    public final String toString(){
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("CheckEmailResponse(allow=").append(this.allow).append(", message="), this.message, ')');
    }
}
