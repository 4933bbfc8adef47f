/*
 * Keeps the start button's enabled state equal to the consent checkbox's checked state.
 * MivaToDialog registers it on the checkbox, and each checked change passes the new state straight
 * to the button.
 */
package app.mivato.dialog;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MivaToDialog owner;
    public final AppCompatButton startButton;

    public ConsentCheckListener(MivaToDialog owner, AppCompatButton startButton) {
        this.owner = owner;
        this.startButton = startButton;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MivaToDialog owner = this.owner;
        View btnStartMivaTo = this.startButton;
        // Both checks throw before the button is touched if either captured field is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(btnStartMivaTo, "$btnStartMivaTo");
        btnStartMivaTo.setEnabled(isChecked);
    }
}
