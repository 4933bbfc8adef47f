/*
 * Request body that names one installation to deactivate; Gson serialises its single field under
 * the key Installation_Id, and equality and hashing depend only on that value.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DeactivateDeviceRequest {

	/**
	 * Final and without a setter, so the value given to the constructor is the only one ever sent.
	 */
	@SerializedName("Installation_Id")
	private final String installationId;

	public DeactivateDeviceRequest(String installationId) {
		this.installationId = installationId;
	}

	@Override
	public String toString() {
		return "DeactivateDeviceRequest(installationId=" + this.installationId + ')';
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DeactivateDeviceRequest)) {
			return false;
		}
		DeactivateDeviceRequest deactivateDeviceRequest = (DeactivateDeviceRequest) other;
		if (!Intrinsics.areEqual(this.installationId, deactivateDeviceRequest.installationId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0 + this.installationId.hashCode();
	}
}
