/*
 * View binding holder for a ConstraintLayout, a title, a RelativeLayout header, a
 * LinearLayoutCompat container and a WebView; the ConstraintLayout is kept only in the private
 * root field, which getRoot returns as a plain View.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitledWebBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final WebView webView;

    public TitledWebBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull AppCompatTextView appCompatTextView, @NonNull RelativeLayout relativeLayout,
        @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull WebView webView2) {
        // Assignments follow parameter order: layout, title, header, container, WebView; each
        // layout has a distinct type, so a swapped argument fails to compile.
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.header = relativeLayout;
        this.container = linearLayoutCompat;
        this.webView = webView2;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
