/*
 * Configures a label-with-address view from styled attributes: subtitle and title text, the icon
 * drawable, and the visibility of the icon, title and edit text. Each visibility is read as an int
 * and sent through the same three-way branch. Any value outside that branch leaves that child's
 * current visibility unchanged. The defaults differ per child.
 */
package app.ui.binding3;

import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.BtzLabelAddressView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LabelAddressAttrsHandler extends Lambda<Unit> implements Function1<TypedArray, Unit> {
    public final BtzLabelAddressView view;

    public LabelAddressAttrsHandler(BtzLabelAddressView btzLabelAddressView) {
        super(1);
        this.view = btzLabelAddressView;
    }

    @Override
    public final Unit invoke(TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "it");
        this.view.binding.subtitle.setText(typedArray.getString(4));
        this.view.binding.title.setText(typedArray.getString(0));
        // Falls back to ic_copy_3 when no icon is given.
        this.view.binding.icon.setImageResource(typedArray.getResourceId(6, R.drawable.ic_copy_3));
        // Attribute values 0, 1 and 2 map to visible, invisible and gone
        int i = typedArray.getInt(7, 1);
        // A value such as 3 matches no branch, and the icon keeps whatever visibility it had.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.view.binding.icon.setVisibility(View.GONE);
                }
            } else {
                this.view.binding.icon.setVisibility(View.INVISIBLE);
            }
        } else {
            this.view.binding.icon.setVisibility(View.VISIBLE);
        }
        // The title defaults to 0, so it is shown unless the attribute says otherwise.
        int i2 = typedArray.getInt(2, 0);
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    this.view.binding.title.setVisibility(View.GONE);
                }
            } else {
                this.view.binding.title.setVisibility(View.INVISIBLE);
            }
        } else {
            this.view.binding.title.setVisibility(View.VISIBLE);
        }
        // The edit text defaults to 2, so without the attribute it is removed from layout; a value
        // such as 5 changes nothing.
        int i3 = typedArray.getInt(3, 2);
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2) {
                    ((AppCompatEditText) this.view.binding.editText).setVisibility(View.GONE);
                }
            } else {
                ((AppCompatEditText) this.view.binding.editText).setVisibility(View.INVISIBLE);
            }
        } else {
            ((AppCompatEditText) this.view.binding.editText).setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
