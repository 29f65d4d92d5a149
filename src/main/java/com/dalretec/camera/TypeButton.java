/*
 * Draws a fixed-size circular button whose icon depends on type: type 1 fills a grey disc and
 * strokes a black outline made of lines and a half-circle arc, then fills a small triangle; type 2
 * fills a white disc and strokes a green closed polyline; any other type draws nothing. All
 * geometry is computed once in the constructor from size. onMeasure forces the view to size by
 * size pixels, so a disc of radius size/2 at the centre fills it exactly.
 */
package com.dalretec.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class TypeButton extends View {
    public Paint paint;
    public Path path;
    public int type;
    public int size;
    public RectF oval;
    public float radius;
    public float centerX;
    public float centerY;
    public float strokeWidth;
    public float iconSize;

    public TypeButton(Context context, int type, int size) {
        super(context);
        this.type = type;
        this.size = size;
        this.radius = size / 2f;
        this.centerX = size / 2f;
        this.centerY = size / 2f;
        paint = new Paint();
        path = new Path();
        // Stroke width and the icon unit both scale with size; for size 120 the stroke is 2.4 px
        // and iconSize is 10 px.
        strokeWidth = size / 50f;
        iconSize = this.size / 12f;
        // Bounding square of side 2*iconSize for the type 1 arc, with its left edge on the centre,
        // so the arc bulges to the right; for size 120 it spans x 60..80 and y 50..70.
        oval = new RectF(
                this.centerX,
                this.centerY - this.iconSize,
                this.centerX + this.iconSize * 2,
                this.centerY + this.iconSize
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 1) {
            paint.setAntiAlias(true);
            paint.setColor(0xeedcdcdc);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);

            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            path.moveTo(
                    centerX - iconSize / 7f,
                    centerY + iconSize
            );
            path.lineTo(
                    centerX + iconSize,
                    centerY + iconSize
            );
            // The previous point (centerX+iconSize, centerY+iconSize) is the oval's bottom, where
            // angle 90 starts, so no joining segment is added; sweeping -180 runs through the
            // right side up to the top of the oval.
            path.arcTo(oval, 90, -180);
            path.lineTo(
                    centerX - iconSize,
                    centerY - iconSize
            );
            canvas.drawPath(path, paint);

            // The stroked outline is already drawn, so the path is reset for a filled triangle
            // whose left tip sits 1.6*iconSize left of centre, forming an arrowhead at the end of
            // the upper line at (centerX-iconSize, centerY-iconSize).
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(
                    centerX - iconSize,
                    (float) (centerY - iconSize * 1.5)
            );
            path.lineTo(
                    centerX - iconSize,
                    (float) (centerY - iconSize / 2.3)
            );
            path.lineTo(
                    (float) (centerX - iconSize * 1.6),
                    centerY - iconSize
            );
            path.close();
            canvas.drawPath(path, paint);
        }
        if (type == 2) {
            paint.setAntiAlias(true);
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);

            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff00cc00);
            paint.setStrokeWidth(strokeWidth);

            // Type 2 points use fractions of size, not iconSize; for size 120 they are (40,60),
            // about (54.3,75.6), (90,45.9) and about (54.3,72.8), and close joins the last point
            // back to the first.
            path.moveTo(
                    centerX - size / 6f,
                    centerY
            );
            path.lineTo(
                    centerX - size / 21.2f,
                    centerY + size / 7.7f
            );
            path.lineTo(
                    centerX + size / 4f,
                    centerY - size / 8.5f
            );
            path.lineTo(
                    centerX - size / 21.2f,
                    centerY + size / 9.4f
            );
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Super runs first, then its result is overwritten, so the parent's measure specs never
        // change the size.
        setMeasuredDimension(size, size);
    }
}
