/*
 * Holds a single AccountState in a public field that callers read or replace directly. The
 * constructor builds that state eagerly, so a new holder already exposes empty order lists and
 * zero margins.
 */
package app.position.state;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class StateHolder {
    public AccountState state;

    /**
     * Once construction finishes, state refers to a new AccountState, so callers do not need a
     * null check before their first read.
     */
    public StateHolder() {
        new MutableLiveData();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        new ArrayList();
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        // The AccountState constructor supplies the empty lists and zero margins, so the holder
        // sets no defaults of its own.
        this.state = new AccountState();
        new MutableLiveData();
    }
}
