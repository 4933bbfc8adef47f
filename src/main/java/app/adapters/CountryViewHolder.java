/*
 * Row holder for a country list: taps on the row container go to this holder, which passes the
 * bound country to a TransactionSelection listener.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.databinding.LayoutRvOnboardCountryBinding;
import app.model2.Country;

public final class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LayoutRvOnboardCountryBinding binding;
    public final TransactionSelection listener;
    /**
     * Must be set by the binding code before any tap; onClick throws Kotlin's
     * uninitialized-property exception while it is still null.
     */
    public Country mCountry;

    @Override
    public final void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        TransactionSelection listener = this.listener;
        Country country = this.mCountry;
        if (country == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCountry");
            throw null;
        }
        listener.setItem(country);
    }

    public CountryViewHolder(LayoutRvOnboardCountryBinding binding, TransactionSelection listener) {
        super(binding.container);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        // The holder registers itself once here, so rebinding only needs to replace mCountry.
        binding.container.setOnClickListener(this);
    }
}
