package app.api.model;

import fu.k_2;
import ri.b_2;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

import java.io.Serializable;

public final class TransferResult implements Serializable {

    @b_2("status")
    private String status = null;
    /**
     * The annotation key is "_id", while the field and its getter use id.
     */
    @b_2("_id")
    private String id = null;
    @b_2("name")
    private String name = null;
    @b_2("data")
    private TransferData data = null;
    @b_2("createdAt")
    private String createdAt = null;
    @b_2("updatedAt")
    private String updatedAt = null;

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("TransferResult(status=").append(this.status).append(", id=").append(this.id).append(", name=").append(this.name).append(", data=").append(this.data).append(", createdAt=").append(this.createdAt).append(", updatedAt="), this.updatedAt, ')');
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
        if (!k_2.b(this.status, transferResult.status)) {
            return false;
        }
        if (!k_2.b(this.id, transferResult.id)) {
            return false;
        }
        if (!k_2.b(this.name, transferResult.name)) {
            return false;
        }
        if (!k_2.b(this.data, transferResult.data)) {
            return false;
        }
        if (!k_2.b(this.createdAt, transferResult.createdAt)) {
            return false;
        }
        if (!k_2.b(this.updatedAt, transferResult.updatedAt)) {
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
        return ((createdAtHash + ((dataHash + nameHash) * 31)) * 31) + (updatedAt != null ? updatedAt.hashCode() : 0);
    }
}
