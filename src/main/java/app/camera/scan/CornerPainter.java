/*
 * Draws only the corners of a quadrilateral, as pairs of short strokes running along its edges
 * from each vertex, rather than the full outline. The edges are a-b, a-c, c-d and b-d. The stroke
 * length is either the fixed cornerLength or, when that is not positive, the shortest of the edge
 * vectors scaled by scale, capped at an eighth of the larger canvas side. One Paint is shared by
 * every draw; its colour is set from the quad's e field and its stroke width from the screen
 * density.
 */
package app.camera.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.microblink.geometry.Quadrilateral;

import geometry.Vector2D;

public final class CornerPainter implements Painter {

    public Paint paint;
    public int cornerLength = -1;
    public float scale = 0.3f;

    public CornerPainter(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // stroke width grows with the screen density
        float density = (context.getResources().getDisplayMetrics().densityDpi + 49) / 50;
        paint.setStrokeWidth(density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** {@inheritDoc} */
    @Override
    public Paint getPaint() {
        return paint;
    }

    /** {@inheritDoc} */
    @Override
    public void draw(Quadrilateral quad, Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        // Both divisions are integer divisions, so a 1080 x 1920 canvas gives max(135, 240) = 240.
        float maxCornerLength = Math.max(canvasWidth / 8, canvasHeight / 8);

        // Each edge vector is scaled by scale first, so on the computed-length path a stroke is at
        // most 30% of the shortest edge under the default 0.3.
        Vector2D v1 = quad.b.minus(quad.a).times(scale);
        Vector2D v2 = quad.c.minus(quad.a).times(scale);
        Vector2D v3 = quad.d.minus(quad.c).times(scale);
        Vector2D v4 = quad.d.minus(quad.b).times(scale);

        Vector2D corner1;
        Vector2D corner2;
        Vector2D corner3;
        Vector2D corner4;
        // A positive cornerLength sets a fixed stroke length, and the default of -1 selects the
        // computed length in the else branch.
        if (cornerLength > 0) {
            corner1 = v1.scaledToLength(cornerLength);
            corner2 = v2.scaledToLength(cornerLength);
            // corner3 is built from the b-to-d edge and corner4 from the c-to-d edge, which
            // matches the vertices they are drawn from below.
            corner3 = v4.scaledToLength(cornerLength);
            corner4 = v3.scaledToLength(cornerLength);
        } else {
            // With a 240 cap and a shortest edge of 500 px, the scaled lengths give min(240, 150)
            // = 150, so every corner stroke is 150 px.
            float currentLength = maxCornerLength;
            currentLength = Math.min(currentLength, v1.length());
            currentLength = Math.min(currentLength, v2.length());
            currentLength = Math.min(currentLength, v3.length());
            currentLength = Math.min(currentLength, v4.length());

            corner1 = v1.withLength(currentLength);
            corner2 = v2.withLength(currentLength);
            corner3 = v4.withLength(currentLength);
            corner4 = v3.withLength(currentLength);
        }

        // The colour is set on the shared Paint at each draw, so it stays in effect for later uses
        // of getPaint.
        paint.setColor(quad.e);
        Vector2D next = quad.a.plus(corner1);
        canvas.drawLine(quad.a.x, quad.a.y, next.x, next.y, paint);
        next = quad.a.plus(corner2);
        canvas.drawLine(quad.a.x, quad.a.y, next.x, next.y, paint);

        // At b, subtracting corner1 points back toward a, and adding corner3 points toward d.
        next = quad.b.minus(corner1);
        canvas.drawLine(quad.b.x, quad.b.y, next.x, next.y, paint);
        next = quad.b.plus(corner3);
        canvas.drawLine(quad.b.x, quad.b.y, next.x, next.y, paint);

        next = quad.c.minus(corner2);
        canvas.drawLine(quad.c.x, quad.c.y, next.x, next.y, paint);
        next = quad.c.plus(corner4);
        canvas.drawLine(quad.c.x, quad.c.y, next.x, next.y, paint);

        // At d both vectors are subtracted, because corner3 and corner4 both end at d.
        next = quad.d.minus(corner3);
        canvas.drawLine(quad.d.x, quad.d.y, next.x, next.y, paint);
        next = quad.d.minus(corner4);
        canvas.drawLine(quad.d.x, quad.d.y, next.x, next.y, paint);
    }
}
