/*
 * Bundles a Product with its InvoiceResponse so both travel together as one Parcelable. Both parts
 * are required to be non-null. writeToParcel writes the product then the invoice, each in its own
 * layout with no presence flags, and the creator reads them back in that order through the two
 * types' creators.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.model.Product;
import kotlin.jvm.internal.Intrinsics;

public final class MallTransferData implements Parcelable {

    public static final Parcelable.Creator<MallTransferData> CREATOR = new MallTransferDataCreator();
    private final Product product;
    private final InvoiceResponse invoice;

    /**
     * Because null is rejected here, writeToParcel and hashCode call methods on both fields
     * without checks.
     */
    public MallTransferData(Product product, InvoiceResponse invoiceResponse) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(invoiceResponse, "invoice");
        this.product = product;
        this.invoice = invoiceResponse;
    }

    @Override
    public String toString() {
        return "MallTransferData(product=" + this.product + ", invoice=" + this.invoice + ')';
    }

    public final InvoiceResponse getInvoice() {
        return this.invoice;
    }

    public final Product getProduct() {
        return this.product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MallTransferData)) {
            return false;
        }
        MallTransferData mallTransferData = (MallTransferData) o;
        if (!Intrinsics.areEqual(this.product, mallTransferData.product)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoice, mallTransferData.invoice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard two-field combination: product hash * 31 + invoice hash.
        return this.product.hashCode() * 31 + this.invoice.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.product.writeToParcel(parcel, flags);
        this.invoice.writeToParcel(parcel, flags);
    }

    public static final class MallTransferDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            MallTransferData mallTransferData;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order matters: the product must be read first because it was written first.
            // Each creator must consume exactly the bytes its writeToParcel produced, or the
            // invoice will read from the wrong position.
            mallTransferData = new MallTransferData(Product.CREATOR.createFromParcel(parcel), InvoiceResponse.CREATOR.createFromParcel(parcel));
            return mallTransferData;
        }

        @Override
        public final Object[] newArray(int size) {
            return new MallTransferData[size];
        }
    }
}
