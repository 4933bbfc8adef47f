package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fu.k_2;

public abstract class FragmentTargetException extends FragmentException {
    public FragmentTargetException(@Nullable Fragment fragment, @NonNull String message) {
        super(checkFragment(fragment), message);
    }

    /**
     * Static so it can run inside the super() argument list, before FragmentException's
     * constructor.
     */
    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        k_2.g(fragment, "fragment");
        return fragment;
    }
}
