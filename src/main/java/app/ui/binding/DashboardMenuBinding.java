/*
 * Keeps one menu row's five views in final fields fixed at construction and looks nothing up
 * itself. Every field is marked @NonNull, so Kotlin callers see non-null types and lint flags null
 * arguments.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The dashboard menu row (adapter_dashboard_menu), bound by MenuAdapter. The
 * constraint layout is itself the root of this binding.
 */
public final class DashboardMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView comingSoon;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView newIcon;
    @NonNull
    public final AppCompatTextView title;

    /**
     * icon and newIcon share one type, and so do comingSoon and title. Each pair must be passed in
     * this order, because swapping either pair still compiles.
     */
    public DashboardMenuBinding(@NonNull ConstraintLayout container, @NonNull AppCompatTextView comingSoon, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView newIcon, @NonNull AppCompatTextView title) {
        this.container = container;
        this.comingSoon = comingSoon;
        this.icon = icon;
        this.newIcon = newIcon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
