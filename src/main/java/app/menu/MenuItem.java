/*
 * Enumerates the app's menu entries, each pairing a key string with title and icon resources. Its
 * boolean fields are mutable state held on the enum constants themselves, so a change made through
 * one reference is seen everywhere that constant is used.
 */
package app.menu;

import com.obderen.android.gl.R;

public enum MenuItem {
    /**
     * Most entries pass 504 (0x1F8), which has both 0x20 and 0x100 set, so they end up not
     * featured and clickable.
     */
    DEPOSIT("menu_deposit_fiat", R.string.deposit, R.drawable.ic_menu_deposit, false, 504),
    DEPOSIT_RAMP("menu_deposit_fiatramp",R.string.deposit, R.drawable.ic_menu_deposit,false,504),
    DEPOSIT_CRYPTO("menu_deposit_crypto", R.string.deposit, R.drawable.ic_menu_deposit, false, 504),
    BUY_SELL("menu_quick_trade", R.string.buy_sell, R.drawable.ic_menu_buy_sell, false, 504),
    EARN("menu_earn",R.string.earn, R.drawable.ic_menu_earn, false, 504),
    FREEDOM_CARD("menu_card",R.string.card, R.drawable.ic_menu_freedom_card, false, 504),
    CONTENT("menu_content",R.string.content_hub, R.drawable.ic_menu_content, false, 504),
    LEADER_BOARD("menu_leaderboard",R.string.leaderboard, R.drawable.ic_menu_leaderboard, false, 504),
    MOCK_TRADING("menu_simulator", R.string.txt_mock_trade_shortcut, R.drawable.ic_menu_simulator,false,504),
    SUPPORT("menu_support", R.string.support,R.drawable.ic_menu_support, false, 504),
    /**
     * 384 is 0x180: bit 0x20 is clear, so the passed true is kept and this is the only featured
     * entry, while bit 0x100 makes it clickable.
     */
    MARKET_PLACE("menu_mall", R.string.marketplace, R.drawable.ic_menu_mall, true, 384),
    MORE("menu_more", R.string.more, R.drawable.ic_menu_more, false, 504),
    WITHDRAW("menu_withdraw_crypto", R.string.withdraw, R.drawable.ic_menu_withdraw, false, 504),
    WITHDRAW_RAMP("menu_withdraw_fiatramp",R.string.withdraw, R.drawable.ic_menu_withdraw,false,504),
    QR_CODE("menu_qr_scan", R.string.qr_code, R.drawable.ic_menu_qr, false, 504),
    ADDRESS("menu_contact", R.string.contact, R.drawable.ic_menu_contact, false, 504),
    PARTNERS("menu_partner",R.string.partners, R.drawable.ic_menu_partner, false, 504),
    BTZ("menu_btz",R.string.btz, R.drawable.ic_menu_btz, false, 504);


    public final String key;

    public final int titleRes;
    public final int iconRes;
    /**
     * Unlike the title and icon resources, these flags can change after construction;
     * MenuItemAction reads featured, busy and clickable to decide whether a tap goes through.
     */
    public boolean featured;
    public boolean busy;
    public boolean pinned;
    public boolean visible;
    public boolean clickable;

    // bits in flags mark parameters that take their default value
    MenuItem(String key, int titleRes, int iconRes, boolean featured, int flags) {
        // Bit 0x20 forces featured to false whatever was passed; when it is clear the argument is
        // used as given.
        boolean isFeatured = (flags & 0x20) != 0 ? false : featured;
        // Clickable comes only from bit 0x100, since no constructor argument sets it.
        boolean isClickable = (flags & 0x100) != 0;
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        // busy, pinned and visible always start false.
        busy = false;
        this.featured = isFeatured;

        this.pinned = false;
        this.visible = false;
        this.clickable = isClickable;
    }


}
