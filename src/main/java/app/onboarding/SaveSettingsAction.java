/*
 * Success callback that stores fetched bank accounts in shared preferences, wrapped in a new
 * MyBankAccounts, and returns Unit.
 */
package app.onboarding;

import app.model2.BankAccount;
import app.model2.MyBankAccounts;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;

public final class SaveSettingsAction extends Lambda implements Function1 {
    public static final SaveSettingsAction INSTANCE = new SaveSettingsAction();

    public SaveSettingsAction() {
        super(1);
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        MyBankAccounts bankAccounts = (MyBankAccounts) obj;
        List<BankAccount> accounts = bankAccounts.getBankAccounts();
        // A missing list is saved as an empty one, so any previously stored accounts are replaced
        // rather than kept.
        if (accounts == null) {
            accounts = kotlin.collections.CollectionsKt.emptyList();
        }
        SharedPrefs.INSTANCE.saveBankAccounts(new MyBankAccounts(accounts));
        return Unit.INSTANCE;
    }
}
