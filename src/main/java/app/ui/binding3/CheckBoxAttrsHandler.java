/*
 * Applies styled XML attributes to a custom check box: label text, text appearance, initial
 * checked state and the two icon resources. It then sets a root click listener that flips checked,
 * reports the new value to getOnCheckedChanged, and redraws the icon. The final updateIcon call
 * makes the initial state visible before any click.
 */
package app.ui.binding3;

import android.content.res.TypedArray;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenCheckBox;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CheckBoxAttrsHandler extends Lambda implements Function1 {
    public final ObderenCheckBox view;

    public CheckBoxAttrsHandler(ObderenCheckBox obderenCheckBox) {
        super(1);
        this.view = obderenCheckBox;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        ((TextView) this.view.binding.text).setText(typedArray.getString(2));
        ((TextView) this.view.binding.text).setTextAppearance(typedArray.getResourceId(1, R.style.BtzTextStyle_TextDefault_White80));
        // A missing attribute means the box starts unchecked.
        this.view.checked = typedArray.getBoolean(0, false);
        // Icons keep their current resources when the attributes are not set
        this.view.checkedIconRes = typedArray.getResourceId(4, this.view.checkedIconRes);
        this.view.uncheckedIconRes = typedArray.getResourceId(3, this.view.uncheckedIconRes);
        ((ConstraintLayout) this.view.binding.getRoot()).setOnClickListener(v -> { ObderenCheckBox box = this.view; box.checked = !box.checked; box.getOnCheckedChanged().invoke(box.checked); box.updateIcon(); });
        this.view.updateIcon();
        return Unit.INSTANCE;
    }
}
