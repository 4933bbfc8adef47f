/*
 * Routes each click by classId. For 0 the target is a RegisterPasswordFragment and its register
 * activity gets a back press; for 1 it is a PinPadAdapter and the side key fires; for any other
 * value it is a Context and the chatbot opens. Each id must be paired with a target of the
 * matching type, or the cast fails.
 */
package app.signup;

import android.content.Context;
import android.view.View;

import com.britefen.ymchat.YMChat;

import kotlin.jvm.internal.Intrinsics;

import ui.pinpad.PinPadAdapter;

// One listener class shared by several click targets, selected by classId
public final class ClickDispatcher implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public ClickDispatcher(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((RegisterPasswordFragment) this.target).getRegisterActivity().onBackPressed();
                return;
            case 1: {
                PinPadAdapter pinPadAdapter = (PinPadAdapter) this.target;
                Intrinsics.checkNotNullParameter(pinPadAdapter, "this$0");
                PinPadAdapter.KeyActionListener keyActionListener = pinPadAdapter.actionListener;
                // With no listener attached, the click is ignored.
                if (keyActionListener != null) {
                    keyActionListener.onSideKey();
                }
                return;
            }
            default:
                // The cast is inside the try, so a wrong target type here is printed rather than
                // thrown.
                try { YMChat.getInstance().startChatbot((Context) this.target); } catch (Exception e) { e.printStackTrace(); }
                return;
        }
    }
}
