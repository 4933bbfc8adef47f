/*
 * Records the chosen account on the fragment, then opens a delete-confirmation dialog, acting as a
 * bound reference to the fragment's onBankSelected. The bank name comes from the second argument.
 * The account's name, number and verified flag are read back from the selectedAccount field that
 * was just set, and all of them travel to the dialog in a Bundle.
 */
package app.bankaccount;

import android.os.Bundle;

import app.codec.AppUtils;

import app.model2.BankAccount;

import app.trade.ui.ConfirmDialogType;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class BankSelectedHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public BankSelectedHandler(Object obj) {
        super(2, obj, ManageBankAccountFragment.class, "onBankSelected", "onBankSelected(Lcom/obderen/android/core/domain/rest/BankAccount;Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BankAccount account = (BankAccount) obj;
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(account, "p0");
        Intrinsics.checkNotNullParameter(str, "p1");
        ManageBankAccountFragment manageBankAccountFragment = (ManageBankAccountFragment) this.receiver;
        // Stored first because the Bundle steps below read the account through this field, and it
        // stays set after the dialog opens.
        manageBankAccountFragment.selectedAccount = account;
        ConfirmDialogType confirmDialogType = ConfirmDialogType.Confirm_Delete_Bank;
        Bundle bundle = new Bundle();
        bundle.putString("bank", str);
        BankAccount bankAccount = manageBankAccountFragment.selectedAccount;
        bundle.putString("account_name", bankAccount != null ? bankAccount.getAccName() : null);
        BankAccount bankAccount2 = manageBankAccountFragment.selectedAccount;
        bundle.putString("account_no", bankAccount2 != null ? bankAccount2.getAccNo() : null);
        BankAccount bankAccount3 = manageBankAccountFragment.selectedAccount;
        Integer num;
        // True only when getVerify() returns exactly 1; a null account, a null flag or any other
        // number gives false.
        bundle.putBoolean("verified", bankAccount3 != null && (num = bankAccount3.getVerify()) != null && num.intValue() == 1);
        AppUtils.showDialog(manageBankAccountFragment, confirmDialogType, bundle);
        return Unit.INSTANCE;
    }
}
