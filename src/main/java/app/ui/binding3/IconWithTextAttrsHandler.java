/*
 * Copies two styled attributes onto an icon-with-text view: the string at index 1 becomes the
 * label text, and the resource at index 0 becomes the image of the view bound as divider.
 */
package app.ui.binding3;

import android.content.res.TypedArray;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.ui.custom.BtzIconWithTextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IconWithTextAttrsHandler extends Lambda implements Function1 {
    public final BtzIconWithTextView view;

    public IconWithTextAttrsHandler(BtzIconWithTextView btzIconWithTextView) {
        super(1);
        this.view = btzIconWithTextView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        ((AppCompatTextView) this.view.binding.label).setText(typedArray.getString(1));
        ((AppCompatImageView) this.view.binding.divider).setImageResource(typedArray.getResourceId(0, 0));
        return Unit.INSTANCE;
    }
}
