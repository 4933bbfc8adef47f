/*
 * Request body holding only the OMSId, which defaults to 1 when the no-argument constructor is
 * used.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class GetInstruments
{
  @SerializedName("OMSId")
  private int omsId = 1;

  public GetInstruments() {}

  public GetInstruments(int paramInt)
  {
    this.omsId = paramInt;
  }
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof GetInstruments)) {
      return false;
    }
    GetInstruments other = (GetInstruments)paramObject;
    if (this.omsId != other.omsId) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    // The id itself is the hash, which stays consistent with equals because equals compares only
    // omsId.
    return this.omsId;
  }
  
  public final String toString()
  {
    return "GetInstruments(omsId=" + this.omsId + ')';
  }
}
