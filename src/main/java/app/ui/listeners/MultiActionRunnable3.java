/*
 * Carries one target object and one boolean, and applies the boolean to the target in the way its
 * integer kind selects. Kind 0 toggles a base fragment's progress indicators, and kind 1 rebinds a
 * portfolio balance header. Kinds 2 and 3 pass the pair to static methods. The default reports a
 * face-scan start result to a handler and, on success, launches a face-scan session. Each branch
 * casts the target, so its runtime type must match the kind.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.PortfolioFragment;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.bl_2;
import com.facetec.sdk.cm_2;
import com.fenrilia.t2pekyccore.service.model.BaseModel;
import com.fenrilia.t2pekyccore.service.model.MetaModel;
import com.fenrilia.t2pekyccore.service.model.selfie.SelfieResponseModel;
import facescan.FaceScanProcessor;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class MultiActionRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: show for the progress views, enabled for the balance header,
     * and success for the face scan.
     */
    public final boolean flag;

    public MultiActionRunnable3(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = (BaseFragment) this.target;
                boolean show = this.flag;
                int i = BaseFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                View view = baseFragment.circularProgress;
                if (view != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden indicator is taken out of
                    // layout, not just made invisible.
                    view.setVisibility(show ? 0 : 8);
                }
                View view2 = baseFragment.linearProgress;
                if (view2 != null) {
                    // The same mapping written with the condition inverted, so each indicator that
                    // exists ends up in the same state as the other.
                    view2.setVisibility(!show ? 8 : 0);
                    return;
                }
                return;
            }
            case 1: {
                PortfolioFragment portfolioFragment = (PortfolioFragment) this.target;
                boolean enabled = this.flag;
                KProperty<Object>[] kPropertyArr = PortfolioFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
                portfolioFragment.getBinding().balanceHeader.bind(SharedPrefs.INSTANCE.getDisplayCurrency(), "BTC", enabled);
                return;
            }
            case 2: {
                bl_2.k((bl_2) this.target, this.flag);
                return;
            }
            case 3: {
                cm_2.k((cm_2) this.target, this.flag);
                return;
            }
            default: {
                FaceScanProcessor faceScanProcessor = (FaceScanProcessor) this.target;
                boolean success = this.flag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceScanProcessor, "this$0");
                BaseModel selfieResponseModel = new SelfieResponseModel(null, 1, null);
                MetaModel metaModel = new MetaModel(0, null, null, null, null, 31, null);
                if (success) {
                    // The success path sets code 600 with the message success. The failure path
                    // sets 700 with a localized connection-error string resource.
                    metaModel.setResponseCode(600);
                    metaModel.setResponseMessage("success");
                } else {
                    metaModel.setResponseCode(700);
                    String string = faceScanProcessor.activity.getString(R.string.v3_sdk_text_connection_error);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…dk_text_connection_error)");
                    metaModel.setResponseMessage(string);
                }
                selfieResponseModel.setMeta(metaModel);
                ((Function2) faceScanProcessor.responseHandler).invoke("init", selfieResponseModel);
                if (success) {
                    // Runs only after the handler has been told of success. It passes this
                    // processor to the session along with the token from its request model.
                    FaceTecSessionActivity.createAndLaunchSession(faceScanProcessor.activity, faceScanProcessor, faceScanProcessor.requestModel.getSessionToken());
                    return;
                }
                return;
            }
        }
    }
}
