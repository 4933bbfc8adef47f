/*
 * Final exception with two fixed message forms, one for reusing a fragment under an earlier ID and
 * one for setting its user visible hint; each constructor null-checks its inputs and builds the
 * message before FragmentException stores the fragment.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentUsageException extends FragmentException {
    public FragmentUsageException(@Nullable Fragment fragment, @NonNull String previousFragmentId) {
        // Arguments are evaluated left to right, so a null fragment fails before the string is
        // built; the ID is null-checked during concatenation, e.g. ID "a1" ends the message with
        // "previous ID a1".
        super(checkFragment(fragment), "Attempting to reuse fragment " + fragment + " with previous ID " + checkPreviousFragmentId(previousFragmentId));
    }

    public FragmentUsageException(@Nullable Fragment fragment, boolean isVisibleToUser) {
        super(checkFragment(fragment), "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment);
    }

    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }

    @NonNull
    private static String checkPreviousFragmentId(@Nullable String previousFragmentId) {
        Intrinsics.checkNotNullParameter(previousFragmentId, "previousFragmentId");
        return previousFragmentId;
    }
}
