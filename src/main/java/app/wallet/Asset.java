/*
 * Value object for one holding: the symbol, decimal count, coin amount and its fiat value, a
 * percentage string, plus display data made of an icon drawable, a legend colour and a legend
 * icon. equals checks all nine fields in declaration order and returns early at the first
 * mismatch. hashCode folds the same nine fields. Two assets are equal only when amounts, display
 * data and names all match. Only the percentage string and the legend colour can change after
 * construction.
 */
package app.wallet;

import android.graphics.drawable.Drawable;


import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class Asset {

    private final String product1Symbol;
    private final int productDecimal;
    /**
     * BigDecimal equality includes scale, so amounts of 1.0 and 1.00 make two assets unequal and
     * usually give different hashes.
     */
    private final BigDecimal coinAmount;
    private final BigDecimal coinAmountInFiat;
    private String coinAmountInFiatPercentage;
    private Drawable coinIcon;
    private int coinColorLegend;
    private int coinIconLegend;
    private final String productName;

    public Asset(
            String product1Symbol,
            int productDecimal,
            BigDecimal coinAmount,
            BigDecimal coinAmountInFiat,
            String coinAmountInFiatPercentage,
            Drawable coinIcon,
            int coinColorLegend,
            int coinIconLegend,
            String productName
    ) {
        // Only these three are checked. hashCode calls hashCode directly on product1Symbol,
        // coinIcon and productName, so callers must pass non-null values for those as well.
        Intrinsics.checkNotNullParameter(coinAmount, "coinAmount");
        Intrinsics.checkNotNullParameter(coinAmountInFiat, "coinAmountInFiat");
        Intrinsics.checkNotNullParameter(coinAmountInFiatPercentage, "coinAmountInFiatPercentage");
        this.product1Symbol = product1Symbol;
        this.productDecimal = productDecimal;
        this.coinAmount = coinAmount;
        this.coinAmountInFiat = coinAmountInFiat;
        this.coinAmountInFiatPercentage = coinAmountInFiatPercentage;
        this.coinIcon = coinIcon;
        this.coinColorLegend = coinColorLegend;
        this.coinIconLegend = coinIconLegend;
        this.productName = productName;
    }

    public int hashCode() {
        int symbolHash = this.product1Symbol.hashCode();
        // Folds fields left to right as h = h * 31 + next. For example, a symbol hash of 5 and 8
        // decimals give 5*31+8 = 163 before coinAmount is added. productName is added last, with
        // no multiply after it.
        return this.productName.hashCode() + ((((((this.coinIcon.hashCode() + ((this.coinAmountInFiatPercentage.hashCode() + ((this.coinAmountInFiat.hashCode() + ((this.coinAmount.hashCode() + ((symbolHash * 31) + this.productDecimal) * 31) * 31)) * 31)) * 31)) * 31) + this.coinColorLegend) * 31) + this.coinIconLegend) * 31);
    }

    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("Asset(product1Symbol=");
        builder.append(this.product1Symbol);
        builder.append(", productDecimal=");
        builder.append(this.productDecimal);
        builder.append(", coinAmount=");
        builder.append(this.coinAmount);
        builder.append(", coinAmountInFiat=");
        builder.append(this.coinAmountInFiat);
        builder.append(", coinAmountInFiatPercentage=");
        builder.append(this.coinAmountInFiatPercentage);
        builder.append(", coinIcon=");
        builder.append(this.coinIcon);
        builder.append(", coinColorLegend=");
        builder.append(this.coinColorLegend);
        builder.append(", coinIconLegend=");
        builder.append(this.coinIconLegend);
        builder.append(", productName=");
        return unnamed.MiscHelpers.appendAndBuild(builder, this.productName, ')');
    }

    public final BigDecimal getCoinAmount() {
        return this.coinAmount;
    }

    public final BigDecimal getCoinAmountInFiat() {
        return this.coinAmountInFiat;
    }

    public final String getCoinAmountInFiatPercentage() {
        return this.coinAmountInFiatPercentage;
    }

    public final int getCoinColorLegend() {
        return this.coinColorLegend;
    }

    public final Drawable getCoinIcon() {
        return this.coinIcon;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asset)) {
            return false;
        }
        Asset asset = (Asset) obj;
        // Intrinsics.areEqual is null-safe, so two null symbols, icons or names compare equal
        // here.
        if (!Intrinsics.areEqual(this.product1Symbol, asset.product1Symbol)) {
            return false;
        }
        if (this.productDecimal != asset.productDecimal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coinAmount, asset.coinAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coinAmountInFiat, asset.coinAmountInFiat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coinAmountInFiatPercentage, asset.coinAmountInFiatPercentage)) {
            return false;
        }
        // Drawables are compared with their own equals, so two separately loaded icons for the
        // same image can make assets unequal.
        if (!Intrinsics.areEqual(this.coinIcon, asset.coinIcon)) {
            return false;
        }
        if (this.coinColorLegend != asset.coinColorLegend) {
            return false;
        }
        if (this.coinIconLegend != asset.coinIconLegend) {
            return false;
        }
        return Intrinsics.areEqual(this.productName, asset.productName);
    }

    public final int getCoinIconLegend() {
        return this.coinIconLegend;
    }

    public final String getProduct1Symbol() {
        return this.product1Symbol;
    }

    public final int getProductDecimal() {
        return this.productDecimal;
    }

    public final String getProductName() {
        return this.productName;
    }

    /**
     * Both this setter and setCoinColorLegend change fields used by equals and hashCode. Calling
     * them on an asset already held in a hash set or map key breaks later lookups.
     */
    public final void setCoinAmountInFiatPercentage(String coinAmountInFiatPercentage) {
        this.coinAmountInFiatPercentage = coinAmountInFiatPercentage;
    }

    public final void setCoinColorLegend(int coinColorLegend) {
        this.coinColorLegend = coinColorLegend;
    }
}
