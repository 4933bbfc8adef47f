/*
 * Text-change callback for a search field. It forwards the new query to onSearchChanged, then
 * switches the icon between a clear icon and a search icon.
 */
package app.ui.binding3;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenSearchField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SearchFieldTextHandler extends Lambda implements Function1 {
    public final ObderenSearchField view;

    public SearchFieldTextHandler(ObderenSearchField obderenSearchField) {
        super(1);
        this.view = obderenSearchField;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        this.view.onSearchChanged.invoke(str);
        // Any non-empty query, even a single space, shows ic_clear_24; an empty string restores
        // ic_search.
        if (str.length() > 0) {
            this.view.binding.icon.setImageResource(R.drawable.ic_clear_24);
        } else {
            this.view.binding.icon.setImageResource(R.drawable.ic_search);
        }
        return Unit.INSTANCE;
    }
}
