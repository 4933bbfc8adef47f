/*
 * Onboarding state carrying a language list; the constructor rejects null, and an empty list is
 * posted when the fetch fails.
 */
package app.onboarding;

import app.model2.Language;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LanguageListState implements OnboardingState {
    public final List<Language> list;

    public LanguageListState(List<Language> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }
}
