/*
 * Builds the Gson body that subscribes to order book data for one instrument. Only the instrument
 * id varies, while the OMS id and the depth are fixed by the constructor.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class SubscribeLevel2 {
    @SerializedName("InstrumentId")
    private int InstrumentId;
    @SerializedName("OMSId")
    private int omsId;
    @SerializedName("Depth")
    private int depth;

    /**
     * Every instance gets omsId 1 and depth 20, so two instances are equal exactly when their
     * instrument ids match.
     */
    public SubscribeLevel2(int instrumentId) {
        this.InstrumentId = instrumentId;
        this.omsId = 1;
        this.depth = 20;
    }

    @Override
    public String toString() {
        return "SubscribeLevel2(InstrumentId=" + InstrumentId + ", omsId=" + omsId + ", depth=" + depth + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscribeLevel2)) return false;
        SubscribeLevel2 that = (SubscribeLevel2) o;
        if (InstrumentId != that.InstrumentId) return false;
        if (omsId != that.omsId) return false;
        return depth == that.depth;
    }

    @Override
    public int hashCode() {
        // Example: for instrument 5, the hash is 5 * 31 + 1 = 156, then 156 * 31 + 20 = 4856.
        int result = InstrumentId;
        result = 31 * result + omsId;
        result = 31 * result + depth;
        return result;
    }
}
