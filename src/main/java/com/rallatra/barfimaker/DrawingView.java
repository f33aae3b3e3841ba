/*
 * A finger-drawing view. Touch events build a Path that onDraw paints live over an offscreen
 * bitmap, and lifting the finger draws that path into the bitmap for good. One Paint holds the
 * current color, stroke width and erase mode, and the public setters change it. The bitmap and its
 * canvas exist only after onSizeChanged, so committing a stroke and clearCanvas depend on the view
 * having been laid out.
 */
package com.rallatra.barfimaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {

    //drawing path
    private Path path;
    //drawing and canvas paint
    private Paint paint, bitmapPaint;
    //initial color
    private int color = 0xFF000000;
    /**
     * Color to go back to when erasing is switched off, because erase mode overwrites the paint
     * color with white.
     */
    private int lastColor = 0xFF000000;
    //canvas
    private Canvas canvas;
    //canvas bitmap
    private Bitmap bitmap;
    //brush sizes
    private float brushSize;
    /**
     * Only stored and returned by this class; it is never applied to the paint here.
     */
    private float lastBrushSize;
    //erase flag
    private boolean erasing = false;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawing();
    }

    private void setupDrawing() {
        //prepare for drawing and setup paint stroke properties
        path = new Path();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Used only to blit the committed bitmap in onDraw, never for strokes.
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        //set initial brush sizes
        int intValue = this.getResources().getInteger(R.integer.medium_size);
        // The resource integer is used as raw pixels here, while setBrushSize converts its
        // argument from dp.
        brushSize = intValue;
        lastBrushSize = intValue;
        paint.setStrokeWidth(brushSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //view given size
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Each size change replaces the bitmap, so strokes committed before it are lost.
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap goes first and the in-progress path on top, so a stroke shows before it is
        // committed.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //detect user touch
        float touchX = event.getX();
        float touchY = event.getY();
        // getAction() is compared without masking, so a second finger's pointer-down or pointer-up
        // codes fall to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // In erase mode the commit uses CLEAR, so pixels under the stroke become
                // transparent. The live preview is drawn in plain white.
                if (erasing) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                canvas.drawPath(path, paint);
                // The path is emptied for the next stroke, and the xfermode is dropped so the
                // preview in onDraw is not drawn in CLEAR mode.
                path.reset();
                paint.setXfermode(null);
                break;
            default:
                return false;
        }
        //redraw
        invalidate();
        return true;
    }

    /**
     * newSize is in dp and is converted to pixels, so 10 dp at density 2.0 gives a 20 px stroke.
     * lastBrushSize is not updated here.
     */
    public void setBrushSize(float newSize) {
        //update size
        brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newSize, this.getResources().getDisplayMetrics());
        paint.setStrokeWidth(brushSize);
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    public void setErase(boolean isErase) {
        //set erase true or false
        erasing = isErase;
        if (erasing)
            paint.setColor(Color.WHITE);
        else {
            paint.setColor(lastColor);
            paint.setXfermode(null);
        }
    }

    public void clearCanvas() {
        // CLEAR mode sets every bitmap pixel to transparent, whatever color is passed.
        canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. lastColor is
     * updated too, so leaving erase mode restores this color. If this is called while erasing, the
     * preview is no longer white, but erasing stays on.
     */
    public void setColor(String newColor) {
        //set color
        invalidate();
        color = Color.parseColor(newColor);
        paint.setColor(color);
        lastColor = color;
    }

}
