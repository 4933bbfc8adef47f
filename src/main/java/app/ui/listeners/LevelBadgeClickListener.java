/*
 * Opens a badge detail dialog when a badge on the level screen is tapped, choosing the dialog by
 * keywords found in the badge name. The click handler tests the name against a fixed sequence of
 * keywords, ignoring case, and the first match decides the dialog. That is either a
 * BadgeModalFragment or a LevelTableFragment, shown through the level fragment's child fragment
 * manager. All texts except one come from the fragment's string resources, so the fragment must
 * still be attached when the click arrives.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obderen.android.gl.R;
import com.obderen.android.ui.LevelFragment;

import app.model2.BtzBadge;
import app.trade.ui.BadgeModalFragment;
import app.trade.ui.BadgeType;
import app.trade.ui.EaBadgeData;
import app.trade.ui.LevelTableFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LevelBadgeClickListener implements View.OnClickListener {

    public final BtzBadge badge;
    public final LevelFragment levelFragment;

    @Override
    public final void onClick(View view) {
        BtzBadge badge = this.badge;
        Fragment fragment = this.levelFragment;
        Intrinsics.checkNotNullParameter(badge, "$badge");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null name fails every test below, so nothing is shown. A name that matches no keyword
        // also shows nothing.
        String name = badge.getName();
        // Order matters: a name such as "Early Ambassador" contains two keywords but only ever
        // reaches this first branch.
        if (name != null && kotlin.text.StringsKt.contains(name, "early", true)) {
            Object companion = BadgeModalFragment.Companion;
            BadgeType badgeType = BadgeType.EARLY_ADOPTER;
            String title = fragment.getString(R.string.benefits);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.benefits)");
            String description = fragment.getString(R.string.earlyAdopter_desc);
            Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.earlyAdopter_desc)");
            String confirmLabel = fragment.getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(R.string.yes)");
            // The early adopter modal is built by setting fields on a no-argument instance, unlike
            // the three-argument constructor used by the other modals. Its details object carries
            // only the confirm label.
            EaBadgeData details = new EaBadgeData(confirmLabel);
            BadgeModalFragment modal = new BadgeModalFragment();
            modal.badgeType = badgeType;
            modal.title = title;
            modal.description = description;
            modal.badgeColor = R.color.color_ea_badge;
            modal.details = details;
            // A null tag is passed, so the dialog is not registered under any tag name in the
            // child fragment manager.
            modal.show(fragment.getChildFragmentManager(), null);
        } else if (name != null && kotlin.text.StringsKt.contains(name, "ambassador", true)) {
            Object companion = LevelTableFragment.Companion;
            BadgeType badgeType = BadgeType.AMBASSADOR_BADGE;
            String note = fragment.getString(R.string.ambassador_note);
            Intrinsics.checkNotNullExpressionValue(note, "getString(R.string.ambassador_note)");
            // The ambassador table receives a note from resources, whereas the whale table below
            // receives an empty note.
            LevelTableFragment table = new LevelTableFragment(badgeType, note);
            table.show(fragment.getChildFragmentManager(), null);
        } else if (name != null && kotlin.text.StringsKt.contains(name, "BFF", true)) {
            Object companion = BadgeModalFragment.Companion;
            BadgeType badgeType = BadgeType.BFF_BADGE;
            String description = fragment.getString(R.string.label_bff_badge_desc);
            Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.label_bff_badge_desc)");
            String details = fragment.getString(R.string.requirement_details);
            Intrinsics.checkNotNullExpressionValue(details, "getString(R.string.requirement_details)");
            BadgeModalFragment modal = new BadgeModalFragment(badgeType, description, details);
            modal.show(fragment.getChildFragmentManager(), null);
        } else if (name != null && kotlin.text.StringsKt.contains(name, "motor", true)) {
            Object companion = BadgeModalFragment.Companion;
            BadgeType badgeType = BadgeType.MOTOR_BADGE;
            String description = fragment.getString(R.string.label_motor_badge_desc);
            Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.label_motor_badge_desc)");
            String details = fragment.getString(R.string.badge_motor_details);
            Intrinsics.checkNotNullExpressionValue(details, "getString(R.string.badge_motor_details)");
            BadgeModalFragment modal = new BadgeModalFragment(badgeType, description, details);
            modal.show(fragment.getChildFragmentManager(), null);
        } else if (name != null && kotlin.text.StringsKt.contains(name, "social", true)) {
            Object companion = BadgeModalFragment.Companion;
            BadgeType badgeType = BadgeType.SOCIAL_BADGE;
            String details = fragment.getString(R.string.badge_social_details);
            Intrinsics.checkNotNullExpressionValue(details, "getString(R.string.badge_social_details)");
            // The social modal uses a fixed literal as its description instead of a string
            // resource.
            BadgeModalFragment modal = new BadgeModalFragment(badgeType, "Tradeloft", details);
            modal.show(fragment.getChildFragmentManager(), null);
        } else if ((name != null && kotlin.text.StringsKt.contains(name, "dolphin", true))
                || (name != null && kotlin.text.StringsKt.contains(name, "whale", true))) {
            Object companion = LevelTableFragment.Companion;
            BadgeType badgeType = BadgeType.WHALE_BADGE;
            LevelTableFragment table = new LevelTableFragment(badgeType, "");
            table.show(fragment.getChildFragmentManager(), null);
        }

    }

    public LevelBadgeClickListener(BtzBadge badge, LevelFragment levelFragment) {
        this.badge = badge;
        this.levelFragment = levelFragment;
    }
}
