/*
 * View binding for a screen with a header, back button, progress bar, list, swipe-refresh
 * container and close text. The static inflate method builds the layout, looks up each required
 * child by ID in a fixed order and, if every lookup succeeds, calls the RelativeLayout
 * constructor; a missing child ends in a NullPointerException naming its ID. The first constructor
 * fills the same general-typed fields from a ConstraintLayout tree instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.gl.R;

public final class ActivityFragmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View backButton;
    @NonNull
    public final View closeText;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final View listView;
    @NonNull
    public final View progressBar;
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final ViewGroup swipeRefresh;

    /**
     * Maps a ConstraintLayout tree onto the shared fields: the ImageView lands in contentLayout
     * and the second ConstraintLayout in swipeRefresh, which the View and ViewGroup field types
     * allow.
     */
    public ActivityFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull ConstraintLayout constraintLayout2, @NonNull View view5) {
        this.rootView = constraintLayout;
        this.headerLayout = view;
        this.contentLayout = imageView;
        this.backButton = view2;
        this.progressBar = view3;
        this.listView = view4;
        this.swipeRefresh = constraintLayout2;
        this.closeText = view5;
    }

    /**
     * The constructor inflate calls; there the inflated root RelativeLayout is passed both as
     * relativeLayout and as rootLayout, so rootView and contentLayout refer to the same object.
     */
    public ActivityFragmentBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView back, @NonNull ProgressBar fullProgressLinear, @NonNull RecyclerView list, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout swipe, @NonNull AppCompatTextView txtClose) {
        this.rootView = relativeLayout;
        this.backButton = back;
        this.progressBar = fullProgressLinear;
        this.listView = list;
        this.headerLayout = rlHeader;
        this.contentLayout = rootLayout;
        this.swipeRefresh = swipe;
        this.closeText = txtClose;
    }

    // Inflates fragment_activity and binds its required child views
    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add getRoot() to a parent itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_activity, viewGroup, false);
        // missingId is set to each ID just before its lookup, so when a lookup returns null the
        // flow drops out of the nesting with that ID still recorded; e.g. if back and
        // full_progressLinear are found but list is not, the exception names list.
        int missingId = R.id.back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.back);
        if (appCompatImageView != null) {
            missingId = R.id.full_progressLinear;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.full_progressLinear);
            if (progressBar != null) {
                missingId = R.id.list;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.list);
                if (recyclerView != null) {
                    missingId = R.id.rl_header;
                    RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rl_header);
                    if (relativeLayout != null) {
                        // The root is cast only after rl_header is found; a root that is not a
                        // RelativeLayout throws ClassCastException instead of the missing-view
                        // error.
                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate;
                        missingId = R.id.swipe;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.swipe);
                        if (swipeRefreshLayout != null) {
                            missingId = R.id.txt_close;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.txt_close);
                            if (appCompatTextView != null) {
                                return new ActivityFragmentBinding(relativeLayout2, appCompatImageView, progressBar, recyclerView, relativeLayout, relativeLayout2, swipeRefreshLayout, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the full resource name of the recorded ID
        // is appended to the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
