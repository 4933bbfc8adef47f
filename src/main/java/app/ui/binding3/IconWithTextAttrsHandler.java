package app.ui.binding3;

import android.content.res.TypedArray;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.ui.custom.BtzIconWithTextView;

import eu.Function1;

import fu.Intrinsics;
import fu.Lambda;

import st.Unit;

public final class IconWithTextAttrsHandler extends Lambda implements Function1 {
    public final BtzIconWithTextView view;

    public IconWithTextAttrsHandler(BtzIconWithTextView btzIconWithTextView) {
        super(1);
        this.view = btzIconWithTextView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.g(typedArray, "it");
        ((AppCompatTextView) this.view.binding.text).setText(typedArray.getString(1));
        ((AppCompatImageView) this.view.binding.icon).setImageResource(typedArray.getResourceId(0, 0));
        return Unit.a;
    }
}
