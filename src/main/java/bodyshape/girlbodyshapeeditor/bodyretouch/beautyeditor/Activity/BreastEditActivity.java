/*
 * Applies a GPU bulge distortion to the bitmap held in the static sourceBitmap. onCreate wires the
 * views, seek bars and click and touch listeners, then posts the image loading half a second later
 * so the container has been measured. Each time the marker moves, moveBreast builds a fresh filter
 * centred on the marker's point, normalised by the bitmap's width and height, and asks the GPU
 * view to redraw. effectFactor and effectScale are passed into every new filter, so a change to
 * them takes effect at the next centre change.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapScaler;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.SingleFingerView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.ViewTouchListener;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImageView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;

/**
 * Breast-reshaping screen, built as the hips screen: one marker places the effect, the factor and
 * scale bars set it, apply draws it at the marker and save hands the picture back to the hub.
 */
public class BreastEditActivity extends AppCompatActivity {

    Handler handler = new Handler();
    /**
     * The field is static, so the bitmap is handed in from outside and outlives this screen. It
     * must be set before setEffectCenter runs, because that method divides by its width and
     * height.
     */
    public static Bitmap sourceBitmap;
    GPUImageView gpuImageView;
    // The save reads the shown picture under this name; it is the same GPU view.
    GPUImageView editImageView;
    GPUImageBulgeDistortionFilter effectFilter;
    RelativeLayout imageContainer;
    View imageFrame;
    View rootLayout;
    View markerLayout;
    SingleFingerView markerView;
    ImageView originalImage;
    View touchOverlay;
    ProgressDialog progressDialog;
    /**
     * These are the first two arguments to every filter that setEffectCenter builds; each new
     * filter reads them again.
     */
    float effectFactor = 0.25f;
    float effectScale = 0.5f;
    /**
     * resizeBitmap reads these as the box to fit into. They must hold the laid-out container size
     * before it is called.
     */
    int containerWidth;
    int containerHeight;
    float centerX;
    float centerY;

    // Builds a new filter at (x, y), divided by the picture's size (the view's, once laid out) into
    // 0..1 coordinates.
    void setEffectCenter(float x, float y) {
        // For example, a 400 by 600 bitmap and the point (200, 150) give the centre (0.5, 0.25)
        // and an aspect ratio of 400/600, about 0.667.
        effectFilter = new GPUImageBulgeDistortionFilter(effectFactor, effectScale, new PointF(x / sourceBitmap.getWidth(), y / sourceBitmap.getHeight()));
        effectFilter.setAspectRatio((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        // Every call replaces the previous filter object with a new one, so any earlier centre is
        // dropped.
        gpuImageView.setFilter(effectFilter);
        gpuImageView.requestRender();
    }

    // The marker layer lies exactly over the picture, so the marker's point is the effect's point.
    void moveBreast(float x, float y) {
        setEffectCenter(x, y);
    }

    // Fits the bitmap inside the container, keeping its aspect ratio.
    public Bitmap resizeBitmap(Bitmap img) {
        return BitmapScaler.scaleBitmap(img, containerWidth, containerHeight, BitmapScaler.ScaleMode.FIT);
    }

    // Puts the marker on the picture's centre, where the effect starts.
    void initViews() {
        // Subtracting half the marker's size puts its middle, not its top-left corner, on
        // (centerX, centerY). The marker must already be measured; otherwise its width and height
        // are zero and its corner lands on the point.
        markerView.setX(centerX - markerView.getWidth() / 2.0f);
        markerView.setY(centerY - markerView.getHeight() / 2.0f);
        markerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breast_view);

        rootLayout = findViewById(R.id.rootLayout);
        imageContainer = findViewById(R.id.imageContainer);
        imageFrame = findViewById(R.id.imageFrame);
        gpuImageView = findViewById(R.id.gpuImage);
        editImageView = gpuImageView;
        originalImage = findViewById(R.id.originalImage);
        touchOverlay = findViewById(R.id.touchOverlay);
        markerLayout = findViewById(R.id.markerLayout);
        markerView = findViewById(R.id.markerView);
        SeekBar factorSeekBar = findViewById(R.id.factorSeekBar);
        SeekBar scaleSeekBar = findViewById(R.id.scaleSeekBar);

        // The bars start at the starting values: factor 250/1000, scale 50/100.
        factorSeekBar.setMax(500);
        factorSeekBar.setProgress(250);
        scaleSeekBar.setMax(100);
        scaleSeekBar.setProgress(50);
        // The dialog is created once and reused. SaveTask.onPostExecute dismisses it but never
        // shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        findViewById(R.id.saveLabel).setOnClickListener(new BreastSaveClickListener(this));
        findViewById(R.id.applyButton).setOnClickListener(new BreastApplyClickListener(this));
        findViewById(R.id.backButton).setOnClickListener(new BreastBackClickListener(this));
        touchOverlay.setOnTouchListener(new BreastTouchListener(this));
        // The marker is dragged through ViewTouchListener, while touches on the overlay go to
        // BreastTouchListener.
        markerView.setOnTouchListener(new ViewTouchListener(markerView));
        gpuImageView.setOnClickListener(new BreastShowClickListener(this));
        factorSeekBar.setOnSeekBarChangeListener(new BreastFactorSeekListener(this));
        scaleSeekBar.setOnSeekBarChangeListener(new BreastScaleSeekListener(this));
        // Loading waits for the layout, which gives the container its size.
        handler.postDelayed(new BreastImageLoadRunnable(this), 500);
    }

    /**
     * Shows the source behind a spinner while the filter at the marker is drawn, then shows the
     * result.
     */
    class SaveTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Hides the GPU view and shows the plain original image while the task runs;
            // onPostExecute swaps them back.
            originalImage.setVisibility(View.VISIBLE);
            gpuImageView.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The background step only asks for a redraw and passes null on to onPostExecute.
            gpuImageView.requestRender();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            originalImage.setVisibility(View.GONE);
            gpuImageView.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }
    }
}
