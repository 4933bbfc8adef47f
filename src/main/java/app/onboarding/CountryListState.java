/*
 * Onboarding state carrying a country list; the constructor rejects null, and an empty list is
 * posted when the fetch fails.
 */
package app.onboarding;

import app.model2.Country;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CountryListState implements OnboardingState {
    public final List<Country> list;

    public CountryListState(List<Country> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }
}
