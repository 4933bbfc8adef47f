/*
 * Keeps a minimum and maximum BigDecimal and a list of AvailedProduct items as public mutable
 * fields for other code to fill.
 */
package app.position.state;

import app.staking.AvailedProduct;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class PriceState {
    public BigDecimal minValue;
    public BigDecimal maxValue;
    public ArrayList<AvailedProduct> items;

    /**
     * The list starts empty and both bounds start at zero, so no field is null after construction.
     */
    public PriceState() {
        this.items = new ArrayList();
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.minValue = zero;
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.maxValue = zero;
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
    }
}
