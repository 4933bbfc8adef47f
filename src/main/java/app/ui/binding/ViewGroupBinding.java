/*
 * Holds a container root and four child views for the header, top, body and bottom areas, all kept
 * as plain View so any widget type fits.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupBinding implements androidx.viewbinding.ViewBinding {
    public final ViewGroup rootView;
    public final View viewBodyContainer;
    public final View viewBottom;
    public final View viewHeader;
    public final View viewTopContainer;

    public ViewGroupBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4) {
        this.rootView = viewGroup;
        this.viewBodyContainer = view;
        this.viewBottom = view2;
        this.viewHeader = view3;
        this.viewTopContainer = view4;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
