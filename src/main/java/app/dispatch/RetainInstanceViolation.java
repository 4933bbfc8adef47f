/*
 * Violation for reading a fragment's retain-instance setting; the message names the fragment.
 */
package app.dispatch;

import androidx.fragment.app.Fragment;

public final class RetainInstanceViolation extends FragmentViolationException {
    public RetainInstanceViolation(Fragment fragment) {
        super(fragment, "Attempting to get retain instance for fragment " + fragment);
    }
}
