/*
 * Collects product, licensee, user, package and device details into a ProductInfo through its
 * Builder, and renders them as a multi-line text report. The builder copies its fields over the
 * placeholder defaults and reads the manufacturer and model from the platform Build class.
 * toString adds the platform name and the OS release at the time it is printed.
 */
package app.camera.scan;

import android.annotation.SuppressLint;
import android.os.Build;

import common.ValuePair;

/**
 * Class containing information about the product used for performing the scan.
 */
public final class ProductInfo {

    /**
     * Builder pattern for the {@link ProductInfo}
     */
    public static final class Builder {
        // holds the product and its version
        public ValuePair productInfo = null;
        public String licensee = null;
        public String userId = null;
        public Long scanCount = null;
        public String packageName = null;

        /**
         * Builds the {@link ProductInfo} object from data provided to this builder.
         * @return built {@link ProductInfo} object
         */
        @SuppressLint("DefaultLocale")
        public final ProductInfo build() {
            ProductInfo productInfo = new ProductInfo();
            productInfo.packageName = packageName;
            productInfo.licensee = licensee;
            productInfo.userId = userId;
            // A null scanCount leaves the default of 0, but null licensee, userId and packageName
            // are copied as null and replace the placeholder strings.
            if (scanCount != null) {
                productInfo.scanCount = scanCount.longValue();
            }

            // The pair must hold a Product as first and a String as second, or the casts throw
            // ClassCastException; without a pair, the name and version keep their placeholder
            // defaults.
            if (this.productInfo != null) {
                productInfo.productVersion = (String) this.productInfo.second;
                productInfo.productName = ((Product) this.productInfo.first).name();
            }

            String mnf = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Upper-casing turns manufacturer "ab" and model "c9" into "AB - C9", and a null value
            // becomes an empty string around the separator.
            mnf = mnf != null ? mnf.toUpperCase() : "";
            model = model != null ? model.toUpperCase() : "";
            productInfo.device = mnf + " - " + model;

            return productInfo;
        }
    }

    public String productName = "product";
    public String productVersion = "productVersion";
    public String licensee = "licensee";
	public String device = "device";
	public String userId = "userId";
    public String packageName = "packageName";
    public long scanCount = 0;

    /**
     * Pretty prints this product info object
     * @return pretty printed product info
     */
	@Override
	public final String toString() {
		StringBuilder out = new StringBuilder("Product: ")
			.append(productName)
			.append("\n")
			.append("Version: ")
			.append(productVersion)
			.append("\n")
			.append("Licensee: ")
			.append(licensee)
			.append("\n");
        // The OS version is read when toString runs rather than being stored by the builder.
        out.append("Platform: ")
			.append("ANDROID")
			.append("\n")
			.append("OS version: ")
			.append(Build.VERSION.RELEASE)
			.append("\n")
			.append("Device: ")
			.append(device)
			.append("\n")
            .append("UserId: ")
            .append(userId)
            .append("\n")
			.append("Scans: ")
			.append(scanCount)
			.append("\n")
            .append("PackageName: ")
            .append(packageName)
            .append("\n");
		return out.toString();
	}
}
