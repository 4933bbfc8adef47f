/*
 * No-argument action that only opens the default confirmation dialog of type
 * Confirm_Delete_Contact on the given AddressEditFragment; it deletes nothing itself and returns
 * Unit.
 */
package app.addressbook;

import app.codec.AppUtils;
import app.trade.ui.ConfirmDialogType;

public final class ConfirmDeleteContactAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final AddressEditFragment fragment;

        public ConfirmDeleteContactAction(AddressEditFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            AppUtils.showDefaultDialog(ConfirmDeleteContactAction.this.fragment, ConfirmDialogType.Confirm_Delete_Contact);
            return kotlin.Unit.INSTANCE;
        }
    }
