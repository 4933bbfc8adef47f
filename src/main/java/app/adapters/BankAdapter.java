/*
 * Binds a list of Bank items to rows that are each a single ImageView. Each row shows the icon of
 * the bank in the saved config response whose code matches, ignoring case. The icon URL is that
 * config's icon base URL with the icon name appended; when no icon is found, a fixed drawable is
 * shown instead. A bank whose selected flag is TRUE gets a green oval background, and tapping a
 * row passes its bank to the callback given at construction. The list is read by reference on
 * every bind and count, so changing it needs a notify call on the adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model2.Bank;
import app.model2.ConfigResponse;

public final class BankAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; it is public and
     * reassignable, and the RecyclerView only sees a new list after a notify call.
     */
    public List<Bank> banks;
    public final kotlin.jvm.functions.Function1<Bank, kotlin.Unit> onBankClick;

    public BankAdapter(List<Bank> banks, kotlin.jvm.functions.Function1<? super Bank, kotlin.Unit> function1) {
        this.banks = banks;
        this.onBankClick = (kotlin.jvm.functions.Function1<Bank, kotlin.Unit>) function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Bank bank = this.banks.get(position);
        // Only an explicit TRUE selects the row; null or FALSE give the transparent colour, so a
        // recycled row loses a green background left from an earlier bind.
        int background = kotlin.jvm.internal.Intrinsics.areEqual(bank.getSelected(), Boolean.TRUE) ? R.drawable.oval_bg_green : R.color.transparent;
        GeneralHelper generalHelper = GeneralHelper.instance;
        String code = bank.getCode();
        String iconUrl = "";
        // A bank with no code is looked up as the empty string, which can only match a configured
        // bank whose code is also empty.
        if (code == null) {
            code = "";
        }
        // Look up the icon of the configured bank whose code matches this one.
        ConfigResponse config = SharedPrefs.INSTANCE.getConfigResponse();
        String icon;
        if (config != null) {
            Map<String, Bank> allBanks = config.getAllBanks();
            if (allBanks != null) {
                Iterable<Bank> values = allBanks.values();
                if (values != null) {
                    Iterator<Bank> iterator = values.iterator();
                    Bank match = null;
                    while (iterator.hasNext()) {
                        Bank candidate = iterator.next();
                        String candidateCode = candidate.getCode();
                        // The first match wins, so if two configured banks share a code ignoring
                        // case, such as "abc" and "ABC", the map's iteration order decides which
                        // icon is used.
                        if (candidateCode != null && kotlin.text.StringsKt.equals(candidateCode, code, true)) {
                            match = candidate;
                            break;
                        }
                    }
                    // Every path that finds no config, no map, no match or no icon leaves icon
                    // empty, so the blank check below skips building a URL.
                    if (match == null || (icon = match.getIcon()) == null) {
                        icon = "";
                    }
                } else {
                    icon = "";
                }
            } else {
                icon = "";
            }
        } else {
            icon = "";
        }
        // The base URL comes from a second read of the saved config. The icon name is appended
        // directly with no separator, so the base must already end where the name begins.
        if (!kotlin.text.StringsKt.isBlank(icon)) {
            StringBuilder builder = new StringBuilder();
            ConfigResponse currentConfig = SharedPrefs.INSTANCE.getConfigResponse();
            iconUrl = builder.append(currentConfig != null ? currentConfig.getIconBaseurl() : null).append(icon).toString();
        }
        if (!kotlin.text.StringsKt.isBlank(iconUrl)) {
            // Glide loads the URL into the row's own ImageView. Otherwise the fixed drawable
            // replaces any image left in a recycled row.
            com.bumptech.glide.Glide.with(holder.iconView).load(iconUrl).into(holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_bottom_menu_btz);
        }
        holder.iconView.setBackgroundResource(background);
        // The lambda captures this bind's bank, and the listener is replaced on every bind, so a
        // recycled view reports the bank it now shows.
        holder.iconView.setOnClickListener(v -> onBankClick.invoke(bank));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself. The layout's root
        // must be an ImageView, because BankViewHolder casts the whole view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bank, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "v");
        return new BankViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.banks.size();
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public BankViewHolder(View view) {
            super(view);
            // The whole row view is cast, so a layout whose root is not an ImageView fails here
            // with ClassCastException.
            iconView = (ImageView) view;
        }
    }
}
