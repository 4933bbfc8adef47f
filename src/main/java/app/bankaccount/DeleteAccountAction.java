/*
 * Hands the captured BankAccount, unchanged, to the dropdown adapter's onSelect callback each time
 * the action runs, so repeated runs pass the same account.
 */
package app.bankaccount;

import app.model2.BankAccount;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DeleteAccountAction extends Lambda implements Function0 {
    public final BankAccount $onConfirm;
    public final DropdownBankAccountsAdapter $viewModel;

    public DeleteAccountAction(DropdownBankAccountsAdapter dropdownBankAccountsAdapter, BankAccount bankAccount) {
        super(0);
        this.$viewModel = dropdownBankAccountsAdapter;
        this.$onConfirm = bankAccount;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.onSelect.invoke(this.$onConfirm);
        return Unit.INSTANCE;
    }
}
