/*
 * Holds typed references to the views of an account-positions layout: a list, a convert button, a
 * select-all check box, several text labels, a back icon and an empty-result panel. The static
 * bind method looks up each child by resource ID under the view it is given. If every lookup
 * succeeds it builds the binding from the found views, and otherwise it throws with the name of
 * the first ID that was not found. getRoot hands back the view that bind received, cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

public final class AccountPositionsBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView currencyGlobal;
    public final ConstraintLayout emptyResult;
    public final AppCompatImageView iconBack;
    public final AppCompatTextView lblAmount;
    public final AppCompatButton positionsConvertButton;
    public final RecyclerView positionsList;
    /**
     * This is the view passed to bind, not a child found by ID; every other view is searched for
     * beneath it.
     */
    public final ConstraintLayout rootView;
    public final CheckBox selectAll;
    public final AppCompatTextView title;
    public final AppCompatTextView totalAmount;

    /**
     * The parameters are not in field order: the list comes first and the root is third, so
     * callers must match this positional order exactly.
     */
    public AccountPositionsBinding(RecyclerView recyclerView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout2,
            AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, CheckBox checkBox, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.positionsList = recyclerView;
        this.positionsConvertButton = appCompatButton;
        this.rootView = constraintLayout;
        this.currencyGlobal = appCompatTextView;
        this.emptyResult = constraintLayout2;
        this.iconBack = appCompatImageView;
        this.lblAmount = appCompatTextView2;
        this.selectAll = checkBox;
        this.title = appCompatTextView3;
        this.totalAmount = appCompatTextView4;
    }

    // Some views are only required to exist and are not kept in the binding.
    public static AccountPositionsBinding bind(View view) {
        // resourceId always holds the ID being looked up at that moment, so when a lookup returns
        // null and the nesting falls through, the exception names that ID. For example, if the
        // list and the button are found but currency_global is not, resourceId is already
        // currency_global when control reaches the throw.
        int resourceId = R.id.account_positions;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.account_positions);
        if (recyclerView != null) {
            resourceId = R.id.btn_convert_btz;
            AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_convert_btz);
            if (appCompatButton != null) {
                // The cast runs before the remaining lookups, so a root that is not a
                // ConstraintLayout fails here with ClassCastException rather than with the
                // missing-view message.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                resourceId = R.id.container_bottom;
                // A missing container_bottom still makes bind fail, even though no field refers to
                // it.
                if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container_bottom) != null) {
                    resourceId = R.id.currency_global;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.currency_global);
                    if (appCompatTextView != null) {
                        resourceId = R.id.empty_result;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.empty_result);
                        if (constraintLayout3 != null) {
                            resourceId = R.id.icon_back;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_back);
                            if (appCompatImageView != null) {
                                resourceId = R.id.lblAmount;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lblAmount);
                                if (appCompatTextView2 != null) {
                                    resourceId = R.id.lbl_available_balance;
                                    if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lbl_available_balance) != null) {
                                        resourceId = R.id.select_all;
                                        CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.select_all);
                                        if (checkBox != null) {
                                            resourceId = R.id.title;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                                            if (appCompatTextView4 != null) {
                                                resourceId = R.id.toolbar;
                                                if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                    resourceId = R.id.total_amount;
                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.total_amount);
                                                    if (appCompatTextView5 != null) {
                                                        resourceId = R.id.txt_no_result;
                                                        if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_no_result) != null) {
                                                            // This line is reached only when all thirteen
                                                            // lookups have succeeded; the arguments follow the
                                                            // constructor's order, with the root in third place.
                                                            return new AccountPositionsBinding(recyclerView, appCompatButton, constraintLayout, appCompatTextView, constraintLayout3, appCompatImageView, appCompatTextView2, checkBox, appCompatTextView4, appCompatTextView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // bind throws NullPointerException instead of returning null, and getResourceName turns
        // the int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    /**
     * Returns the root stored by the constructor, which bind supplies as the parent view it
     * searched.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
