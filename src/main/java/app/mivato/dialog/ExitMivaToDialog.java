/*
 * Shows a confirmation dialog with two buttons. The constructor creates a view-binding delegate
 * that builds a TwoButtonBinding through ExitMivaToBinder. onViewCreated applies the full-screen
 * dialog layout and then sets a click handler on each button, passing this dialog and a fixed int
 * code. A cache map is cleared by both view teardown callbacks.
 */
package app.mivato.dialog;

import android.os.Bundle;
import android.view.View;

import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;

import app.ui.binding.TwoButtonBinding;

import app.dispatch4.ClickHandler2;

import dialog.BaseDialogFragment;

import java.util.LinkedHashMap;

import kotlin.reflect.KProperty;


import com.obderen.android.utils.extensions.FragmentBindingHelper;

import app.ui.util.UiHelpersKt;

import unnamed.ClickDispatcher;

/**
 * Two-button confirmation dialog. Its view binding is resolved through bindingDelegate using
 * ExitMivaToBinder.
 */
public final class ExitMivaToDialog extends BaseDialogFragment {

    /**
     * Callbacks for confirming or cancelling the exit; one is supplied through the constructor and
     * kept in listener.
     */
    public interface ExitListener {
        void onConfirmExit();
        void onCancelExit();
    }

    public final ExitListener listener;
    public final FragmentViewBindingDelegate bindingDelegate;

    /**
     * Property metadata handed to bindingDelegate.getValue; entry 0, the only entry, names the
     * binding property.
     */
    public static final KProperty<?>[] bindingProperties = {
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(
                    ExitMivaToDialog.class,
                    "binding",
                    "getBinding()Lcom/obderen/android/databinding/DialogExitMivaToBinding;", 0))
    };

    public ExitMivaToDialog(ExitListener listener) {
        super(R.layout.dialog_exit_mock_trading);
        this.listener = listener;
        // Built in the constructor with the shared ExitMivaToBinder; onViewCreated reads it only
        // after super.onViewCreated, once the view exists.
        this.bindingDelegate = FragmentBindingHelper.viewBinding(this, ExitMivaToBinder.instance);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the layout is applied, the first button gets a ClickDispatcher with code 22 and
        // the second a ClickHandler2 with code 25, each also receiving this dialog.
        UiHelpersKt.applyFullScreenDialogLayout(this);
        ((TwoButtonBinding) bindingDelegate.getValue(this, bindingProperties[0])).firstButton.setOnClickListener(new ClickDispatcher(this, 22));
        ((TwoButtonBinding) bindingDelegate.getValue(this, bindingProperties[0])).secondButton.setOnClickListener(new ClickHandler2(this, 25));
    }

    @Override
    public final void onViewDestroyed() {
        cache.clear();
    }

    /**
     * Cleared in onViewDestroyed and again in onDestroyView.
     */
    public LinkedHashMap cache = new LinkedHashMap();

    public void onDestroyView () {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so the base teardown runs first.
        this.cache.clear();
    }
}
