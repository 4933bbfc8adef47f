/*
 * View binding for a coin search layout. bind looks up seven child views by id and throws a
 * NullPointerException naming the resource when any of them is absent. It then builds the binding
 * from four of them: the search field, the empty-result layout, the coin list and the close text.
 * getRoot returns the search field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

public final class CoinSearchBinding implements androidx.viewbinding.ViewBinding {

    public final AppCompatEditText searchEdit;
    public final ConstraintLayout emptyResultLayout;
    public final RecyclerView coinsRecycler;
    public final AppCompatTextView closeText;

    public CoinSearchBinding(AppCompatEditText appCompatEditText, ConstraintLayout layout,
                             RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.searchEdit = appCompatEditText;
        this.emptyResultLayout = layout;
        this.coinsRecycler = recyclerView;
        this.closeText = appCompatTextView;
    }

    /**
     * Every lookup runs before construction, so a layout that lacks any of the required ids fails
     * here at bind time rather than later on first use.
     */
    public static CoinSearchBinding bind(View view) {
        int id = R.id.edtSearch;
        AppCompatEditText appCompatEditText = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edtSearch);
        if (appCompatEditText == null) {
            // getResourceName turns the int id into its full resource name, so the message
            // identifies the layout entry rather than a bare number; the same pattern repeats for
            // each lookup below.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        int id2 = R.id.empty_result;
        ConstraintLayout layout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.empty_result);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        int id3 = R.id.img_no_result;
        // The image view, title and no-result text are checked only for presence; the binding
        // keeps no reference to them.
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.img_no_result);
        if (appCompatImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        int id4 = R.id.rv_coins;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_coins);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        int id5 = com.obderen.android.gl.R.id.title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.obderen.android.gl.R.id.title);
        if (appCompatTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        int id6 = R.id.txt_close;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_close);
        if (appCompatTextView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
        }
        int id7 = R.id.txt_no_result;
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_no_result);
        if (appCompatTextView3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
        }
        // the root view has to be a ConstraintLayout
        ConstraintLayout root = (ConstraintLayout) view;
        // Constructor argument order is edit field, empty layout, recycler, close text; a new view
        // must be added in the same position here and in the constructor.
        return new CoinSearchBinding(appCompatEditText, layout, recyclerView, appCompatTextView2);
    }

    @Override
    public AppCompatEditText getRoot() {
        return searchEdit;
    }
}
