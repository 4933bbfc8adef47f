/*
 * Bundles a row's seventeen views, from the accept button and reject icon to the price, status and
 * time texts, in final fields that the constructor assigns once. The binding does no lookups and
 * changes no visibility, so every change to a row goes through these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The views of a transaction row, in the order OrderAdapter.OrderViewHolder (which finds the
 * views) passes them.
 */
public final class FuturesRowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private, so the row root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * accept is a button while reject is an image view, so the two actions are taken through
     * different view types.
     */
    public final AppCompatButton accept;
    public final ConstraintLayout containerBuySell;
    public final ConstraintLayout containerCrypto;
    /**
     * A Guideline is an invisible ConstraintLayout anchor, not a drawn view; moving it shifts
     * every view constrained to it.
     */
    public final Guideline guideline;
    public final AppCompatImageView iconArrow;
    public final AppCompatImageView imageBuySell;
    public final RelativeLayout layoutButton;
    public final ConstraintLayout layoutImage;
    public final ConstraintLayout llOrderValue;
    public final AppCompatTextView orderInstrumentName;
    public final AppCompatTextView orderPrice;
    public final AppCompatImageView orderSideIcon;
    public final AppCompatTextView orderStatus;
    public final AppCompatTextView orderTime;
    public final AppCompatImageView reject;
    public final AppCompatTextView txtBuySell;

    /**
     * Among the parameters are five ConstraintLayouts, four image views and five text views, so
     * types catch few ordering slips. For example, passing containerCrypto where containerBuySell
     * belongs still compiles.
     */
    public FuturesRowBinding(ConstraintLayout rootView, AppCompatButton accept, ConstraintLayout containerBuySell,
            ConstraintLayout containerCrypto, Guideline guideline, AppCompatImageView iconArrow,
            AppCompatImageView imageBuySell, RelativeLayout layoutButton, ConstraintLayout layoutImage,
            ConstraintLayout llOrderValue, AppCompatTextView orderInstrumentName, AppCompatTextView orderPrice,
            AppCompatImageView orderSideIcon, AppCompatTextView orderStatus, AppCompatTextView orderTime,
            AppCompatImageView reject, AppCompatTextView txtBuySell) {
        this.rootView = rootView;
        this.accept = accept;
        this.containerBuySell = containerBuySell;
        this.containerCrypto = containerCrypto;
        this.guideline = guideline;
        this.iconArrow = iconArrow;
        this.imageBuySell = imageBuySell;
        this.layoutButton = layoutButton;
        this.layoutImage = layoutImage;
        this.llOrderValue = llOrderValue;
        this.orderInstrumentName = orderInstrumentName;
        this.orderPrice = orderPrice;
        this.orderSideIcon = orderSideIcon;
        this.orderStatus = orderStatus;
        this.orderTime = orderTime;
        this.reject = reject;
        this.txtBuySell = txtBuySell;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
