package app.camera.scan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.microblink.geometry.Quadrilateral;

import geometry.Vector2D;

/**
* Painter that draws a quadrilateral with a stroked outline and a translucent fill.
*/
public final class QuadrilateralPainter implements Painter {

    public Paint fillPaint;
    public Paint strokePaint;

    /**
     * Creates a new quadrilateral painter that utilizes the provided color for painting edges and
     * fill for the quadrilateral.
     * @param color color to use for the edges and fill of the quadrilateral
     */
    public QuadrilateralPainter(int color) {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(5);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        // Alpha is set after setColor because setColor also replaces the alpha; 75 of 255 leaves
        // the fill about 29% opaque.
        fillPaint.setAlpha(75);
    }

    /**
     * Draws the quadrilateral represented with provided coordinates.
     * @param dstCoordinates coordinates of the quadrilateral to be drawn
     * @param canvas canvas to draw the quadrilateral onto
     */
    @Override
    public final void draw(Quadrilateral dstCoordinates, Canvas canvas) {
        // Nothing is drawn when the quadrilateral's f flag is set.
        if (dstCoordinates.f) {
            return;
        }
        Vector2D p0 = dstCoordinates.a;
        Vector2D p1 = dstCoordinates.b;
        Vector2D p2 = dstCoordinates.c;
        Vector2D p3 = dstCoordinates.d;

        Path path = new Path();
        path.moveTo(p0.x, p0.y);
        path.lineTo(p1.x, p1.y);
        // The outline goes a, b, d, c, so corners c and d must sit opposite a and b along the
        // perimeter.
        path.lineTo(p3.x, p3.y);
        path.lineTo(p2.x, p2.y);
        path.close();

        canvas.drawPath(path, strokePaint);
        // The fill is painted after the stroke, so it tints the inner half of the outline.
        canvas.drawPath(path, fillPaint);

    }

    @Override
    public final Paint getPaint() {
        return null;
    }
}
