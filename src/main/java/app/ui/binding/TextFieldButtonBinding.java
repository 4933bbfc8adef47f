/*
 * Holds a custom text field, a hint text and a submit button, with the text field returned as the
 * root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.ui.custom.ObderenTextField;

public final class TextFieldButtonBinding implements androidx.viewbinding.ViewBinding {
    public final ObderenTextField inputField;
    public final AppCompatTextView hint;
    public final AppCompatButton submitButton;

    /**
     * Arguments map in order to inputField, hint and submitButton; none of them is checked for
     * null.
     */
    public TextFieldButtonBinding(ObderenTextField obderenTextField, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton) {
        this.inputField = obderenTextField;
        this.hint = appCompatTextView;
        this.submitButton = appCompatButton;
    }

    @Override
    public ObderenTextField getRoot() {
        return inputField;
    }
}
