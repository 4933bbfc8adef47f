/*
 * Binds a layout that holds one list: bind finds the list by ID under a LinearLayout root, or
 * throws with the name of the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

public final class ItemsListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView itemsList;
    public final LinearLayout rootView;

    public ItemsListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.itemsList = recyclerView;
    }

    public static ItemsListBinding bind(View view) {
        // Only one view is required, so the resource ID is used directly in both the lookup and
        // the error message.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.items);
        if (recyclerView != null) {
            // The root is cast only after the lookup succeeds, so a root of another type fails
            // with ClassCastException.
            return new ItemsListBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.items)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
