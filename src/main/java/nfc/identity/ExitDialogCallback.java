/*
 * Dialog callback for IdentityVerifyFragment. Cancel ends the host activity with result code 0
 * (Activity.RESULT_CANCELED), and confirm does nothing.
 */
package nfc.identity;

import dialog.DialogHelper;

public final class ExitDialogCallback implements DialogHelper.DialogCallback {
   public final IdentityVerifyFragment fragment;

   @Override
   public final void onCancel() {
      // The result is set before finish so that the caller receives it. requireActivity throws
      // IllegalStateException if the fragment is detached.
      this.fragment.requireActivity().setResult(0);
      this.fragment.requireActivity().finish();
   }

   @Override
   public final void onConfirm() {
   }

   public ExitDialogCallback(IdentityVerifyFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
