/*
 * Configures ProgressParams when progress is shown on a button: the button keeps the get_address
 * text and the spinner uses the given progress colour resource.
 */
package app.transfer;

public final class ProgressButtonStyle extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.github.razir.progressbutton.ProgressParams, kotlin.Unit> {
    /**
     * A single shared instance is enough because invoke reads and keeps no state.
     */
    public static final ProgressButtonStyle instance = new ProgressButtonStyle();

    @Override
    public final kotlin.Unit invoke(com.github.razir.progressbutton.ProgressParams obj) {
        com.github.razir.progressbutton.ProgressParams progressParams = (com.github.razir.progressbutton.ProgressParams) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressParams, "$this$showProgress");
        progressParams.setButtonTextRes(com.obderen.android.gl.R.string.get_address);
        progressParams.setProgressColorRes(com.obderen.android.gl.R.color.btz_color_white_alpha95);
        return kotlin.Unit.INSTANCE;
    }

    public ProgressButtonStyle() {
        super(1);
    }
}
