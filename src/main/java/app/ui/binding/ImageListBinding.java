/*
 * Holds a list, an image and a linear layout for the empty state, with the image reported as the
 * root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView activitiesList;
    public final AppCompatImageView defaultImage;
    public final LinearLayout emptyLayout;

    /**
     * The list is the last argument even though it is the first field, so callers follow the
     * parameter order, not the order of the field declarations.
     */
    public ImageListBinding(AppCompatImageView appCompatImageView, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.defaultImage = appCompatImageView;
        this.emptyLayout = linearLayout;
        this.activitiesList = recyclerView;
    }

    @Override
    public AppCompatImageView getRoot() {
        return defaultImage;
    }
}
