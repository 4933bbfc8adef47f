/*
 * Final exception whose constructor null-checks the fragment first, then uses
 * Intrinsics.stringPlus to append the fragment's toString to a fixed "set retain instance" prefix,
 * and passes both upward.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SetRetainInstanceException extends FragmentViolationException {
    public SetRetainInstanceException(@Nullable Fragment fragment) {
        super(checkFragment(fragment), Intrinsics.stringPlus("Attempting to set retain instance for fragment ", fragment));
    }

    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
