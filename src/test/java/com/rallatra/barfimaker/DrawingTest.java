/*
 * Drives the finger-painting view with synthetic touch events and reads colours back by rendering
 * the view into a bitmap, so each assertion checks pixels rather than view state. Brush and eraser
 * sizes are chosen by pressing a tool button and clicking a size in the dialog it opens. New and
 * save prompts are answered through the latest alert dialog. Stroke sizes are compared with the
 * integer size resources by counting pixels of one colour down a single column that every stroke
 * crosses.
 */
package com.rallatra.barfimaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The finger-painting screen, drawn for real (the host's density is 1, so a dp is a pixel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    /**
     * Every stroke runs from x 50 to x 250, so this column lies inside each of them.
     */
    private static final int X = 150;

    private MainActivity main;
    private DrawingView drawing;

    @Before
    public void openTheDrawing() {
        main = Screens.start(MainActivity.class);
        drawing = main.findViewById(R.id.drawing);
    }

    private void touch(int action, float x, float y) {
        // Uses a down time and event time of 0 and no meta state. The view handles the event
        // synchronously, so the event can be recycled right after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        drawing.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A horizontal stroke at height y, across X. */
    private void stroke(int y) {
        touch(MotionEvent.ACTION_DOWN, 50, y);
        touch(MotionEvent.ACTION_MOVE, 250, y);
        touch(MotionEvent.ACTION_UP, 250, y);
    }

    private Bitmap picture() {
        // ARGB_8888 keeps exact colours, so getPixel can be compared with Color.BLACK or
        // Color.WHITE. The bitmap matches the laid-out size of the view.
        Bitmap picture = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(picture));
        return picture;
    }

    /** How many pixels of the column at X have that colour. */
    private int thickness(int color) {
        Bitmap picture = picture();
        int count = 0;
        // Counts every matching pixel in the column, so strokes at different heights add up. For
        // example, a stroke at 100 and another at 200 give the sum of both sizes.
        for (int y = 0; y < picture.getHeight(); y++) {
            if (picture.getPixel(X, y) == color) {
                count++;
            }
        }
        return count;
    }

    private int size(int id) {
        return main.getResources().getInteger(id);
    }

    private void pickSize(int tool, int size) {
        // press idles the main looper, so the size dialog that the tool opens is showing before
        // latestDialog reads it.
        Screens.press(main.findViewById(tool));
        Screens.click(Screens.latestDialog(), size);
    }

    private void answer(int tool, int button) {
        Screens.press(main.findViewById(tool));
        // The tool button opens a confirmation dialog, and the chosen button answers it.
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    private int markerColor(ImageButton button) {
        // Reads the top-left pixel of the button's drawable. The tests compare this pixel across
        // buttons to see which one carries the selection marker.
        return ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void touchPaintsAStrokeInTheColourAndSize() {
        stroke(100);

        // With nothing chosen yet, the stroke is black and as wide as the medium size resource.
        assertEquals(Color.BLACK, picture().getPixel(X, 100));
        assertEquals(size(R.integer.medium_size), thickness(Color.BLACK));
    }

    @Test
    public void paletteColourIsUsedAndMarkedAndEndsErasing() {
        LinearLayout palette = main.findViewById(R.id.paint_colors);
        // Child 1 is the colour selected at start, so its marker pixel is taken as the selected
        // look. Child 2 is some other colour.
        ImageButton black = (ImageButton) palette.getChildAt(1);
        ImageButton other = (ImageButton) palette.getChildAt(2);
        int selected = markerColor(black);
        // Erasing is switched on first so the test can show that a palette press ends it: the
        // stroke then paints in the palette colour, not white.
        pickSize(R.id.buttonErase, R.id.small_brush);

        Screens.press(other);
        stroke(100);

        // The button's tag holds the colour string that Color.parseColor reads.
        assertEquals(Color.parseColor(other.getTag().toString()), picture().getPixel(X, 100));
        assertEquals(selected, markerColor(other));
        assertTrue(markerColor(black) != selected);
    }

    @Test
    public void brushSizesComeFromTheSizeResources() {
        pickSize(R.id.buttonBrush, R.id.large_brush);
        stroke(100);
        assertEquals(size(R.integer.large_size), thickness(Color.BLACK));

        pickSize(R.id.buttonBrush, R.id.small_brush);
        stroke(200);
        // The large stroke at 100 keeps its pixels and the small stroke at 200 adds its own. With
        // sizes of 20 and 5, for example, the column would hold 25 black pixels.
        assertEquals(size(R.integer.large_size) + size(R.integer.small_size), thickness(Color.BLACK));
    }

    @Test
    public void eraserClearsAStrokeOfItsSize() {
        pickSize(R.id.buttonBrush, R.id.large_brush);
        stroke(100);

        pickSize(R.id.buttonErase, R.id.small_brush);
        stroke(100);

        assertEquals(Color.WHITE, picture().getPixel(X, 100));
        // The small eraser stroke on the same line whitens its width out of the middle of the
        // large stroke. That leaves large minus small black pixels in the column, with white at
        // height 100.
        assertEquals(size(R.integer.large_size) - size(R.integer.small_size), thickness(Color.BLACK));
    }

    @Test
    public void newDrawingClearsOnYesAndKeepsOnCancel() {
        stroke(100);

        // Cancelling keeps the stroke.
        answer(R.id.buttonNew, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.BLACK, picture().getPixel(X, 100));

        answer(R.id.buttonNew, DialogInterface.BUTTON_POSITIVE);
        // No black pixel left in the column means the canvas was cleared.
        assertEquals(0, thickness(Color.BLACK));
    }

    @Test
    public void saveStoresThePictureInTheGallery() {
        stroke(100);

        answer(R.id.buttonSave, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Drawing saved to Gallery!", ShadowToast.getTextOfLatestToast());
        // The first insert into the content resolver must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(main.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void failedSaveSaysSo() {
        // The host gives the first inserted picture the row 1; its file cannot be written.
        shadowOf(main.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void close() throws IOException {
                        // Failing on close makes the save fail after the bytes were written, and
                        // the screen must report that as a failed save.
                        throw new IOException("no room");
                    }
                });

        answer(R.id.buttonSave, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Oops! Image could not be saved.", ShadowToast.getTextOfLatestToast());
    }
}
