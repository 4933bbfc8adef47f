/*
 * Lists languages, showing a name and a second name for each, and puts a check mark on the one
 * that matches the current language. The current language is the saved choice, or English for two
 * region codes, or else the device locale's language. Taps are handled by each
 * LanguageViewHolder2, which reports its bound language to the listener given here.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model2.Language;

public final class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, and getItemCount reads it directly, so callers fill or replace it and then
     * notify the adapter.
     */
    public ArrayList<Language> languages;
    public final OnLanguageClickListener listener;

    public LanguageAdapter(OnLanguageClickListener onLanguageClickListener) {
        this.listener = onLanguageClickListener;
        this.languages = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder2 holder = (LanguageViewHolder2) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Language lang = (Language) this.languages.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lang, "language");
        holder.mLanguage = lang;
        holder.nameView.setText(lang.getName());
        holder.subtitleView.setText(lang.getNameTh());
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // The saved language is read on every bind, so after a new choice the rows only move their
        // check mark once the adapter is notified.
        String currentLanguage = SharedPrefUtil.getLanguage();
        if (currentLanguage == null) {
            // Without a saved choice, these regions default to English, others to the device language.
            String regionCode = SharedPrefUtil.getRegionCode();
            // The region codes are compared exactly, so "GL" would not match and would fall
            // through to the device locale.
            if (kotlin.jvm.internal.Intrinsics.areEqual(regionCode, "gl") ? true : kotlin.jvm.internal.Intrinsics.areEqual(regionCode, "fm")) {
                currentLanguage = "EN";
            } else {
                currentLanguage = Locale.getDefault().getLanguage();
            }
        }
        // 8 and 0 are View.GONE and View.VISIBLE. The comparison ignores case, so a saved "EN"
        // checks a language whose code is "en".
        holder.checkView.setVisibility((currentLanguage == null || !kotlin.text.StringsKt.equals(currentLanguage, lang.getCode(), true)) ? 8 : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_onboard_language, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // Every holder gets the same listener, which it calls on tap.
        return new LanguageViewHolder2(inflate, this.listener);
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }
}
