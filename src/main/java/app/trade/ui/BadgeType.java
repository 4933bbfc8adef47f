/*
 * Badge kinds, each with a display title, an optional icon resource and an optional color
 * resource. Only EARLY_ADOPTER sets a color; the others use the masked constructor, which leaves
 * the color null.
 */
package app.trade.ui;

import com.obderen.android.gl.R;

public enum BadgeType {
    EARLY_ADOPTER(Integer.valueOf(R.drawable.ic_badge_early_adopter), Integer.valueOf(R.color.color_ea_badge)),
    BFF_BADGE("#NoOneHungry", Integer.valueOf(R.drawable.ic_badge_bff), 4),
    MOTOR_BADGE("Barcelona Motor", Integer.valueOf(R.drawable.ic_badge_barcelona_motor_badge), 4),
    SOCIAL_BADGE("Social Champion", Integer.valueOf(R.drawable.ic_badge_social_champion), 4),
    AMBASSADOR_BADGE("AMBASSADOR BADGE", null, 6),
    WHALE_BADGE("WHALE BADGE", null, 6);

    public final String title;
    public final Integer iconRes;
    public final Integer colorRes;

    BadgeType(Integer num, Integer num2) {
        this.title = "Early Adopter";
        this.iconRes = num;
        this.colorRes = num2;
    }

    // Bit 2 of the mask leaves the icon unset.
    BadgeType(String str, Integer num, int mask) {
        // For BFF_BADGE, 4 & 2 is 0, so its icon is kept; for WHALE_BADGE, 6 & 2 is 2, which gives
        // null.
        Integer icon = (mask & 2) != 0 ? null : num;
        this.title = str;
        this.iconRes = icon;
        this.colorRes = null;
    }
}
