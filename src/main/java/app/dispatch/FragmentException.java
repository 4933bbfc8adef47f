/*
 * Abstract base for runtime exceptions tied to one fragment: the constructor rejects a null
 * fragment through the Kotlin null check, then keeps the fragment in a public final field next to
 * the message.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends RuntimeException {
    @NonNull
    public final Fragment fragment;

    public FragmentException(@Nullable Fragment fragment, @NonNull String message) {
        super(message);
        this.fragment = checkFragment(fragment);
    }

    @NonNull
    private static Fragment checkFragment(@Nullable Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
