/*
 * Read-only JSON record of a transfer job: a status, an id taken from the "_id" key, a name,
 * nested data and two timestamps, all null until Gson fills them. Only the id has a getter; the
 * other fields take part only in equals, hashCode and toString, which treat two nulls as equal and
 * hash a null as 0.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

import java.io.Serializable;

public final class TransferResult implements Serializable {

    @SerializedName("status")
    private String status = null;
    /**
     * Mapped from "_id", so renaming the Java field keeps reading the same JSON key.
     */
    @SerializedName("_id")
    private String id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("data")
    private TransferData data = null;
    /**
     * Timestamps stay raw strings with no parsing, so equality compares their exact text.
     */
    @SerializedName("createdAt")
    private String createdAt = null;
    @SerializedName("updatedAt")
    private String updatedAt = null;

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("TransferResult(status=").append(this.status).append(", id=").append(this.id).append(", name=").append(this.name).append(", data=").append(this.data).append(", createdAt=").append(this.createdAt).append(", updatedAt="), this.updatedAt, ')');
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferResult)) {
            return false;
        }
        TransferResult transferResult = (TransferResult) obj;
        if (!Intrinsics.areEqual(this.status, transferResult.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, transferResult.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, transferResult.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, transferResult.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, transferResult.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, transferResult.updatedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String status = this.status;
        int statusHash = (status == null ? 0 : status.hashCode()) * 31;
        String id = this.id;
        int idHash = (statusHash + (id == null ? 0 : id.hashCode())) * 31;
        String name = this.name;
        int nameHash = (idHash + (name == null ? 0 : name.hashCode())) * 31;
        TransferData data = this.data;
        int dataHash = data == null ? 0 : data.hashCode();
        String createdAt = this.createdAt;
        int createdAtHash = createdAt == null ? 0 : createdAt.hashCode();
        String updatedAt = this.updatedAt;
        // The chain is ((((status*31 + id)*31 + name)*31 + data)*31 + createdAt)*31 + updatedAt;
        // if only status is set and hashes to 1, the result is 31^5 = 28629151.
        return ((createdAtHash + ((dataHash + nameHash) * 31)) * 31) + (updatedAt != null ? updatedAt.hashCode() : 0);
    }
}
