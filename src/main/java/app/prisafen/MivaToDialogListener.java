package app.prisafen;

import app.torvelio.TorveLioViewModel;

import app.mivato.dialog.KycCheckDialog;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.GeneralHelper;

import dialog.LoadingDialog;

public final class MivaToDialogListener implements KycCheckDialog.Listener {
  public final TorveLioWebViewFragment fragment;

  @Override
  public final void onDismiss() {
    // Dismiss pops the fragment first, then registers the agreement and shows the loading dialog.
    // Each step re-reads mainActivity and is skipped if it is null.
    Object activity = this.fragment.mainActivity;
    if (activity != null) ((BaseActivity)activity).popUpFragment();


    activity = this.fragment.mainActivity;
    if (activity != null) {
       TorveLioViewModel model = ((MainActivity)activity).getViewModelMivaTo();
       if (model != null) model.registerAgreement();
    }
    activity = this.fragment.mainActivity;
    if (activity != null) {
      LoadingDialog dialog = ((MainActivity)activity).getDialogLoading();
      if (dialog != null) dialog.show();
    }
  }

  @Override
  public final void onConfirm() {
    // Confirm reads baseActivity, not mainActivity, before calling checkNfcAndPrompt. Nothing
    // happens when it is null.
    Object activity = this.fragment.baseActivity;
    if (activity != null) GeneralHelper.INSTANCE.checkNfcAndPrompt((BaseActivity)activity);
  }

  public MivaToDialogListener(TorveLioWebViewFragment fragment) {
    this.fragment = fragment;
  }
}
