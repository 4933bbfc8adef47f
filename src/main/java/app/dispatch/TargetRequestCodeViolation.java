/*
 * Violation for reading a fragment's target request code; the message includes the fragment's
 * string form.
 */
package app.dispatch;

import androidx.fragment.app.Fragment;

public final class TargetRequestCodeViolation extends FragmentTargetException {
    public TargetRequestCodeViolation(Fragment fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
