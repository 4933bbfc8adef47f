package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

import app.model2.Language;

/**
 * Language row with name, subtitle and check views. A tap anywhere on the row reports the bound
 * language.
 */
public final class LanguageViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView checkView;
    public final OnLanguageClickListener listener;
    public Language mLanguage;
    public TextView nameView;
    public TextView subtitleView;

    @Override
    public final void onClick(View v) {
        fu.k_2.g(v, "v");
        OnLanguageClickListener listener = this.listener;
        Language language = this.mLanguage;
        // mLanguage is assigned by LanguageAdapter.onBindViewHolder. A click before that throws.
        if (language == null) {
            fu.k_2.o("mLanguage");
            throw null;
        }
        listener.onLanguageSelected(language);
    }

    public LanguageViewHolder2(View itemView, OnLanguageClickListener listener) {
        super(itemView);
        fu.k_2.g(listener, "listener");
        this.listener = listener;
        // The row layout must contain these three ids. The check view is the same one for every
        // language; the adapter only toggles its visibility.
        View findViewById = itemView.findViewById(R.id.txtLabel);
        fu.k_2.f(findViewById, "itemView.findViewById(R.id.txtLabel)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txtSubLabel);
        fu.k_2.f(findViewById2, "itemView.findViewById(R.id.txtSubLabel)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.checkThai);
        fu.k_2.f(findViewById3, "itemView.findViewById(R.id.checkThai)");
        this.checkView = (ImageView) findViewById3;
        itemView.setOnClickListener(this);
    }
}
