package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fu.k_2;

/**
 * Extends FragmentViolationException, so FragmentViolationException and FragmentException each run
 * k_2.g on the fragment again.
 */
public final class SetRetainInstanceException extends FragmentViolationException {
    public SetRetainInstanceException(@Nullable Fragment fragment) {
        super(checkFragment(fragment), k_2.m("Attempting to set retain instance for fragment ", fragment));
    }

    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        k_2.g(fragment, "fragment");
        return fragment;
    }
}
