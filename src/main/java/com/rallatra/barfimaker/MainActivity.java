/*
 * Drawing screen built around a DrawingView canvas, with brush, eraser, new and save buttons and a
 * row of color swatches. onClick sends the toolbar buttons to dialogs. The size dialogs set
 * DrawingView's brush size and erase mode, and paintClicked switches color, turns erasing off and
 * restores the last brush size. Saving copies the view's drawing cache into the MediaStore image
 * collection. A back press sets exitRequested and finishes after an ad; the Facebook interstitial
 * preloaded in onCreate also finishes the screen on dismissal once that flag is set.
 */
package com.rallatra.barfimaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatra.barfimaker.coffie.AdConfig;
import com.rallatra.barfimaker.coffie.AdHelper;

import java.util.UUID;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    // Set to 1 after a back press
    private int exitRequested = 0;

    private DrawingView drawingView;
    private ImageButton brushButton, eraseButton, newButton, saveButton;
    /**
     * Brush widths read from integer resources in onCreate. The eraser reuses the same three
     * values.
     */
    private float smallBrushSize, mediumBrushSize, largeBrushSize;

    /**
     * The swatch currently drawn as pressed. It starts as child 1 of paint_colors and is replaced
     * in paintClicked.
     */
    private ImageButton selectedColorButton;
    /**
     * Each size button sets both the current and the last brush size, so paintClicked can restore
     * the width after erasing. Erase mode is turned off when the dialog opens, so dismissing it
     * without a choice still leaves the brush active.
     */
    private void showBrushSizeDialog() {
        final Dialog brushDialog = new Dialog(this);
        brushDialog.setContentView(R.layout.dialog_brush_size);
        brushDialog.setTitle("Brush size:");
        ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
        smallBtn.setOnClickListener(v -> {
            drawingView.setBrushSize(smallBrushSize);
            drawingView.setLastBrushSize(smallBrushSize);
            brushDialog.dismiss();
        });
        ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
        mediumBtn.setOnClickListener(v -> {
            drawingView.setBrushSize(mediumBrushSize);
            drawingView.setLastBrushSize(mediumBrushSize);
            brushDialog.dismiss();
        });
        ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
        largeBtn.setOnClickListener(v -> {
            drawingView.setBrushSize(largeBrushSize);
            drawingView.setLastBrushSize(largeBrushSize);
            brushDialog.dismiss();
        });
        drawingView.setErase(false);
        brushDialog.show();
    }

    /**
     * Unlike the brush dialog, erase mode turns on only when a size is picked. The last brush size
     * is left alone here, so choosing a color afterwards brings back the earlier brush width.
     */
    private void showEraserSizeDialog() {
        final Dialog eraserDialog = new Dialog(this);
        eraserDialog.setTitle("Eraser size:");
        eraserDialog.setContentView(R.layout.dialog_brush_size);

        ImageButton smallEraserBtn = eraserDialog.findViewById(R.id.small_brush);
        smallEraserBtn.setOnClickListener(v -> {
            drawingView.setErase(true);
            drawingView.setBrushSize(smallBrushSize);
            eraserDialog.dismiss();
        });
        ImageButton mediumEraserBtn = eraserDialog.findViewById(R.id.medium_brush);
        mediumEraserBtn.setOnClickListener(v -> {
            drawingView.setErase(true);
            drawingView.setBrushSize(mediumBrushSize);
            eraserDialog.dismiss();
        });
        ImageButton largeEraserBtn = eraserDialog.findViewById(R.id.large_brush);
        largeEraserBtn.setOnClickListener(v -> {
            drawingView.setErase(true);
            drawingView.setBrushSize(largeBrushSize);
            eraserDialog.dismiss();
        });

        eraserDialog.show();
    }

    private void showNewDrawingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New drawing");
        builder.setMessage("Start new drawing (you will lose the current drawing)?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            // Yes wipes the canvas through clearCanvas; Cancel leaves it untouched.
            drawingView.clearCanvas();
            dialog.dismiss();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void showSaveDrawingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Save drawing");
        builder.setMessage("Save drawing to device Gallery?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            // The drawing cache must be enabled before getDrawingCache can return the view's
            // bitmap. It is destroyed afterwards so the next save captures fresh content.
            drawingView.setDrawingCacheEnabled(true);
            String imgSavedUri = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    drawingView.getDrawingCache(),
                    UUID.randomUUID().toString() + ".png",
                    "drawing");
            // insertImage returns null when the image could not be stored, and that result selects
            // which toast appears. The random UUID title keeps repeated saves from sharing a name.
            if (imgSavedUri != null) {
                Toast.makeText(getApplicationContext(), "Drawing saved to Gallery!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            }
            drawingView.destroyDrawingCache();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }
    /**
     * Instance used only for loadFacebookInterstitial; the other AdHelper calls are static.
     */
    AdHelper adManager;

    @Override
    public void onBackPressed() {
        // Makes the dismiss callback from onCreate finish the screen too. Closing happens in
        // onComplete rather than through super.onBackPressed.
        exitRequested=1;
        AdHelper.showAdThenExit(this, true, false, new AdHelper.AdCompletionCallback() {
            @Override
            public void onComplete() {
                finish(); // Close this screen after the ad
            }
        });
    }

    /**
     * Dispatch for the four toolbar buttons registered in onCreate. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonBrush) {
            showBrushSizeDialog();
        } else if (id == R.id.buttonErase) {
            showEraserSizeDialog();
        } else if (id == R.id.buttonNew) {
            showNewDrawingDialog();
        } else if (id == R.id.buttonSave) {
            showSaveDrawingDialog();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawingView = findViewById(R.id.drawing);

        LinearLayout paintLayout = findViewById(R.id.paint_colors);
        // The layout must have at least two children in paint_colors, and child 1 must be an
        // ImageButton; it is marked pressed as the starting swatch.
        selectedColorButton = (ImageButton) paintLayout.getChildAt(1);
        selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));

        brushButton = findViewById(R.id.buttonBrush);
        brushButton.setOnClickListener(this);
        eraseButton = findViewById(R.id.buttonErase);
        eraseButton.setOnClickListener(this);
        newButton = findViewById(R.id.buttonNew);
        newButton.setOnClickListener(this);
        saveButton = findViewById(R.id.buttonSave);
        saveButton.setOnClickListener(this);
        // Integer resources are widened to float for DrawingView, and the canvas starts at the
        // medium width.
        smallBrushSize = getResources().getInteger(R.integer.small_size);
        mediumBrushSize = getResources().getInteger(R.integer.medium_size);
        largeBrushSize = getResources().getInteger(R.integer.large_size);
        drawingView.setBrushSize(mediumBrushSize);
        // Initialize AdHelper
        adManager = new AdHelper();

        // Preloaded only when Facebook ads are on. Dismissal finishes the screen only after a back
        // press; otherwise the user stays on the canvas.
        if (AdConfig.showFacebookAds) {
            adManager.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {

                    if (exitRequested == 1) finish();

                }
            });
        }
    }

    /**
     * Tapping the already selected swatch does nothing. Otherwise the view's tag string, which
     * must be non-null, goes to setColor, and the pressed drawable moves from the old swatch to
     * the new one. Erasing is then switched off and the width from the last brush dialog is
     * restored.
     */
    public void paintClicked(View view) {
        if (view != selectedColorButton) {
            ImageButton imgView = (ImageButton) view;
            String color = imgView.getTag().toString();

            drawingView.setColor(color);
            imgView.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
            selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.pallet));
            selectedColorButton = imgView;
            drawingView.setErase(false);
            drawingView.setBrushSize(drawingView.getLastBrushSize());
        }
    }
}
