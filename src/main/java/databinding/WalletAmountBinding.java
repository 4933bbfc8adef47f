/*
 * Holds the six views of one wallet amount row in final fields, set once by the constructor, and
 * hands the LinearLayout root to ViewBinding callers.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hand-made binding ObderenWalletAmountView builds from
 * layout_obderen_wallet_amount (root, amount, info icon, label, mask icon, unit).
 */
public final class WalletAmountBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView amount;
    public final AppCompatImageView imgInfo;
    /**
     * label and mask are plain View fields, so a caller needing a more specific type has to cast
     * them.
     */
    public final View label;
    public final View mask;
    public final AppCompatTextView unit;

    public WalletAmountBinding(LinearLayout rootView, AppCompatTextView amount, AppCompatImageView imgInfo, View label, View mask, AppCompatTextView unit) {
        this.rootView = rootView;
        this.amount = amount;
        this.imgInfo = imgInfo;
        this.label = label;
        this.mask = mask;
        this.unit = unit;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
