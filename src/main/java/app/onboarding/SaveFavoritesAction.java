/*
 * Success callback for a list of key/value entries that rewrites the stored favorite instruments.
 * It walks the entries in order, matching keys without regard to case. A "favoriteInstrumentsID"
 * entry clears the "favorite_instruments" preference and adds each listed integer id. A
 * "favoriteInstruments_Futures" entry clears "favorite_futures_instruments" and adds each listed
 * string. Reaching a user_role entry with the value staff stops the walk, so the entries after it
 * are not applied.
 */
package app.onboarding;

import app.api.model.KeyValueKyc;

import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SaveFavoritesAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public SaveFavoritesAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        OnboardingViewModel onboardingViewModel = this.viewModel;
        // ArrayList's copy constructor gives the loop its own snapshot of the received list.
        ArrayList<KeyValueKyc> entries = new ArrayList<>(list);
        // Throws if the view model reference is null, before any entry is read.
        Objects.requireNonNull(onboardingViewModel);
        for (KeyValueKyc keyValueKyc : entries) {
            // Key and value are both compared ignoring case, so "USER_ROLE" with "Staff" also
            // stops the walk; favorites from earlier entries are already saved by then.
            if (kotlin.text.StringsKt.equals(keyValueKyc.getKey(), "user_role", true) && kotlin.text.StringsKt.equals(keyValueKyc.getValue(), "staff", true)) {
                break;
            }
            if (kotlin.text.StringsKt.equals(keyValueKyc.getKey(), "favoriteInstrumentsID", true)) {
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                // Cleared first, so the ids below replace what was stored instead of adding to it.
                SharedPrefUtil.putString("favorite_instruments", null);
                String withoutOpen = kotlin.text.StringsKt.replace(keyValueKyc.getValue(), "[", "", false);
                String withoutBrackets = kotlin.text.StringsKt.replace(withoutOpen, "]", "", false);
                // Example: "[3, 7]" becomes "3, 7" and then the parts "3" and " 7". parseInt
                // rejects " 7" because of the space, so only 3 is saved and the error is printed.
                List parts = kotlin.text.StringsKt.split(withoutBrackets, new String[]{","}, false, 0);
                for (String str : (String[]) parts.toArray(new String[0])) {
                    try {
                        SharedPrefUtil sharedPrefUtil2 = SharedPrefUtil.INSTANCE;
                        // Ids are added one at a time; a part that fails to parse is printed and
                        // skipped without stopping the rest.
                        SharedPrefUtil.updateFavoriteInstrument(Integer.parseInt(str), true);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if (kotlin.text.StringsKt.equals(keyValueKyc.getKey(), "favoriteInstruments_Futures", true)) {
                SharedPrefUtil sharedPrefUtil3 = SharedPrefUtil.INSTANCE;
                // Cleared first, so the futures entries below replace the stored set.
                SharedPrefUtil.putString("favorite_futures_instruments", null);
                String withoutOpen2 = kotlin.text.StringsKt.replace(keyValueKyc.getValue(), "[", "", false);
                String withoutBrackets2 = kotlin.text.StringsKt.replace(withoutOpen2, "]", "", false);
                List parts2 = kotlin.text.StringsKt.split(withoutBrackets2, new String[]{","}, false, 0);
                // Futures entries stay strings with no parsing, so "[BTCUSDT,ETHUSDT]" saves
                // "BTCUSDT" and "ETHUSDT" as they are.
                for (String str2 : (String[]) parts2.toArray(new String[0])) {
                    try {
                        SharedPrefUtil sharedPrefUtil4 = SharedPrefUtil.INSTANCE;
                        SharedPrefUtil.updateFavoriteFuturesInstrument(str2, true);
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
