/*
 * Drives a twelve-cell PIN keypad for a RecyclerView. Cells 0 to 10 are digit buttons, with cell 9
 * kept blank and hidden, and cell 11 is the delete key. Digit clicks go to digitListener.
 * Delete-cell clicks and long presses go to actionListener or, with nothing entered, to an auth
 * click listener. The PIN itself is held elsewhere: DigitInputHandler and PinPadActionHandler
 * update filledCount and call notifyItemChanged(11), and the delete cell's bind then switches
 * between its delete image and its auth icon.
 */
package ui.pinpad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

import kotlin.jvm.internal.Intrinsics;


public final class PinPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface DigitListener {
        void onDigitPressed(int digit);
    }

    /**
     * Action callbacks reached from the delete cell: a click with digits entered gives
     * onDeleteKey, and a long press gives onClearKey.
     */
    public interface KeyActionListener {
        void onSideKey();
        void onDeleteKey();
        void onClearKey();
    }

    public final class NumberViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_NUMBER = 0;

        public Button button;

        public NumberViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.button)");

            this.button = (Button) findViewById;
            // The tag is read at click time, so a recycled button sends the digit last bound to
            // it. Nothing is sent while digitListener is null.
            button.setOnClickListener(v -> { if (digitListener != null) digitListener.onDigitPressed((Integer) v.getTag()); });
        }
    }

    public final class DeleteViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_DELETE = 0;

        public ImageView authIcon;
        public RelativeLayout button;
        public ImageView imageView;

        public DeleteViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.button)");

            this.button = (RelativeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.buttonImage);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.buttonImage)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.buttonAuth);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.buttonAuth)");
            this.authIcon = (ImageView) findViewById3;

            // Listeners are chosen from style at creation time; filledCount is read at click time.
            // style must already be set here.
            final View.OnClickListener authListener = style.showAuth ? new app.signup.ClickDispatcher(PinPadAdapter.this, 1) : null;
            // With showAuth on, the auth listener is attached directly, so it works even when
            // style.visible is false. When visible is true, the listener set below replaces it and
            // calls it itself.
            if (authListener != null) {
                button.setOnClickListener(authListener);
            }
            if (style.visible) {
                button.setOnClickListener(v -> {
                    // Example: with filledCount 0 and showAuth on, a click runs the auth listener.
                    // With filledCount 1 it deletes a digit instead. With neither, the click does
                    // nothing.
                    if (filledCount > 0) {
                        if (actionListener != null) actionListener.onDeleteKey();
                    } else if (authListener != null) {
                        authListener.onClick(v);
                    }
                });
                button.setOnLongClickListener(new ClearOnLongClickListener(PinPadAdapter.this));
                // The touch listener only tints the delete image. It returns false, so click and
                // long-click handling still run.
                button.setOnTouchListener(new View.OnTouchListener(){
                    public Rect bounds;

                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        Intrinsics.checkNotNullParameter(v, "v");
                        Intrinsics.checkNotNullParameter(event, "event");

                        // Action 0 is ACTION_DOWN: tint with pressedColor and remember the view's
                        // rectangle in parent coordinates. Action 1 below is ACTION_UP, which
                        // removes the tint.
                        if (event.getAction() == 0) {
                            imageView.setColorFilter(style.pressedColor);

                            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        }
                        if (event.getAction() == 1) {
                            imageView.clearColorFilter();
                        }
                        if (event.getAction() == 2) {
                            Rect rect = bounds;
                            Intrinsics.checkNotNull(rect);
                            // Action 2 is ACTION_MOVE. Adding the view's left and top puts the
                            // view-relative touch point in the same frame as bounds. Example: for
                            // a view from left 100 to right 300, a touch at x 250 gives 350, which
                            // is outside, so the tint clears.
                            if (!rect.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                                imageView.clearColorFilter();
                            }
                        }

                        return false;
                    }
                });
            }
        }
    }

    public PinPadAdapter(Context context) {
        this.context = context;
        new Handler();

        // numbers becomes {1,2,3,4,5,6,7,8,9,-1,0}: eleven entries for cells 0 to 10, with the -1
        // at cell 9 as the blank ahead of 0.
        this.numbers = insertBlankKey(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
    }

    /**
     * Returns an array one entry longer, with -1 at index 9. For the ten-entry keypad array,
     * indexes 0 to 8 are copied, and pass 9 writes -1 at 9 and moves the last value to 10. The
     * input must not be null.
     */
    public final int[] insertBlankKey(int[] iArr) {
        Intrinsics.checkNotNull(iArr);
        int[] iArr2 = new int[iArr.length + 1];
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            if (i < 9) {
                iArr2[i] = iArr[i];
            } else {
                iArr2[i] = -1;
                iArr2[i + 1] = iArr[i];
            }
        }
        return iArr2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder.getItemViewType() == 0) {
            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;

            // Cell 9 holds the -1 blank. It is hidden and gets no text or tag.
            if (i == 9) {
                numberViewHolder.button.setVisibility(View.GONE);
            } else {
                numberViewHolder.button.setText(String.valueOf(numbers[i]));
                numberViewHolder.button.setVisibility(View.VISIBLE);
                numberViewHolder.button.setTag(numbers[i]);
            }

            // style is optional for digit cells; without it, the inflated layout keeps its own
            // look.
            KeyStyle keyStyle = this.style;
            if (keyStyle != null) {
                numberViewHolder.button.setTextColor(keyStyle.textColor);

                Drawable drawable = keyStyle.background;
                if (drawable != null) {
                    numberViewHolder.button.setBackground(drawable);
                }

                numberViewHolder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyStyle.textSize);

                int keySize = keyStyle.size;
                // Both sides use size, so each digit key is a square.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keySize, keySize);
                numberViewHolder.button.setLayoutParams(layoutParams);
                // Without a custom background, the selector_dot_pin drawable is applied.
                if (drawable == null) {
                    numberViewHolder.button.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selector_dot_pin));
                }
            }
        } else if (holder.getItemViewType() == 1) {
            DeleteViewHolder deleteViewHolder = (DeleteViewHolder) holder;

            KeyStyle keyStyle = this.style;
            // Unlike digit cells, the delete cell needs style set; checkNotNull throws otherwise.
            Intrinsics.checkNotNull(keyStyle);
            // The delete image shows only when style.visible is on and filledCount is above 0.
            // Otherwise the auth icon may show in its place.
            if (keyStyle.visible && this.filledCount > 0) {
                deleteViewHolder.imageView.setVisibility(View.VISIBLE);

                KeyStyle keyStyle2 = this.style;
                Intrinsics.checkNotNull(keyStyle2);
                if (keyStyle2.image != null) {
                    ImageView imageView = deleteViewHolder.imageView;

                    KeyStyle keyStyle3 = this.style;
                    Intrinsics.checkNotNull(keyStyle3);
                    imageView.setImageDrawable(keyStyle3.image);
                }

                ImageView imageView = deleteViewHolder.imageView;
                KeyStyle keyStyle3 = this.style;
                Intrinsics.checkNotNull(keyStyle3);
                // SRC_ATOP paints the image in textColor, the same colour as the digit labels.
                imageView.setColorFilter(keyStyle3.textColor, PorterDuff.Mode.SRC_ATOP);

                KeyStyle keyStyle4 = this.style;
                Intrinsics.checkNotNull(keyStyle4);
                int width = keyStyle4.width;

                KeyStyle keyStyle5 = this.style;
                Intrinsics.checkNotNull(keyStyle5);
                int width2 = keyStyle5.width;

                // width is used for both sides, so the delete image is square.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width2);
                deleteViewHolder.imageView.setLayoutParams(layoutParams);
            } else {
                // Both icons are hidden first, so the auth icon appears only when showAuth is on.
                deleteViewHolder.imageView.setVisibility(View.GONE);
                deleteViewHolder.authIcon.setVisibility(View.GONE);

                KeyStyle keyStyle2 = this.style;
                Intrinsics.checkNotNull(keyStyle2);
                if (keyStyle2.showAuth) {
                    deleteViewHolder.authIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (i == 0) {
            View inflate = layoutInflater.inflate(R.layout.layout_number_item, parent, false);
            // LayoutListener type 0 resizes the number view on each global layout, making its
            // width equal its measured height.
            inflate.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(inflate, 0));
            return new NumberViewHolder(inflate);
        } else {
            View inflate = layoutInflater.inflate(R.layout.layout_delete_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new DeleteViewHolder(inflate);
        }
    }

    @Override
    public final int getItemCount() {
        return 12;
    }

    @Override
    public final int getItemViewType(int i) {
        // Only the last cell, 11, is the delete cell. This matches the notifyItemChanged(11) calls
        // in the PIN handlers.
        return i == 11 ? 1 : 0;
    }

    /**
     * Styling for both kinds of cell. It may stay null only while no delete cell is created or
     * bound.
     */
    public KeyStyle style;
    public DigitListener digitListener;
    public KeyActionListener actionListener;
    public final Context context;
    /**
     * Digit for each cell index, built by insertBlankKey. Cell 11 is bound as the delete cell and
     * never reads it.
     */
    public int[] numbers;
    /**
     * Set to 1 by DigitInputHandler on the first digit and to 0 by PinPadActionHandler when the
     * pin empties. It is read when the delete cell is clicked or bound.
     */
    public int filledCount;
}
