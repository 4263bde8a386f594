/*
 * Hosts a bulge-distortion editor: the bitmap in the static sourceBitmap is shown in a GPU image
 * view, and a filter centered on a chosen point warps the picture around that spot. onCreate wires
 * each control to a small listener class that holds this activity and uses its fields, then posts
 * the image load to run 500 ms later on the main-thread handler. setEffectCenter turns a pixel
 * point into a new filter on the view. ProcessImageTask resets the view to sourceBitmap, bakes the
 * current filter into processedBitmap, shows that result and re-centers the filter at the right
 * handle.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.ViewTouchListener;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImageView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;

public class HipsEditActivity extends AppCompatActivity {

    Handler handler = new Handler();
    /**
     * Static so another screen can set it before this one starts; setEffectCenter divides by its
     * width and height, so it must be non-null by the first call.
     */
    public static Bitmap sourceBitmap;
    ImageView leftHandle;
    GPUImageView gpuImageView;
    GPUImageBulgeDistortionFilter effectFilter;
    RelativeLayout imageContainer;
    ImageView rightHandle;
    RelativeLayout widthPanel;
    RelativeLayout bottomPanel;
    ImageView backButton;
    ImageView loadingImage;
    ImageView touchOverlay;
    View imageFrame;
    View mainLayout;
    TextView saveLabel;
    /**
     * Starting values that setEffectCenter passes to every new filter.
     */
    float filterScale=0.1f;
    float filterShift=0;
    /**
     * Limits for resizeBitmap; both must be positive before it is called, or the scaled size comes
     * out as zero.
     */
    int maxHeight;
    int maxWidth;

    SeekBar widthSeekBar;
    SeekBar heightSeekBar;
    String folderName;
    /**
     * Last image with the filter baked in by ProcessImageTask; being static, it outlives this
     * activity.
     */
    public static Bitmap processedBitmap;

    float centerX;
    float centerY;
    ProgressDialog progressDialog;

    /**
     * Builds a new filter each call instead of updating one. The touch point is divided by the
     * picture's size, which the view takes (at load it is not laid out yet), into 0..1
     * coordinates: x=540 on a 1080 px wide picture gives 0.5.
     */
    void setEffectCenter(float x, float y) {
        effectFilter = new GPUImageBulgeDistortionFilter(filterScale,filterShift,new PointF(x / sourceBitmap.getWidth(), y / sourceBitmap.getHeight()));
        // The float cast keeps the division from truncating: 1080 by 1920 gives 0.5625, where
        // integer division would give 0.
        effectFilter.setAspectRatio((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        gpuImageView.setFilter(effectFilter);
        gpuImageView.requestRender();
    }

    // Fits the bitmap inside maxWidth x maxHeight, keeping its aspect ratio.
    public Bitmap resizeBitmap(Bitmap img) {
        final int maxH=this.maxHeight;
        final int maxW=this.maxWidth;
        int finalWidth = maxW, finalHeight = maxH;
        int width = img.getWidth();
        int height = img.getHeight();
        // Landscape or square: fit the width first, then shrink both sides if the height still
        // overflows. With limits 720 x 300, a 2000 x 1000 image gives height 360, which is over
        // 300, so the width becomes 300*720/360 = 600 and the result is 600 x 300.
        if (width >= height) {
            finalHeight = maxW * height / width;
            if (finalHeight > maxH) {
                finalWidth = maxH * finalWidth / finalHeight;
                finalHeight = maxH;
            }
        } else {
            // Portrait: fit the height first. With limits 720 x 1000, a 1080 x 1920 image gives
            // width 1000*1080/1920 = 562 after integer division, which is within 720, so the
            // result is 562 x 1000.
            finalWidth = maxH * width / height;
            if (finalWidth > maxW) {
                finalHeight = maxW * finalHeight / finalWidth;
                finalWidth = maxW;
            }
        }
        img = Bitmap.createScaledBitmap(img, finalWidth, finalHeight, true);
        return img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hips_view);

        folderName = getResources().getString(R.string.app_name);
        gpuImageView=findViewById(R.id.gpuImage);
        heightSeekBar=findViewById(R.id.heightSeekBar);
        widthSeekBar=findViewById(R.id.widthSeekBar);
        imageContainer=findViewById(R.id.container);
        widthPanel=findViewById(R.id.widthPanel);
        bottomPanel=findViewById(R.id.bottomPanel);
        saveLabel=findViewById(R.id.saveLabel);
        backButton=findViewById(R.id.backButton);
        loadingImage=findViewById(R.id.loadingImage);
        touchOverlay=findViewById(R.id.touchView);
        imageFrame=findViewById(R.id.imageFrame);
        mainLayout=findViewById(R.id.mainLayout);
        leftHandle=findViewById(R.id.leftHandle);
        rightHandle=findViewById(R.id.rightHandle);

        // The width slider runs 0..30 starting at 10, and the height slider runs 0..60 starting at
        // 30.
        widthSeekBar.setMax(30);
        widthSeekBar.setProgress(10);
        heightSeekBar.setMax(60);
        heightSeekBar.setProgress(30);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        saveLabel.setOnClickListener(new HipsSaveClickListener(this));
        touchOverlay.setOnTouchListener(new HipsTouchListener(this));

        // Each handle gets its own ViewTouchListener bound to that handle view.
        leftHandle.setOnTouchListener(new ViewTouchListener(leftHandle));
        rightHandle.setOnTouchListener(new ViewTouchListener(rightHandle));
        bottomPanel.setOnClickListener(new HipsAutoAdjustClickListener(this));
        gpuImageView.setOnClickListener(new HipsShowClickListener(this));

        widthSeekBar.setOnSeekBarChangeListener(new HipsWidthSeekListener(this));

        heightSeekBar.setOnSeekBarChangeListener(new HipsHeightSeekListener(this));

        backButton.setOnClickListener(new HipsBackClickListener(this));
        // The image load is posted to run 500 ms later on the main thread instead of inside
        // onCreate.
        handler.postDelayed(new HipsImageLoadRunnable(this),500);

    }

    /**
     * Runs onPreExecute on the main thread, then doInBackground on a worker, then onPostExecute on
     * the main thread. The dialog and the visibility swaps bracket the bake step.
     */
    class ProcessImageTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Captures the picture with the filter currently set on the view and stores it in
                // the static field.
                processedBitmap = gpuImageView.getBitmapWithFilterApplied();
                // The baked image replaces the view's image, and the filter is rebuilt at the
                // right handle's position with y moved 100 px down.
                gpuImageView.setImage(processedBitmap);
                setEffectCenter(rightHandle.getX(),rightHandle.getY()+100);
            } catch (Exception e) {
                e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            loadingImage.setVisibility(View.GONE);
            gpuImageView.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            // Each run starts from sourceBitmap, so the bake applies the current filter to the
            // original image.
            gpuImageView.setImage(sourceBitmap);
            loadingImage.setVisibility(View.VISIBLE);
            gpuImageView.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }

}
