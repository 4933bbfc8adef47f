/*
 * Keeps the pair picker's root, list and four header texts in final fields set once by the
 * constructor. getRoot returns the same public rootView field, and nothing here looks views up or
 * checks them.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the futures pair picker (fragment_futures_dropdown), as FuturesDropdownFragment looks them up.
 */
public final class FuturesDropdownBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final TextView lblLastPrice;
    public final RecyclerView list;
    public final TextView txtChange;
    public final TextView txtPair;
    public final TextView txtVolume;

    /**
     * Four parameters are TextViews, so the caller must pass them in this order. A mix-up among
     * them compiles.
     */
    public FuturesDropdownBinding(FrameLayout rootView, TextView lblLastPrice, RecyclerView list, TextView txtChange, TextView txtPair, TextView txtVolume) {
        this.rootView = rootView;
        this.lblLastPrice = lblLastPrice;
        this.list = list;
        this.txtChange = txtChange;
        this.txtPair = txtPair;
        this.txtVolume = txtVolume;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
