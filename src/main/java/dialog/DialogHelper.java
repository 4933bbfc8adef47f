/*
 * Builds three full-screen, non-cancellable dialogs from layouts: a single-button simulator alert,
 * a titled detail dialog with one action button, and a titled two-choice dialog whose message can
 * hold one clickable link. Each method inflates its layout and looks up the child views one by
 * one, storing the id being sought in missingId. If a lookup fails, it throws NullPointerException
 * naming that id's resource. Otherwise it configures the Dialog window, fills in the texts,
 * attaches the button listeners and shows the dialog. showTwoChoiceDialog is an instance method
 * reached through INSTANCE, while the other two are static.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.gl.R;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch4.FragmentClickListener;

import app.ui.widget.LinkSpan;

import kotlin.text.StringsKt;

import app.adapters.ClickHandler;
import app.adapters.DetailClickListener;
import app.adapters.SwitchClickListener;

public final class DialogHelper {
    /**
     * Singleton created in the static initializer; showTwoChoiceDialogSimple calls through it.
     */
    public static final DialogHelper INSTANCE;

    static {
        DialogHelper dialogHelper=new DialogHelper();
        INSTANCE = dialogHelper;
    }

    /**
     * A null or empty message leaves the message view's layout text unchanged, and
     * setCancelable(false) stops the back key and outside taps from cancelling the alert.
     */
    public static void showSimulatorAlert(Context context,String message) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(
                R.layout.dialog_simulator_alert_condition,
                null,
                false);
        // id of the view that is looked up next, reported when it is missing
        int missingId=R.id.img_info;
        // Lookups run in the order img_info, tv_confirm, tv_message, and missingId is advanced
        // before each one; for example, a layout without tv_confirm throws with tv_confirm's
        // resource name.
        if((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.img_info)!=null) {
            missingId=R.id.tv_confirm;
            View confirmView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.tv_confirm);
            if(confirmView!=null) {
                missingId=R.id.tv_message;
                TextView messageView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.tv_message);
                if(messageView!=null) {
                    // The layout root must be a RelativeLayout; any other root type throws
                    // ClassCastException.
                    RelativeLayout root=(RelativeLayout) view;
                    Dialog dialog=new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(root);
                    Window window=dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // MATCH_PARENT in both directions plus the transparent background lets the
                    // layout itself cover the whole screen in place of the default window
                    // background.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    Window window2=dialog.getWindow();
                    if(window2!=null) window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    boolean messageEmpty;
                    if(message!=null) {if(message.length()==0) messageEmpty=true;else messageEmpty=false;} else messageEmpty=true;
                    if(!messageEmpty) messageView.setText(message);
                    confirmView.setOnClickListener(new FragmentClickListener(dialog,26));
                    dialog.show();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName yields the package:type/name
        // form of missingId.
        String resourceName=view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unlike the alert, a null or empty message hides the message view instead of keeping the
     * layout text, while title and actionText are set as given.
     */
    public static void showDetailDialog(Context context,String title,final String message,String actionText) {
        View view=LayoutInflater.from(context).inflate(
                R.layout.dialog_detail_with_close,
                null,
                false);
        int missingId=R.id.btn_close;
        // Lookups run btn_close, message, title, in the same order missingId is advanced.
        AppCompatButton actionView=(AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.btn_close);
        if(actionView!=null) {
            missingId=R.id.message;
            AppCompatTextView messageView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.message);
            if(messageView!=null) {
                missingId=R.id.title;
                TextView titleView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.title);
                if(titleView!=null) {
                    RelativeLayout root=(RelativeLayout) view;
                    Dialog dialog=new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(root);
                    Window window=dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    Window window2=dialog.getWindow();
                    if(window2!=null) window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    titleView.setText(title);

                    boolean messageEmpty;
                    if(message!=null) {if(message.length()==0) messageEmpty=true;else messageEmpty=false;} else messageEmpty=true;
                    if(messageEmpty) messageView.setVisibility(View.GONE);
                    else {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(message);
                    }
                    actionView.setText(actionText);
                    actionView.setOnClickListener(new SwitchClickListener(dialog,null,5));
                    dialog.show();
                    return;
                }
            }
        }
        String resourceName=view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * link is only applied when message is non-empty. Otherwise the message view is hidden and no
     * link is made.
     */
    public final void showTwoChoiceDialog(Context context,String title,String message,String label,String actionText,final DialogCallback dialogCallback,kotlin.Pair<String,? extends View.OnClickListener> link) {
        Intrinsics.checkNotNullParameter(context,"context");
        View view=LayoutInflater.from(context).inflate(
                R.layout.dialog_two_choice_with_title,
                null,
                false);
        // Lookups run btn_cancel, btn_confirm, message, title; the first one absent from the
        // layout decides the exception text.
        int missingId=R.id.btn_cancel;
        final AppCompatButton cancelButton=(AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.btn_cancel);
        if(cancelButton!=null) {
            missingId=R.id.btn_confirm;
            final AppCompatButton confirmButton=(AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.btn_confirm);
            if(confirmButton!=null) {
                missingId=R.id.message;
                AppCompatTextView messageView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.message);
                if(messageView!=null) {
                    missingId=R.id.title;
                    TextView titleView=(AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.title);
                    if(titleView!=null) {
                        RelativeLayout root=(RelativeLayout) view;
                        Dialog dialog=new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(root);
                        Window window=dialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // index starts at -1 so that the first search begins at offset index + 1,
                        // which is 0.
                        int index=-1;
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        Window window2=dialog.getWindow();
                        if(window2!=null) window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        titleView.setText(title);

                        boolean messageEmpty;
                        if(message!=null) {if(message.length()==0) messageEmpty=true;else messageEmpty=false;} else messageEmpty=true;
                        if(messageEmpty) messageView.setVisibility(View.GONE);
                        else {
                            int i;
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText(message);
                            if(link!=null) {
                                kotlin.Pair[] links=new kotlin.Pair[1];
                                links[0]=link;
                                // The spannable copies the text just set, so span offsets line up
                                // with the displayed message.
                                SpannableString spannable=new SpannableString(messageView.getText());
                                for(i=0;i<1;i++) {
                                    kotlin.Pair linkPair=links[i];
                                    LinkSpan linkSpan=new LinkSpan(linkPair);
                                    // each link is searched for after the previous match
                                    index=StringsKt.indexOf(messageView.getText().toString(),(String) linkPair.getFirst(),index+1,false);
                                    // Matching is case-sensitive because ignoreCase is false.
                                    // Example: message "Read the terms here" with link text
                                    // "terms" gives index 9, so the span covers 9 to 14; if the
                                    // text is absent, index is -1 and no span is set.
                                    if(index>=0) spannable.setSpan(linkSpan,
                                            index,
                                            ((String) linkPair.getFirst()).length()+index,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // LinkMovementMethod is required for taps on the span to reach its
                                // click handling; the text is then replaced by the spanned copy.
                                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                                messageView.setText(spannable,TextView.BufferType.SPANNABLE);
                            }
                        }
                        cancelButton.setText(label);
                        confirmButton.setText(actionText);
                        // Both buttons receive the dialog and the same callback, so which callback
                        // method runs for each button is set by the listener class and its number.
                        cancelButton.setOnClickListener(new ClickHandler(dialog,dialogCallback,6));
                        confirmButton.setOnClickListener(new DetailClickListener(dialog,dialogCallback,5));
                        dialog.show();
                        return;
                    }
                }
            }
        }
        String resourceName=view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same dialog without a link: passing null leaves the message as plain text.
     */
    public static void showTwoChoiceDialogSimple(Context context,String title,String message,String label,String actionText,DialogCallback dialogCallback) {
        INSTANCE.showTwoChoiceDialog(context,title,message,label,actionText,dialogCallback,null);
    }

    public interface ActionCallback {
        void onAction();
    }
    /**
     * Callback for the two-choice dialog, handed to both button listeners.
     */
    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
}
