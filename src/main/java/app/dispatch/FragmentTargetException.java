/*
 * Abstract layer between FragmentException and GetTargetFragmentException; it adds no state,
 * rechecks the fragment for null and passes it and the message up unchanged.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentTargetException extends FragmentException {
    public FragmentTargetException(@Nullable Fragment fragment, @NonNull String message) {
        super(checkFragment(fragment), message);
    }

    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
