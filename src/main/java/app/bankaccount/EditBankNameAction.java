/*
 * Sends a captured account and the current text of its view holder's bank-name input to the
 * adapter's onAction callback. The text is read when the action runs, not when it is built, so it
 * reflects whatever was typed by then.
 */
package app.bankaccount;

import app.model2.BankAccount;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EditBankNameAction extends Lambda implements Function0 {
    public final BankAccountsAdapter.BankAccountViewHolder $bankHolder;
    public final BankAccount $onSubmit;
    public final BankAccountsAdapter $viewModel;

    public EditBankNameAction(BankAccountsAdapter bankAccountsAdapter, BankAccount bankAccount, BankAccountsAdapter.BankAccountViewHolder bankAccountViewHolder) {
        super(0);
        this.$viewModel = bankAccountsAdapter;
        this.$onSubmit = bankAccount;
        this.$bankHolder = bankAccountViewHolder;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.onAction.invoke(this.$onSubmit, this.$bankHolder.binding.bankNameInput.getText().toString());
        return Unit.INSTANCE;
    }
}
