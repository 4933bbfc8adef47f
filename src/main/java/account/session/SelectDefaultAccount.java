/*
 * Collects accounts one call at a time into the view model's shared accountList. On the call that
 * brings its size to the number of requested ids, it stores the list and picks the selected
 * account: the first account whose name starts with the stored region code. If none matches, only
 * the id of the first stored account is set. Both outcomes end in refreshUserSession, and the
 * fallback always forces a reload.
 */
package account.session;

import android.content.Context;

import app.account.model.AccountInfo;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per fetched account. Selection happens only when the shared accountList has exactly as
 * many entries as the requested id list accountIds.
 */
public final class SelectDefaultAccount extends Lambda<Unit> implements Function1<AccountInfo, Unit> {
    public final Context context;
    public final boolean forceReload;
    public final List<Integer> accountIds;
    public final UserSessionViewModel viewModel;

    public SelectDefaultAccount(UserSessionViewModel userSessionViewModel, List<Integer> list, Context context, boolean forceReload) {
        super(1);
        this.viewModel = userSessionViewModel;
        this.accountIds = list;
        this.context = context;
        this.forceReload = forceReload;
    }

    @Override
    public final Unit invoke(AccountInfo accountInfo) {
        Object candidate;
        String accountName;
        String substring;
        // Duplicates are appended too, and the size check uses equality, so a list that already
        // held extra entries (for example 3 entries for 2 ids) never triggers selection.
        this.viewModel.accountList.add(accountInfo);
        // Once every requested account has arrived, pick the one matching the stored region code
        if (this.viewModel.accountList.size() == this.accountIds.size()) {
            UserSessionViewModel userSessionViewModel = this.viewModel;
            Context context = this.context;
            boolean forceReload = this.forceReload;
            SharedPrefs.INSTANCE.setAccountList(userSessionViewModel.accountList);
            Iterator<AccountInfo> it = userSessionViewModel.accountList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
                AccountInfo candidateAccount = (AccountInfo) candidate;
                accountName = candidateAccount.getAccountName();
                if (accountName == null) {
                    substring = null;
                } else {
                    // Takes the first two characters: "ABCD" gives "AB", and a one-character name
                    // such as "A" is used whole.
                    substring = accountName.length() < 2 ? accountName : accountName.substring(0, 2);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                // areEqual is null-safe, so an account with no name matches only when the region
                // code is also null.
                if (Intrinsics.areEqual(substring, SharedPrefUtil.getRegionCode())) {
                    break;
                }
            }
            AccountInfo regionAccount = (AccountInfo) candidate;
            if (regionAccount != null) {
                SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                sharedPrefs.setSelectedAccount(regionAccount);
                sharedPrefs.setSelectedAccountId(regionAccount.getAccountId());
                // Keeps the caller's forceReload and returns, skipping the fallback below.
                userSessionViewModel.refreshUserSession(context, forceReload);
                return Unit.INSTANCE;
            }
            SharedPrefs sharedPrefs2 = SharedPrefs.INSTANCE;
            // Takes index 0 of the list read back from SharedPrefs and sets only the id; the
            // selected account object is left as it was.
            sharedPrefs2.setSelectedAccountId(((AccountInfo) sharedPrefs2.getAccountList().get(0)).getAccountId());
            userSessionViewModel.refreshUserSession(context, true);
        }
        return Unit.INSTANCE;
    }
}
