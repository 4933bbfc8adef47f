/*
 * Builds a fragment violation whose message depends on stage: 1 reports adding a fragment to a
 * container that is not a FragmentContainerView, and any other value reports use of the <fragment>
 * tag.
 */
package app.dispatch;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerViolation extends FragmentException {
    public FragmentContainerViolation(Fragment fragment, ViewGroup container, int stage) {
        super(fragment, stage != 1 ?
                "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container
                : "Attempting to add fragment " + fragment + " to container " + container + " which is " +
                        "not a FragmentContainerView");
    }
}
