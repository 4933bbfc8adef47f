/*
 * Holds an exchange product filled in by Gson from the JSON names below. It can travel through a
 * Parcel. The constructor sets the four core fields; productType and noFees come only from JSON or
 * a Parcel. equals, hashCode and toString look at the four core fields only.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A product (asset) of the exchange, as GetProducts returns it: its id, symbol, full name and the
 * number of decimal places its amounts are shown with.
 */
public final class Product implements Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. The first four go through the
     * constructor, then productType and noFees are set on the new object.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel parcel) {
            Product product = new Product(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt());
            product.productType = parcel.readString();
            // noFees travels as an int: any value other than 0 reads back as true.
            product.noFees = parcel.readInt() != 0;
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @SerializedName("ProductId")
    private int productId;
    @SerializedName("Product")
    private String product;
    @SerializedName("ProductFullName")
    private String productFullName;
    @SerializedName("DecimalPlaces")
    private int decimalPlaces;
    /** "CryptoCurrency" or "NationalCurrency"; AssetViewModel keeps only crypto positions. */
    @SerializedName("ProductType")
    private String productType;
    /** True when withdrawals of this product carry no fee (WithdrawFiatFragment then asks no fee quote). */
    @SerializedName("NoFees")
    private boolean noFees;

    /**
     * A product built here has a null productType and noFees set to false until Gson or the Parcel
     * creator fills them.
     */
    public Product(int productId, String product, String productFullName, int decimalPlaces) {
        this.productId = productId;
        this.product = product;
        this.productFullName = productFullName;
        this.decimalPlaces = decimalPlaces;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getProductFullName() {
        return this.productFullName;
    }

    public final int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public final boolean getNoFees() {
        return noFees;
    }

    public final String getProductType() {
        return this.productType;
    }

    /**
     * Compares only productId, product, productFullName and decimalPlaces. Two products that
     * differ only in productType or noFees are therefore equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Product)) {
            return false;
        }
        Product that = (Product) other;
        return this.productId == that.productId && this.decimalPlaces == that.decimalPlaces
                && Objects.equals(this.product, that.product) && Objects.equals(this.productFullName, that.productFullName);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal products give equal hash codes.
        return Objects.hash(this.productId, this.product, this.productFullName, this.decimalPlaces);
    }

    @Override
    public String toString() {
        // productType and noFees are left out of this text.
        return "Product(productId=" + this.productId + ", product=" + this.product + ", productFullName="
                + this.productFullName + ", decimalPlaces=" + this.decimalPlaces + ')';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the read order in CREATOR. Changing one without the other shifts
        // every later field.
        out.writeInt(this.productId);
        out.writeString(this.product);
        out.writeString(this.productFullName);
        out.writeInt(this.decimalPlaces);
        out.writeString(this.productType);
        // Written as 1 or 0 because the boolean is carried as an int.
        out.writeInt(this.noFees ? 1 : 0);
    }
}
