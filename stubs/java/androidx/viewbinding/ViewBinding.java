// Stand-in for androidx.viewbinding (Android's build-time library, not served by Maven Central):
// the interface that generated and hand-made binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
