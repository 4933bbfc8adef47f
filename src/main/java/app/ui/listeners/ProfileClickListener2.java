/*
 * Click handler for two profile-screen actions chosen by kind. Kind 0 prompts an NFC check when
 * the stored account's verification level is 0. Any other kind builds a web address from the saved
 * user's profile-picture contract address and token id, then opens it in a web view fragment. Each
 * action quietly does nothing when the stored data it needs is missing.
 */
package app.ui.listeners;

import android.view.View;

import app.account.model.AccountInfo;
import app.model2.ProfilePicture;
import app.model2.UserResponse;
import com.obderen.android.BaseActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.ProfileFragment;
import com.obderen.android.ui.WebViewFragment;
import com.obderen.android.utils.GeneralHelper;
import kotlin.reflect.KProperty;
import unnamed.UiHelpers;

public final class ProfileClickListener2 implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileClickListener2(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileFragment profileFragment = (ProfileFragment) this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                AccountInfo accountInfo = SharedPrefs.INSTANCE.getAccountInfo();
                if (accountInfo != null) {
                    Integer status = accountInfo.getVerificationLevel();
                    // Only a level of exactly 0 shows the prompt. A null level, any other level or
                    // a missing base activity ends the click with no effect.
                    if (status != null && status.intValue() == 0 && profileFragment.getBaseActivity() != null) {
                        GeneralHelper.INSTANCE.checkNfcAndPrompt(profileFragment.getBaseActivity());
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                ProfileFragment profileFragment2 = (ProfileFragment) this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                UserResponse user = SharedPrefUtil.getUser();
                ProfilePicture profilePicture = user != null ? user.getProfilePicture() : null;
                if (profilePicture != null) {
                    String tokenId = profilePicture.getTokenId();
                    // Both the picture and its token id must be present. The path is the base
                    // address, then the contract address, a slash and the token id.
                    if (tokenId != null) {
                        String url = UiHelpers.newBuilderWith("https://nft.example/nft/").append(profilePicture.getSmartContractAddress()).append('/').append(tokenId).toString();
                        BaseActivity baseActivity = profileFragment2.mainActivity;
                        // Throws if the fragment's main activity is null. The first action checks
                        // for null instead of throwing.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);
                        baseActivity.replaceFragment(WebViewFragment.newInstance(url), "WebViewFragment");
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
