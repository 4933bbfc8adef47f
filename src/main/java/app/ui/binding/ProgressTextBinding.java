/*
 * View binding holder for a title and two side views, with two constructors for different layouts;
 * the View-typed startIcon and endIcon fields accept text, image or progress views, and root is
 * whichever view the constructor picks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;

public final class ProgressTextBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    @NonNull
    public final View endIcon;
    @NonNull
    public final View startIcon;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Here the first text view is both root and titleText, the second text view fills startIcon
     * and the progress bar fills endIcon.
     */
    public ProgressTextBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextRoundCornerProgressBar textRoundCornerProgressBar) {
        this.root = appCompatTextView;
        this.titleText = appCompatTextView;
        this.startIcon = appCompatTextView2;
        this.endIcon = textRoundCornerProgressBar;
    }

    /**
     * Here the first image view is both root and startIcon, the second image is endIcon.
     */
    public ProgressTextBinding(@NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView) {
        this.root = appCompatImageView;
        this.startIcon = appCompatImageView;
        this.endIcon = appCompatImageView2;
        this.titleText = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
