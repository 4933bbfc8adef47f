/*
 * Shows a full-screen, non-cancellable loading dialog whose image view is filled by Glide with an
 * animated drawable, and closes it on request. show builds a new Dialog on every call and stores
 * it in dialog, so dismiss acts on the latest one. Calling dismiss before any show does nothing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.obderen.android.gl.R;

import com.obderen.android.databinding.DialogLoadingBtzBinding;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

public final class LoadingDialog {

    /**
     * Used both to create each Dialog and as the Glide context, so it must be able to host a
     * window, as an Activity can.
     */
    public Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * With no dialog built yet this is a no-op; calling it again dismisses the same Dialog a
     * second time.
     */
    public final void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            dialog.dismiss();
        }
    }

    public final void show() {
        // Binding comes first, so a layout without progressImage throws from bind before any
        // earlier dialog is closed.
        DialogLoadingBtzBinding binding = DialogLoadingBtzBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.dialog_loading_btz, null, false));
        // Each call closes any earlier Dialog, then builds a fresh one and replaces the stored one,
        // so dismiss reaches the most recent one.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Dialog dialog = new Dialog(this.context);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.setContentView(binding.getRoot());
            Dialog dialog3 = this.dialog;
            if (dialog3 != null) {
                Window window2 = dialog3.getWindow();
                Intrinsics.checkNotNull(window2);
                // The transparent background leaves only the layout visible.
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Dialog dialog4 = this.dialog;
                if (dialog4 != null) {
                    // Back presses and outside taps cannot close it, so closing is left to dismiss
                    // or to the next show.
                    dialog4.setCancelable(false);
                    // Glide loads the anim_btz_loading resource by id into progressImage, with the
                    // request tied to the context.
                    Glide.with(this.context).load(Integer.valueOf(R.drawable.anim_btz_loading)).into(binding.progressImage);
                    Dialog dialog5 = this.dialog;
                    if (dialog5 != null) {
                        dialog5.show();
                        // After show, the window attributes are copied, set to MATCH_PARENT in
                        // both directions and written back, so the overlay covers the screen.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Dialog dialog6 = this.dialog;
                        if (dialog6 != null) {
                            Window window3 = dialog6.getWindow();
                            Intrinsics.checkNotNull(window3);
                            layoutParams.copyFrom(window3.getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                            window3.setAttributes(layoutParams);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
