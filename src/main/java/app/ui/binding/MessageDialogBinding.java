/*
 * Binds a dialog layout that has message, ok and title text views under a RelativeLayout root.
 * bind looks up the three in that order and throws with the name of the first one missing;
 * otherwise it builds the binding around the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderen.android.gl.R;

public final class MessageDialogBinding implements androidx.viewbinding.ViewBinding {
    public final TextView message;
    public final TextView ok;
    public final TextView title;
    public final RelativeLayout rootView;

    public MessageDialogBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.message = textView;
        this.ok = textView2;
        this.title = textView3;
    }

    public static MessageDialogBinding bind(View view) {
        // resourceId is advanced before each lookup so the exception reports the view being
        // sought. For example, with message and ok found but title missing, the exception names
        // title.
        int resourceId = R.id.message;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.message);
        if (textView != null) {
            // Uses the fully qualified form of the same resource class that is imported above.
            resourceId = com.obderen.android.gl.R.id.ok;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.obderen.android.gl.R.id.ok);
            if (textView2 != null) {
                resourceId = R.id.title;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (textView3 != null) {
                    // The root has to be a RelativeLayout.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    // The arguments follow the constructor's order: the root, then message, ok and
                    // title.
                    return new MessageDialogBinding(relativeLayout, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
