/*
 * Keeps the competition result card's views in public final fields that the constructor sets once,
 * with no lookups or null checks. The root is a public field named root, so getRoot and root give
 * the same FrameLayout, while shareCard is a separate CardView field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/**
 * Views of the shared competition result card (fragment_share_result_image), as ShareResultImageFragment looks them up.
 */
public final class ShareResultImageBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    /**
     * The three image views (frame rank, profile and QR code) share one type, so their argument
     * order matters just as the texts' order does.
     */
    public final AppCompatImageView imgFrameRank;
    public final AppCompatImageView imgProfile;
    public final AppCompatImageView imgQrcode;
    public final LinearLayoutCompat llRank;
    public final CardView shareCard;
    public final AppCompatTextView tvCompareTrade;
    public final AppCompatTextView tvCurrentRank;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvPerformance;
    public final AppCompatTextView tvRankSymbol;
    public final AppCompatTextView tvTournamentName;

    /**
     * Six of the twelve parameters are AppCompatTextViews, running in alphabetical field order
     * from tvCompareTrade to tvTournamentName. Their types do not tell them apart, so the caller's
     * argument order alone decides which text lands in which view.
     */
    public ShareResultImageBinding(FrameLayout root, AppCompatImageView imgFrameRank, AppCompatImageView imgProfile, AppCompatImageView imgQrcode, LinearLayoutCompat llRank, CardView shareCard, AppCompatTextView tvCompareTrade, AppCompatTextView tvCurrentRank, AppCompatTextView tvName, AppCompatTextView tvPerformance, AppCompatTextView tvRankSymbol, AppCompatTextView tvTournamentName) {
        this.root = root;
        this.imgFrameRank = imgFrameRank;
        this.imgProfile = imgProfile;
        this.imgQrcode = imgQrcode;
        this.llRank = llRank;
        this.shareCard = shareCard;
        this.tvCompareTrade = tvCompareTrade;
        this.tvCurrentRank = tvCurrentRank;
        this.tvName = tvName;
        this.tvPerformance = tvPerformance;
        this.tvRankSymbol = tvRankSymbol;
        this.tvTournamentName = tvTournamentName;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
