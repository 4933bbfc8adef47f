/*
 * View binding holder for a submit button, a back icon and a SquarePinField, set once by the
 * constructor; getRoot returns the pin field itself, so the button and icon are reached only
 * through their fields.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.poovam.pinedittextfield.SquarePinField;

public final class PinFieldBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final SquarePinField pinField;
    @NonNull
    public final Button submitButton;

    public PinFieldBinding(@NonNull Button button, @NonNull AppCompatImageView appCompatImageView, @NonNull SquarePinField squarePinField) {
        this.submitButton = button;
        this.backIcon = appCompatImageView;
        this.pinField = squarePinField;
    }

    @Override
    public SquarePinField getRoot() {
        return pinField;
    }
}
