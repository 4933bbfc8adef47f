/*
 * Builds and shows a dropdown balloon under the transaction type container, listing the
 * transaction types not currently marked selected. Each call creates a fresh balloon. The dropdown
 * icon switches to a check while it is open, a TransactionTypeSelected callback handles a row tap
 * and dismisses the balloon, and ResetDropdownIconAction restores the muted icon on dismiss.
 */
package app.transfer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;
import com.skydoves.balloon.Balloon;

import app.ui.adapters.TransactionType;
import app.ui.adapters.TransactionTypeAdapter;
import app.ui.binding.ItemsListBinding;
import app.ui.util.UiHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TransactionTypeBalloon extends Lambda implements Function0 {
    public final WalletTransactionFragment fragment;

    @Override
    public final Object invoke() {
        WalletTransactionFragment fragment = this.fragment;
        // The item layout is inflated with no parent and bound, so its root can become the balloon
        // content and its list can be filled below.
        ItemsListBinding layout = ItemsListBinding.bind(View.inflate(fragment.getContext(), R.layout.layout_spinner_items, null));

        LinearLayout root = layout.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "layout.root");
        // requireContext throws IllegalStateException when the fragment is detached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

        // Dropdown balloon that lists the selectable transaction types
        Balloon.Builder builder = new Balloon.Builder(requireContext);
        builder.setLayout(root);
        builder.setIsVisibleArrow(false);
        builder.setCornerRadius(12f);
        builder.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext, R.color.white));
        builder.setArrowColor(androidx.core.content.ContextCompat.getColor(requireContext, R.color.transparent));
        builder.setElevation(5);
        // The balloon closes on a touch outside it and, per the setting below, on a click inside
        // it.
        builder.setDismissWhenTouchOutside(true);
        builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE);
        builder.setDismissWhenClicked(true);
        builder.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        builder.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        // Tying the balloon to the fragment's lifecycle makes the library dismiss it when that
        // lifecycle is destroyed.
        builder.setLifecycleOwner(fragment);
        Balloon balloon = builder.build();

        // Registered before showing, so every dismissal path (outside touch, item click or
        // lifecycle end) resets the icon.
        balloon.setOnBalloonDismissListener(new ResetDropdownIconAction(fragment)::invoke);

        RecyclerView recyclerView = layout.itemsList;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TransactionType[] values = TransactionType.values();
        ArrayList accumulator = new ArrayList();
        // Types whose selected flag is set are left out, so the list offers only choices other
        // than the current one.
        for (TransactionType transactionType : values) {
            if (!transactionType.getSelected()) {
                accumulator.add(transactionType);
            }
        }

        List<TransactionType> items = accumulator;
        // The callback gets this balloon so that a choice can close the same popup.
        recyclerView.setAdapter(new TransactionTypeAdapter(items, new TransactionTypeSelected(fragment, balloon)));
        // The check icon is shown while the balloon is open; the dismiss listener swaps it back.
        fragment.getBinding().dropdownIcon.setImageResource(R.drawable.ic_check_green);

        ConstraintLayout constraintLayout = fragment.getBinding().transactionTypeContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.transactionTypeContainer");
        // Zero offsets place the balloon directly below the container.
        balloon.showAlignBottom(constraintLayout, 0, 0);

        return Unit.INSTANCE;
    }

    public TransactionTypeBalloon(WalletTransactionFragment walletTransactionFragment) {
        super(0);
        this.fragment = walletTransactionFragment;
    }
}
