/*
 * Replaces the fragment's account list with the accounts in a received MyBankAccounts, then asks
 * the fragment to redraw. The list is cleared and refilled in place, so anything holding the same
 * ArrayList sees the new contents, and a null account list leaves it empty.
 */
package app.bankaccount;

import app.model2.BankAccount;

import app.model2.MyBankAccounts;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class AccountListUpdater extends Lambda implements Function1 {
    public final ManageBankAccountFragment $fragment;

    public AccountListUpdater(ManageBankAccountFragment manageBankAccountFragment) {
        super(1);
        this.$fragment = manageBankAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List accounts;
        MyBankAccounts bankAccounts = (MyBankAccounts) obj;
        this.$fragment.bankAccounts.clear();
        ArrayList fragmentAccounts = this.$fragment.bankAccounts;
        List<BankAccount> receivedAccounts = bankAccounts.getBankAccounts();
        if (receivedAccounts == null) {
            accounts = EmptyList.INSTANCE;
        } else {
            accounts = receivedAccounts;
        }
        fragmentAccounts.addAll(accounts);
        // Runs only after the list is refilled, so the views read the new accounts.
        this.$fragment.refreshViews();
        return Unit.INSTANCE;
    }
}
