/*
 * Stand-in for a chat SDK's dialog fragment (shrunk package db; the SDK is not served by a registry
 * and is not identified). Only the members the project calls: it builds its content view, shows the
 * last Content it was given, rebuilds on refresh and closes on the close button.
 */
package db;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class ChatFragment extends DialogFragment {
    public static final class Companion {
        private Companion() {}
    }

    public static final Companion Companion = new Companion();

    /** The last content shown, replayed after the content view is rebuilt. */
    public ChatViewState.Content content;
    private LinearLayout contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(true);
    }

    /** A fresh content view; attach = false when the caller sets it on the dialog itself. */
    public View createContentView(boolean attach) {
        contentView = new LinearLayout(requireContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        return contentView;
    }

    public void showContent(ChatViewState.Content content) {
        this.content = content;
        if (contentView == null) return;
        contentView.removeAllViews();
        TextView title = new TextView(requireContext());
        title.setText(content.title);
        contentView.addView(title);
        for (String line : content.lines) {
            TextView text = new TextView(requireContext());
            text.setText(line);
            contentView.addView(text);
        }
    }

    /** Rebuilds the content view and shows the last content again. */
    public void refreshView() {
        View view = createContentView(false);
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setContentView(view);
        if (content != null) showContent(content);
    }

    public void onCloseClicked() {
        dismissAllowingStateLoss();
    }
}
