/*
 * Click listener for the fiat withdrawal screen, where kind selects the action. Kind 0 opens the
 * add-bank-account dialog fragment. Any other value builds a Balloon popup listing the fragment's
 * bank accounts, anchored below the bank-list row. A pick in the list goes to
 * BankAccountSelectedListener, which also receives the popup; a new popup, layout and adapter are
 * built on every click.
 */
package com.obderen.android.ui;

import app.bankaccount.DropdownBankAccountsAdapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;
import com.skydoves.balloon.Balloon;

import java.util.ArrayList;

import app.model2.BankAccount;

public final class WithdrawFiatClickListener implements View.OnClickListener {
    public final int kind;

    public final WithdrawFiatFragment fragment;

    public WithdrawFiatClickListener(WithdrawFiatFragment withdrawFiatFragment, int i) {
        this.kind = i;
        this.fragment = withdrawFiatFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WithdrawFiatFragment this$0 = this.fragment;
                // Shown through the child fragment manager with no tag, so the dialog belongs to
                // this fragment.
                new AddBankAccountFragment().show(this$0.getChildFragmentManager(), (String) null);
                return;
            default:
                WithdrawFiatFragment this$02 = this.fragment;
                // Inflated without a parent; the root must be a ConstraintLayout, as the cast
                // below expects.
                View itemsView = View.inflate(this$02.getContext(), R.layout.layout_spinner_items_2, null);
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(itemsView, R.id.items);
                // Follows view binding's check: a layout without R.id.items fails at once, naming
                // the missing resource in the message.
                if (recyclerView == null) {
                    String message = "Missing required view with ID: "
                            .concat(itemsView.getResources().getResourceName(R.id.items));
                    throw new NullPointerException(message);
                }
                ConstraintLayout a = (ConstraintLayout) itemsView;
                Context context = this$02.requireContext();
                Balloon.Builder builder = new Balloon.Builder(context);
                builder.setLayout(a);
                builder.setIsVisibleArrow(false);
                builder.setCornerRadius(12f);
                builder.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                builder.setArrowColor(androidx.core.content.ContextCompat.getColor(context, R.color.transparent));
                builder.setElevation(5);
                // The popup closes on an outside touch or on a click inside it, and
                // setLifecycleOwner ties its dismissal to the fragment's lifecycle.
                builder.setDismissWhenTouchOutside(true);
                builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE);
                builder.setDismissWhenClicked(true);
                builder.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
                builder.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
                builder.setLifecycleOwner(this$02);
                Balloon balloon = builder.build();
                // The list is wired after build(); the popup already holds the inflated layout, so
                // setting the manager and adapter now still fills what it shows.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                ArrayList<BankAccount> bankAccounts = this$02.getBankAccounts();
                BankAccountSelectedListener onSelected = new BankAccountSelectedListener(this$02,
                        balloon);
                recyclerView.setAdapter(new DropdownBankAccountsAdapter(bankAccounts, onSelected));
                ConstraintLayout rlBankList = this$02.getBinding().rlBankList;
                // Anchored to the bottom edge of rlBankList from the fragment's view binding.
                balloon.showAlignBottom(rlBankList);
                return;
        }
    }
}
