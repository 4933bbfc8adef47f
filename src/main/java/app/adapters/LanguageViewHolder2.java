/*
 * Holds one language row. It looks up its label, sub-label and check views once in the
 * constructor, and on a tap reports the language bound to it to an OnLanguageClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

import app.model2.Language;

public final class LanguageViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Assigned once in the constructor; LanguageAdapter sets its visibility on each bind.
     */
    public ImageView checkView;
    public final OnLanguageClickListener listener;
    /**
     * Set by LanguageAdapter on each bind; a tap before the first bind throws through Kotlin's
     * uninitialized-property check.
     */
    public Language mLanguage;
    public TextView nameView;
    public TextView subtitleView;

    @Override
    public final void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        OnLanguageClickListener listener = this.listener;
        Language language = this.mLanguage;
        if (language == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLanguage");
            throw null;
        }
        listener.onLanguageSelected(language);
    }

    public LanguageViewHolder2(View itemView, OnLanguageClickListener listener) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Each lookup is checked for null, so a layout missing one of these ids fails here and the
        // message names the id. The casts then require a TextView, a TextView and an ImageView.
        View labelView = itemView.findViewById(R.id.txtLabel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labelView, "itemView.findViewById(R.id.txtLabel)");
        this.nameView = (TextView) labelView;
        View subLabelView = itemView.findViewById(R.id.txtSubLabel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subLabelView, "itemView.findViewById(R.id.txtSubLabel)");
        this.subtitleView = (TextView) subLabelView;
        View checkThaiView = itemView.findViewById(R.id.checkThai);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkThaiView, "itemView.findViewById(R.id.checkThai)");
        this.checkView = (ImageView) checkThaiView;
        // The whole row is clickable, and this holder stays its one listener for its lifetime.
        itemView.setOnClickListener(this);
    }
}
