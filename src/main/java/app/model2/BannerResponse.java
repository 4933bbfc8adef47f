/*
 * Gson target for a banner reply: the boolean "result" flag plus the "data" array read into a list
 * of Banner, with value equality and a readable toString.
 */
package app.model2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BannerResponse {
    @SerializedName(value = "result")
    private boolean result;

    @SerializedName(value = "data")
    private List<Banner> banners;

    /**
     * Gson sets the fields by reflection after this runs. When the JSON lacks "data", banners
     * stays null and getBanners returns null.
     */
    public BannerResponse() {
        result = false;
        banners = null;
    }

    public final boolean getResult() {
        return this.result;
    }

    public final List<Banner> getBanners() {
        return this.banners;
    }

    @Override
    public String toString() {
        return "BannerResponse(result=" + this.result + ", banners=" + this.banners + ')';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BannerResponse)) {
            return false;
        }
        BannerResponse bannerResponse = (BannerResponse) object;
        if (this.result != bannerResponse.result) {
            return false;
        }
        if (!Intrinsics.areEqual(this.banners, bannerResponse.banners)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A Boolean hashes as 1 for true and 0 for false. With null banners, a true result gives 1
        // * 31 + 0 = 31.
        boolean result = this.result;
        int hash = 1;
        if (!result) {
            hash = 0;
        }
        int resultHash = hash * 31;
        List<Banner> list = this.banners;
        hash = (list == null ? 0 : list.hashCode()) + resultHash;
        return hash;
    }
}
