/*
 * Turns an inflated buy/sell confirmation view into a DialogBuySellConfirmBinding by looking up
 * each required child view by resource ID. The single INSTANCE is passed as a one-argument
 * function to the dialog's view-binding delegate, which calls invoke with the dialog's root view.
 * Lookups run in a fixed order, and each must find its view before the next is tried. The first
 * missing view ends the chain with an exception that names its ID.
 */
package app.trade.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenLabelTextView;

import app.ui.binding.DialogBuySellConfirmBinding;
import app.ui.util.UiHelpersKt;

/**
 * Acts as a one-argument function from View to binding, so it can be handed anywhere a Function1
 * is expected. It also carries a description of the binding's bind method as a function reference.
 */
public final class BuySellConfirmBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final BuySellConfirmBinder INSTANCE = new BuySellConfirmBinder();

    public BuySellConfirmBinder() {
        // Describes the reference as arity 1, owned by the binding class and named bind. It uses
        // the JVM signature that takes a View and returns the binding, with 0 as the final flags
        // argument.
        super(1, DialogBuySellConfirmBinding.class, "bind", "bind(Landroid/view/View;)Lcom/obderen/android/databinding/DialogBuySellConfirmBinding;", 0);
    }

    /**
     * Expects the root view of the inflated confirmation layout. A non-View argument fails the
     * cast at once with a ClassCastException, and a null one passes the cast but is rejected by
     * the not-null check that follows.
     */
    @Override
    public final Object invoke(Object input) {
        View view = (View) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "p0");
        // id always holds the ID of the lookup in progress, so when a check fails the exception
        // below reports exactly which view was absent.
        int id = R.id.btn_cancel;
        // Each result is null-checked before use. The cast itself throws ClassCastException if a
        // view with this ID exists but has another type, which is a different failure from a
        // missing view.
        Button btnCancel = (Button) UiHelpersKt.findViewInChildren(view, id);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) UiHelpersKt.findViewInChildren(view, id);
            if (btnConfirm != null) {
                // The container layouts must also be present. A layout change that drops or
                // renames any of these IDs makes binding fail, even though the dialog code reads
                // only the buttons, images and text fields.
                id = R.id.cl_detail;
                ConstraintLayout clDetail = (ConstraintLayout) UiHelpersKt.findViewInChildren(view, id);
                if (clDetail != null) {
                    id = R.id.cl_dialog;
                    ConstraintLayout clDialog = (ConstraintLayout) UiHelpersKt.findViewInChildren(view, id);
                    if (clDialog != null) {
                        id = R.id.cl_product_1;
                        ConstraintLayout clProduct1 = (ConstraintLayout) UiHelpersKt.findViewInChildren(view, id);
                        if (clProduct1 != null) {
                            id = R.id.cl_product_2;
                            ConstraintLayout clProduct2 = (ConstraintLayout) UiHelpersKt.findViewInChildren(view, id);
                            if (clProduct2 != null) {
                                id = R.id.divider_1;
                                View divider1 = UiHelpersKt.findViewInChildren(view, id);
                                if (divider1 != null) {
                                    id = R.id.guideline;
                                    Guideline guideline = (Guideline) UiHelpersKt.findViewInChildren(view, id);
                                    if (guideline != null) {
                                        id = R.id.img_product1;
                                        AppCompatImageView imgProduct1 = (AppCompatImageView) UiHelpersKt.findViewInChildren(view, id);
                                        if (imgProduct1 != null) {
                                            id = R.id.img_product2;
                                            AppCompatImageView imgProduct2 = (AppCompatImageView) UiHelpersKt.findViewInChildren(view, id);
                                            if (imgProduct2 != null) {
                                                id = R.id.ll_label_transaction;
                                                LinearLayoutCompat llLabelTransaction = (LinearLayoutCompat) UiHelpersKt.findViewInChildren(view, id);
                                                if (llLabelTransaction != null) {
                                                    id = R.id.tv_balance;
                                                    // Balance and fee use the custom label text view
                                                    // class, so the layout must declare them with that
                                                    // class for the cast to succeed.
                                                    ObderenLabelTextView tvBalance = (ObderenLabelTextView) UiHelpersKt.findViewInChildren(view, id);
                                                    if (tvBalance != null) {
                                                        id = R.id.tv_buy;
                                                        AppCompatTextView tvBuy = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                        if (tvBuy != null) {
                                                            id = R.id.tv_buy_price;
                                                            AppCompatTextView tvBuyPrice = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                            if (tvBuyPrice != null) {
                                                                id = R.id.tv_fee;
                                                                ObderenLabelTextView tvFee = (ObderenLabelTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                if (tvFee != null) {
                                                                    id = R.id.tv_note;
                                                                    AppCompatTextView tvNote = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                    if (tvNote != null) {
                                                                        id = R.id.tv_please_confirm;
                                                                        AppCompatTextView tvPleaseConfirm = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                        if (tvPleaseConfirm != null) {
                                                                            id = R.id.tv_price;
                                                                            AppCompatTextView tvPrice = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                            if (tvPrice != null) {
                                                                                id = R.id.tv_quantity;
                                                                                AppCompatTextView tvQuantity = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                                if (tvQuantity != null) {
                                                                                    id = R.id.tv_transaction_type;
                                                                                    AppCompatTextView tvTransactionType = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                                    if (tvTransactionType != null) {
                                                                                        id = R.id.tv_you_are;
                                                                                        AppCompatTextView tvYouAre = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, id);
                                                                                        if (tvYouAre != null) {
                                                                                            // Reaching this point means all twenty-one lookups
                                                                                            // succeeded. The root itself must be a
                                                                                            // ConstraintLayout or this cast throws.
                                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                                            // Eleven of the found views are passed positionally,
                                                                                            // and their order must match the binding's
                                                                                            // constructor. Two views of the same type, such as
                                                                                            // tvPrice and tvQuantity, could be swapped and still
                                                                                            // compile while wiring the wrong fields.
                                                                                            return new DialogBuySellConfirmBinding(btnCancel, btnConfirm, imgProduct1, imgProduct2, tvBalance, tvBuy, tvBuyPrice, tvFee, tvPrice, tvQuantity, tvTransactionType);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name for the message; a missing confirm button, for example, yields a
        // name ending in id/btn_confirm.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
