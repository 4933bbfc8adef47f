package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.MarketItemAnimator;
import com.obderen.android.ui.MarketItemAnimator$animateMoveImpl$1;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.model2.TransferError;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * first and second hold the captured values for the chosen kind. Their types must match that kind,
 * or the casts in run throw ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind=0: handles a transfer result in ActivityLogFragment, otherwise: runs pending MarketItemAnimator moves
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TransferError transferError = (TransferError) this.first;
                ActivityLogFragment this$0 = (ActivityLogFragment) this.second;
                Intrinsics.checkNotNullParameter(transferError, "$transferError");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // On success, a RetryRunnable is posted on the main looper after 1000 ms. The
                // Handler is created once and kept on the fragment, so later successes reuse it.
                if (transferError.getResult()) {
                    if (this$0.handler == null) {
                        this$0.handler = new Handler(Looper.getMainLooper());
                    }
                    Handler handler = this$0.handler;
                    Intrinsics.checkNotNull(handler);
                    handler.postDelayed(new ActivityLogRunnable(this$0, 1), 1000L);
                } else {
                    // On failure, the message is shown only if mainActivity is still set. The text
                    // reads "message. Code:code. errorText".
                    MainActivity mainActivity = this$0.mainActivity;
                    if (mainActivity != null) {
                        ActivityExtensionsKt.handleErrorMessage(mainActivity, transferError.getMessage() + ". Code:" + transferError.getCode() + ". " + transferError.getDetail());
                    }
                }
                break;
            }
            default: {
                ArrayList arrayList2 = (ArrayList) this.first;
                MarketItemAnimator this$08 = (MarketItemAnimator) this.second;
                Intrinsics.checkNotNullParameter(arrayList2, "$moves");
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    MarketItemAnimator.MoveInfo moveInfo = (MarketItemAnimator.MoveInfo) it2.next();
                    RecyclerView.ViewHolder viewHolder = moveInfo.holder;
                    int i = moveInfo.fromX;
                    int i2 = moveInfo.fromY;
                    int i3 = moveInfo.toX;
                    int i4 = moveInfo.toY;
                    Intrinsics.checkNotNullParameter(viewHolder, "holder");
                    View view4 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view4, "holder.itemView");
                    // i5 and i6 are the move distances, computed as target minus start. For
                    // example, fromX 10 and toX 40 give 30. Only an axis with a nonzero distance
                    // has its translation animated back to 0.
                    int i5 = i3 - i;
                    int i6 = i4 - i2;
                    if (i5 != 0) {
                        view4.animate().translationX(0.0f);
                    }
                    if (i6 != 0) {
                        view4.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animate2 = view4.animate();
                    // The holder is recorded in moveAnimations before its animation starts.
                    this$08.moveAnimations.add(viewHolder);
                    animate2.setDuration(this$08.getMoveDuration()).setListener(new MarketItemAnimator$animateMoveImpl$1(this$08, viewHolder, i5, view4, i6, animate2)).start();
                }
                // The batch is emptied and then removed from movesList, so these moves run only
                // once.
                arrayList2.clear();
                this$08.movesList.remove(arrayList2);
                break;
            }
        }
    }
}
