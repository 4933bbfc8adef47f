/*
 * Shows a dialog whose start button is tied to a consent checkbox. The constructor sets up a
 * binding delegate built on MivaToBinder. onViewCreated first applies the full-screen layout and
 * then attaches click handlers to the start button and both text views. It also links the checkbox
 * to the button through ConsentCheckListener and replaces the subtitle's text with an underlined
 * copy of the consent string. getBinding reads the delegate on every call using bindingProperties.
 */
package app.mivato.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;

import app.dispatch4.ClickDispatcher;
import app.dispatch4.ClickDispatcher2;
import app.dispatch4.FragmentClickListener;

import app.ui.binding.CheckBoxButtonBinding;

import app.ui.util.UiHelpersKt;

import dialog.BaseDialogFragment;


import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import kotlin.reflect.KProperty;

import com.obderen.android.utils.extensions.FragmentBindingHelper;

/**
 * Dialog whose start button is gated by a consent checkbox. Its views come from MivaToBinder
 * through bindingDelegate.
 */
public final class MivaToDialog extends BaseDialogFragment {
    /**
     * An empty array; getBinding passes bindingProperties, not this.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties = new kotlin.reflect.KProperty[0];

    /**
     * Callbacks for starting and for the consent text; one is supplied through the constructor and
     * kept in listener.
     */
    public interface MivaToListener {
        void onStartTrading();
        void onConsentClicked();
    }

    public final MivaToListener listener;
    public final FragmentViewBindingDelegate bindingDelegate;

    /**
     * Property metadata for getBinding; entry 0, the only entry, names the binding property.
     */
    public static final KProperty<?>[] bindingProperties = {
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(
                    MivaToDialog.class,
                    "binding",
                    "getBinding()Lcom/obderen/android/databinding/DialogMivaToBinding;", 0))
    };

    public MivaToDialog(MivaToListener listener) {
        super(R.layout.dialog_mock_trading);
        this.listener = listener;
        // The delegate is given the shared MivaToBinder, so getBinding returns whatever that
        // binder built from the root view.
        this.bindingDelegate = FragmentBindingHelper.viewBinding(this, MivaToBinder.instance);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiHelpersKt.applyFullScreenDialogLayout(this);
        // Fetched once and reused for its click handler and for ConsentCheckListener, so both act
        // on the same button instance.
        AppCompatButton btnStartMivaTo = getBinding().button;
        Intrinsics.checkNotNullExpressionValue(btnStartMivaTo, "binding.btnStartMivaTo");
        // Each handler receives this dialog and its own int code: 19 for the start button, 16 for
        // the title, 17 for the subtitle.
        btnStartMivaTo.setOnClickListener(new ClickDispatcher(this, 19));
        getBinding().titleText.setOnClickListener(new ClickDispatcher2(this, 16));
        getBinding().subtitleText.setOnClickListener(new FragmentClickListener(this, 17));
        // The start button is only enabled while the consent box is checked
        getBinding().checkbox.setOnCheckedChangeListener(new ConsentCheckListener(this, btnStartMivaTo));
        // The string comes from resources, so its text and length follow the current locale.
        String txtConsentText = getString(R.string.txt_user_consent);
        Intrinsics.checkNotNullExpressionValue(txtConsentText, "getString(R.string.txt_user_consent)");
        SpannableString spannableString = new SpannableString(txtConsentText);
        // The span runs from 0 to the string's length with an exclusive end, so every character is
        // underlined; a 20-character string gets a span over 0 to 20. Flags are 0.
        spannableString.setSpan(new UnderlineSpan(), 0, txtConsentText.length(), 0);
        // Setting the spanned text replaces any text the layout gave the subtitle.
        getBinding().subtitleText.setText(spannableString);
    }

    @Override
    public final void onViewDestroyed() {
        cache.clear();
    }

    public final CheckBoxButtonBinding getBinding() {
        // The cast matches the type MivaToBinder.invoke returns.
        return (CheckBoxButtonBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    public LinkedHashMap cache = new LinkedHashMap();

    public void onDestroyView () {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so the base teardown runs first.
        this.cache.clear();
    }
}
