/*
 * Shows text in a TextSwitcher on the main thread, either at once or after a 1.5-second delay that
 * merges rapid changes into one update with the latest text. setText records pendingText and posts
 * the shared updateRunnable to a main-looper Handler. The runnable swaps in pendingText if it
 * differs from currentText, clears updateScheduled, and hides the switcher for empty text. The
 * constructor installs a TextViewFactory and loads the hide and show animations, which
 * setAnimationsEnabled attaches or removes.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.obderen.android.gl.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnimatedTextController{

    public TextSwitcher textSwitcher;

    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Set while a delayed post is pending, so setText does not queue a second one.
     */
    public AtomicBoolean updateScheduled;
    /**
     * setText ignores every call while this is false; it starts true.
     */
    public boolean enabled;
    public Handler handler;
    public Runnable updateRunnable;
    public CharSequence currentText = null;
    public CharSequence pendingText = null;

    public AnimatedTextController(TextSwitcher textSwitcher, TextStyler textStyler){
        this.updateScheduled = new AtomicBoolean(false);
        this.enabled = true;
        this.handler = new Handler(Looper.getMainLooper());
        this.updateRunnable = new Runnable(){
            @Override
            public final void run(){
                // When the text is unchanged the switcher is left alone, but updateScheduled and
                // visibility are still updated below.
                if(!pendingText.equals(currentText)){
                    // The first text goes in through setCurrentText, which shows it without
                    // animation; later texts use setText, which plays any in and out animations.
                    if(currentText != null){
                        AnimatedTextController.this.textSwitcher.setText(AnimatedTextController.this.pendingText);
                    } else{
                        AnimatedTextController.this.textSwitcher.setCurrentText(AnimatedTextController.this.pendingText);
                    }
                    currentText = AnimatedTextController.this.pendingText;
                }
                // Cleared after the update so a later change can schedule a new delayed post.
                AnimatedTextController.this.updateScheduled.set(false);
                if(TextUtils.isEmpty(currentText)){
                    // Empty text hides the switcher but keeps its layout space.
                    AnimatedTextController.this.textSwitcher.setVisibility(View.INVISIBLE);
                    return;
                }
                AnimatedTextController.this.textSwitcher.setVisibility(View.VISIBLE);
            }
        };
        this.textSwitcher = textSwitcher;
        Context context = textSwitcher.getContext();
        this.textSwitcher.setFactory(new TextViewFactory(context, textStyler));
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.mb_hide_text);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.mb_show_text);
        // The show animation waits until the hide animation ends plus 150 ms; a 300 ms hide, for
        // example, gives a 450 ms offset.
        this.showAnimation.setStartOffset(this.hideAnimation.getDuration() + 150);
    }

    public final void setAnimationsEnabled(boolean animate){
        if(animate){
            this.textSwitcher.setInAnimation(this.showAnimation);
            this.textSwitcher.setOutAnimation(this.hideAnimation);
            return;
        }
        this.textSwitcher.setInAnimation(null);
        this.textSwitcher.setOutAnimation(null);
    }

    public final void clear(){
        // Empty text takes the delayed path once something is shown, so the switcher hides only
        // after 1.5 s.
        setText("", false);
    }

    public final void setText(CharSequence text, boolean immediate){
        if(!this.enabled){
            return;
        }
        CharSequence previousText = this.currentText;
        // When nothing has been shown yet, the change is always applied at once.
        immediate = immediate || previousText == null;
        this.pendingText = text;
        if(immediate){
            // Removing first drops any pending delayed post, so the immediate update is not
            // repeated later; the runnable itself resets updateScheduled.
            this.handler.removeCallbacks(this.updateRunnable);
            this.handler.post(this.updateRunnable);
            return;
        }
        // A null text throws here. Further changes during the delay only replace
        // pendingText.
        if(!text.equals(previousText) && this.updateScheduled.compareAndSet(false, true)){
            // Example: with "X" shown, setText("A", false) schedules this post, and setText("B",
            // false) 0.5 s later only replaces pendingText, so at 1.5 s "B" appears and "A" never
            // does.
            this.handler.postDelayed(this.updateRunnable, 1500);
        }
    }
}
