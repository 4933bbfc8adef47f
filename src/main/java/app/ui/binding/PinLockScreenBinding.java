/*
 * View binding holder for a PIN entry screen: two buttons, a back icon, indicator dots, a
 * PinLockView, a result card, a title and several RelativeLayouts, all set once by the
 * constructor; getRoot returns rootLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.ui.custom.BtzResultCardView;
import com.obderen.android.utils.pinlockview.IndicatorDots;
import com.obderen.android.utils.pinlockview.PinLockView;

public final class PinLockScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final IndicatorDots indicatorDots;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RelativeLayout keypadLayout;
    @NonNull
    public final PinLockView pinLockView;
    @NonNull
    public final BtzResultCardView resultCard;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The second RelativeLayout argument becomes keypadLayout, the third headerLayout and the
     * fourth rootLayout; the Buttons go to cancelButton then confirmButton. Layouts and buttons
     * share types, so a swapped argument compiles silently and binds the wrong view.
     */
    public PinLockScreenBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button,
        @NonNull AppCompatImageView appCompatImageView, @NonNull IndicatorDots indicatorDots2,
        @NonNull Button button2, @NonNull RelativeLayout relativeLayout2,
        @NonNull PinLockView pinLockView2, @NonNull BtzResultCardView btzResultCardView,
        @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
        @NonNull AppCompatTextView appCompatTextView) {
        this.cancelButton = button;
        this.backIcon = appCompatImageView;
        this.indicatorDots = indicatorDots2;
        this.confirmButton = button2;
        this.keypadLayout = relativeLayout2;
        this.pinLockView = pinLockView2;
        this.resultCard = btzResultCardView;
        this.headerLayout = relativeLayout3;
        this.rootLayout = relativeLayout4;
        this.titleText = appCompatTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
