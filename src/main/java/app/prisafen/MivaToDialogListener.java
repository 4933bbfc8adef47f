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
    Object obj1 = this.fragment.mainActivity;
    if (obj1 != null) ((BaseActivity)obj1).popUpFragment();


    obj1 = this.fragment.mainActivity;
    if (obj1 != null) {
       TorveLioViewModel model = ((MainActivity)obj1).getViewModelMivaTo();
       if (model != null) model.registerAgreement();
    }
    obj1 = this.fragment.mainActivity;
    if (obj1 != null) {
      LoadingDialog dialog = ((MainActivity)obj1).getDialogLoading();
      if (dialog != null) dialog.show();
    }
  }

  @Override
  public final void onConfirm() {
    // Confirm reads baseActivity, not mainActivity, before calling checkNfcAndPrompt. Nothing
    // happens when it is null.
    Object obj1 = this.fragment.baseActivity;
    if (obj1 != null) GeneralHelper.INSTANCE.checkNfcAndPrompt((BaseActivity)obj1);
  }

  public MivaToDialogListener(TorveLioWebViewFragment fragment) {
    this.fragment = fragment;
  }
}
