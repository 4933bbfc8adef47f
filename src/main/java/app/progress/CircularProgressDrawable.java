/*
 * Draws a spinning progress ring: a partial arc whose ends and rotation are animated, with an
 * optional arrowhead at its end. Drawing state lives in RingState; the repeating 0-to-1
 * ValueAnimator built in the constructor drives its listeners, updateRingState turns an
 * interpolated time into trim and rotation values, and draw reads them each frame. start picks a
 * short finishing pass when an arc is still showing, or the normal cycle otherwise, and stop
 * resets to an empty ring.
 */
package app.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {

    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator STROKE_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final int[] DEFAULT_COLORS = {-16777216};

    // Ring animation state
    public final RingState ringState;
    /**
     * Rotation of the whole canvas in degrees, applied around the bounds centre in draw, on top of
     * the ring's own rotation.
     */
    public float rotation;

    // Resources
    public Resources resources;

    // Animator driving the progress animation
    public ValueAnimator animator;
    // Set when start() is called while an arc is still visible
    public boolean finishing;
    public float rotationBase;

    public CircularProgressDrawable(Context context) {
        Objects.requireNonNull(context);
        this.resources = context.getResources();
        this.ringState = new RingState();
        // Colours must be set before setColorIndex, which reads from the array.
        this.ringState.colors = DEFAULT_COLORS;
        this.ringState.setColorIndex(0);
        // Raw pixels here; setSize or setStrokeDimensions replaces this with a density-scaled
        // width.
        this.ringState.strokeWidth = 2.5f;
        this.ringState.ringPaint.setStrokeWidth(2.5f);
        invalidateSelf();
        final RingState ring = this.ringState;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ActivitiesFragment(this, ring));
        // -1 is ValueAnimator's infinite repeat count, so the run loops until cancelled.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new FutureTradingViewModel(this, ring));
        this.animator = valueAnimator;
    }

    public final void updateRingState(float interpolatedTime, RingState ring, boolean lastFrame) {
        // While finishing, the arc collapses and the ring turns forward instead of running the
        // grow-and-shrink cycle; colours still blend in the last quarter.
        if (this.finishing) {
            interpolateColor(interpolatedTime, ring);
            // Target is the next whole number after the scaled start: rotationAnimation 1.3 gives
            // 1.3 / 0.8 = 1.625, floor 1, plus 1 is 2.
            float targetRotation = (float) (Math.floor((double) (ring.rotationAnimation / 0.8f)) + 1.0d);
            float startTrimAnimation = ring.startTrimAnimation;
            float endTrimAnimation = ring.endTrimAnimation;
            // startTrim slides up to 0.01 short of endTrim, so at time 1 only a sliver of 0.01
            // turn remains.
            ring.startTrim = (((endTrimAnimation - 0.01f) - startTrimAnimation) * interpolatedTime) + startTrimAnimation;
            ring.endTrim = endTrimAnimation;
            float rotationAnimation = ring.rotationAnimation;
            ring.rotation = ((targetRotation - rotationAnimation) * interpolatedTime) + rotationAnimation;
        } else if (interpolatedTime != 1.0f || lastFrame) {
            float rotationAnimation = ring.rotationAnimation;
            float startTrim;
            float endTrim;
            // First half: the start stays fixed and the end eases from 0.01 to 0.80 of a turn
            // ahead; at time 0.5 the interpolator gets 1, giving endTrim = start + 0.80.
            if (interpolatedTime < 0.5f) {
                startTrim = ring.startTrimAnimation;
                endTrim = ((STROKE_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5f) * 0.79f) + 0.01f) + startTrim;
            } else {
                endTrim = ring.startTrimAnimation + 0.79f;
                startTrim = endTrim - (((1.0f - STROKE_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5f) / 0.5f)) * 0.79f) + 0.01f);
            }
            // The ring advances about 0.21 turn per cycle beyond the rotation it began with.
            float newRotation = (interpolatedTime * 0.20999998f) + rotationAnimation;
            // 216 degrees per unit of time plus the rotationBase offset; with rotationBase 0 a
            // cycle ends at 216.
            float groupRotation = (interpolatedTime + rotationBase) * 216.0f;
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.rotation = newRotation;
            rotation = groupRotation;
        }
    }

    /**
     * Converts dp sizes to pixels with the screen density; arrow sizes are truncated to ints, and
     * the colour index resets to 0.
     */
    public final void setStrokeDimensions(float ringInset, float strokeWidth, float arrowWidth, float arrowHeight) {
        RingState ring = this.ringState;
        float density = this.resources.getDisplayMetrics().density;
        ring.strokeWidth = strokeWidth * density;
        ring.ringPaint.setStrokeWidth(ring.strokeWidth);
        ring.ringInset = density * ringInset;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * Size 0 picks the larger dimensions; any other value picks the smaller set.
     */
    public final void setSize(int size) {
        if (size == 0) {
            setStrokeDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setStrokeDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    // Blends into the next color during the last quarter of the cycle
    public final void interpolateColor(float interpolatedTime, RingState ring) {
        // Only the last quarter blends; the fraction runs 0 to 1 over it, so time 0.875 gives 0.5.
        if (interpolatedTime > 0.75f) {
            float fraction = (interpolatedTime - 0.75f) / 0.25f;
            int[] colors = ring.colors;
            int colorIndex = ring.colorIndex;
            int startColor = colors[colorIndex];
            // The modulo wraps to the first colour after the last; with one colour the blend stays
            // on that colour.
            int endColor = colors[(colorIndex + 1) % colors.length];
            // Each channel is shifted down and masked to 0-255; the mask also drops the sign bits
            // the arithmetic shift copies from a high alpha.
            int startAlpha = (startColor >> 24) & 255;
            int startRed = (startColor >> 16) & 255;
            int startGreen = (startColor >> 8) & 255;
            int startBlue = startColor & 255;
            // Each ARGB channel moves linearly by the fraction, truncated toward zero, and the
            // four are packed back into one int.
            ring.currentColor = ((startAlpha + ((int) (fraction * ((float) ((endColor >> 24) & 255) - startAlpha)))) << 24) | ((startRed + ((int) (fraction * ((float) ((endColor >> 16) & 255) - startRed)))) << 16) | ((startGreen + ((int) (fraction * ((float) ((endColor >> 8) & 255) - startGreen)))) << 8) | (startBlue + ((int) (fraction * ((float) (endColor & 255) - startBlue))));
            return;
        }
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ring = this.ringState;
        RectF arcBounds = ring.ringBounds;
        float ringInset = ring.ringInset;
        // A positive ringInset fixes the radius at half the stroke plus the inset; otherwise the
        // ring fills the smaller side minus the wider of half the scaled arrow or half the stroke.
        // Bounds 100x80, arrow width 10 at scale 1 and stroke 2.5 give 40 - max(5, 1.25) = 35.
        float arcRadius = ring.strokeWidth / 2.0f + ringInset;
        if (ringInset <= 0.0f) {
            arcRadius = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
        }
        arcBounds.set(((float) bounds.centerX()) - arcRadius, ((float) bounds.centerY()) - arcRadius, ((float) bounds.centerX()) + arcRadius, ((float) bounds.centerY()) + arcRadius);
        float startTrim = ring.startTrim;
        float ringRotation = ring.rotation;
        // Trims and rotation are fractions of a turn: startTrim 0.1, endTrim 0.5 and rotation 0.2
        // give a start of 108 degrees and a sweep of 144.
        float startAngle = (startTrim + ringRotation) * 360.0f;
        float sweepAngle = ((ring.endTrim + ringRotation) * 360.0f) - startAngle;
        ring.ringPaint.setColor(ring.currentColor);
        ring.ringPaint.setAlpha(ring.alpha);
        float halfStroke = ring.strokeWidth / 2.0f;
        // The circle uses the bounds shrunk by half a stroke, then the same RectF is grown back
        // for the arc, so these inset calls must stay paired and in this order.
        arcBounds.inset(halfStroke, halfStroke);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ring.circlePaint);
        arcBounds.inset(-halfStroke, -halfStroke);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ring.ringPaint);
        if (ring.showArrow) {
            Path path = ring.arrowPath;
            // Created once with even-odd filling, then reset on later frames rather than
            // reallocated.
            if (path == null) {
                Path newPath = new Path();
                ring.arrowPath = newPath;
                newPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }
            float inset = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
            float halfArrowWidth = (((float) ring.arrowWidth) * ring.arrowScale) / 2.0f;
            float arrowHeight = ring.arrowHeight * ring.arrowScale;
            // A triangle with its base on the x axis and its tip arrowHeight below the base
            // centre, scaled by arrowScale.
            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(((float) ring.arrowWidth) * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((((float) ring.arrowWidth) * ring.arrowScale) / 2.0f, arrowHeight);
            // Centres the triangle horizontally on the ring's right-hand point, with its base half
            // a stroke below the centre line.
            ring.arrowPath.offset((arcBounds.centerX() + inset) - halfArrowWidth, arcBounds.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();
            ring.arrowPaint.setColor(ring.currentColor);
            ring.arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Turning by the end angle carries the arrow from the zero-degree point to the end of
            // the sweep; the inner save and restore confine that turn to the arrow.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, ring.arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.ringState.alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    /**
     * Applied to the ring and arrow paints on the next draw; the circle paint does not receive it.
     */
    @Override
    public final void setAlpha(int alpha) {
        this.ringState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ringState.ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Current trims and rotation become the animation's starting values, so motion continues from
     * what is on screen.
     */
    @Override
    public final void start() {
        this.animator.cancel();
        this.ringState.startTrimAnimation = this.ringState.startTrim;
        this.ringState.endTrimAnimation = this.ringState.endTrim;
        this.ringState.rotationAnimation = this.ringState.rotation;
        // A visible arc gets the 666 ms finishing pass; an empty ring resets colour and trims and
        // runs the 1332 ms cycle.
        if (this.ringState.endTrim != this.ringState.startTrim) {
            this.finishing = true;
            this.animator.setDuration(666L);
            this.animator.start();
            return;
        }
        this.ringState.setColorIndex(0);
        this.ringState.startTrimAnimation = 0.0f;
        this.ringState.endTrimAnimation = 0.0f;
        this.ringState.rotationAnimation = 0.0f;
        this.ringState.startTrim = 0.0f;
        this.ringState.endTrim = 0.0f;
        this.ringState.rotation = 0.0f;
        this.animator.setDuration(1332L);
        this.animator.start();
    }

    /**
     * Returns to an empty, unrotated ring with no arrow and the first colour, then requests a
     * redraw.
     */
    @Override
    public final void stop() {
        this.animator.cancel();
        this.rotation = 0.0f;
        this.ringState.setShowArrow(false);
        this.ringState.setColorIndex(0);
        this.ringState.startTrimAnimation = 0.0f;
        this.ringState.endTrimAnimation = 0.0f;
        this.ringState.rotationAnimation = 0.0f;
        this.ringState.startTrim = 0.0f;
        this.ringState.endTrim = 0.0f;
        this.ringState.rotation = 0.0f;
        invalidateSelf();
    }

    /**
     * Trims and rotation are fractions of a turn; the Animation-suffixed fields hold the values
     * the current animation started from.
     */
    public static final class RingState {

        public final RectF ringBounds = new RectF();
        public final Paint ringPaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public float startTrimAnimation;
        public float endTrimAnimation;
        public float rotationAnimation;
        public float startTrim = 0.0f;
        public float endTrim = 0.0f;
        public float rotation = 0.0f;
        public float strokeWidth = 5.0f;
        public float ringInset;
        public int[] colors;
        public int colorIndex;
        public int currentColor;
        public float arrowScale = 1.0f;
        public int arrowWidth;
        public int arrowHeight;
        public Path arrowPath;
        public boolean showArrow;
        public int alpha = 255;

        public RingState() {
            this.ringPaint.setStrokeCap(Paint.Cap.SQUARE);
            this.ringPaint.setAntiAlias(true);
            this.ringPaint.setStyle(Paint.Style.STROKE);
            this.arrowPaint.setStyle(Paint.Style.FILL);
            this.arrowPaint.setAntiAlias(true);
            this.circlePaint.setColor(0);
        }

        /**
         * The array must be set and the index within it, or the access throws.
         */
        public final void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
            this.currentColor = this.colors[this.colorIndex];
        }

        public final void setShowArrow(boolean showArrow) {
            if (this.showArrow != showArrow) {
                this.showArrow = showArrow;
            }
        }
    }
}
