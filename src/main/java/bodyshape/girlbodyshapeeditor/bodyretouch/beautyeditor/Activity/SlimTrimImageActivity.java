/*
 * Lets the user mark a full-height band of the editor's shared image and narrow it, then hands the
 * result back through EditorState.mainBitmap. initViews fits the image to the screen, sizes the
 * preview and attaches the two slider touch listeners, each built with this activity. The ok
 * button snapshots the shown image, cuts it at splitPosition and maxSlimWidth into three pieces,
 * and switches to a narrowing mode flagged by slimFaceMode. In that mode the seek bar shrinks the
 * middle piece through onProgressChanged, and back returns to the first layout. The reset button
 * captures the container, trims and refits it, and finishes with RESULT_OK.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.SingleFingerView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

public class SlimTrimImageActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Public and static, so the values outlive this activity and any class can read or write them.
     * initViews overwrites leftMargin, splitPosition, leftBound and rightBound from layout
     * margins. maxSlimWidth, topBound, cropWidth and cropHeight are written here only by the
     * minimum-of-1 clamps in onClick.
     */
    public static int maxSlimWidth = 180, cropHeight, leftBound = 50, rightBound = 250, topBound, cropWidth, leftMargin, splitPosition = 150;
    /**
     * Both listeners receive this activity; initViews attaches them to leftSlider and rightSlider.
     */
    View.OnTouchListener leftTouchListener = new SlimDragTouchListener(this);
    View.OnTouchListener rightTouchListener = new SlimTrimBoundedTouchListener(this);
    ImageView applyButton, cancelButton, confirmButton, doneButton, leftHandle, mainImageView, photoImageView, resetButton, rightHandle, stripPreviewView, saveButton, slimImageView;
    /**
     * progressOffset is a quarter of the seek bar value, and the reset button reuses it to trim
     * the capture.
     */
    int centerOffset, touchOffsetX, offsetX, progressOffset, touchOffsetY, rightMargin, screenHeight, screenWidth;
    Bitmap stripBitmap, slimBitmap, sourceBitmap;
    FrameLayout sliderFrame;
    SingleFingerView fingerView;
    DisplayMetrics displayMetrics;
    LinearLayout controlsLayout;
    RelativeLayout bottomPanel, imageContainer, leftSlider, overlayLayout, previewContainer, rightSlider;
    Rect stripRect;
    /**
     * True while the narrowing mode is shown; it decides whether back restores the layout or
     * leaves.
     */
    boolean slimFaceMode;
    SeekBar progressBar;
    RelativeLayout.LayoutParams sliderLayoutParams;
    TextView percentText;
    /**
     * Starts at -1 and then holds the latest seek bar value after each change.
     */
    int lastProgress = -1;

    // Crops the bitmap to a soft-edged oval.
    private Bitmap makeCircleBitmap(Bitmap bitmap) {
        Bitmap circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the oval stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        // The 5px blur feathers the oval's alpha edge. Only its alpha matters, because the red is
        // replaced by the next draw.
        paint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawOval(rectF, paint);
        paint.setMaskFilter(null);
        // SRC_IN keeps source pixels only where the oval was drawn, scaled by its alpha, which
        // gives the soft rim.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return circleBitmap;
    }

    /**
     * EditorState.screenWidth and screenHeight are set in initViews. A bitmap that
     * fits both is copied at scale 1. A larger one is scaled uniformly to fit width × (height −
     * 30dp). For example, 2000×1000 on a 1080×1920 screen with 90px padding gives scale min(0.54,
     * 1.83), so 1080×540. The returned size is the mapped bounds, so the CENTER translation does
     * not add margins.
     */
    Bitmap fitBitmapToScreen(Bitmap bitmap) {
        RectF dstRect;
        RectF srcRect;
        Matrix matrix = new Matrix();
        if (bitmap.getHeight() <= EditorState.screenHeight && bitmap.getWidth() <= EditorState.screenWidth) {
            srcRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            dstRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        } else {
            srcRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            // The padding is read in pixels from the dimension resource, so it varies with screen
            // density.
            dstRect = new RectF(0.0f, 0.0f, EditorState.screenWidth, EditorState.screenHeight - getResources().getDimension(R.dimen.padding_30dp));
        }
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Must run after setContentView. It records the screen size in EditorState before
     * fitBitmapToScreen reads it. It also replaces EditorState.mainBitmap with the fitted copy
     * while sourceBitmap still points at the unfitted original.
     */
    void initViews() {
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        EditorState.screenWidth = this.screenWidth;
        EditorState.screenHeight = this.screenHeight;
        EditorState.flagEnabled = true;
        this.sourceBitmap = EditorState.mainBitmap;
        this.imageContainer = findViewById(R.id.rlImageLay);
        this.overlayLayout = findViewById(R.id.rl2);
        // Offset that would center the unfitted image, e.g. a 1080 screen and an 800-wide bitmap
        // give 140.
        this.centerOffset = (EditorState.screenWidth / 2) - (this.sourceBitmap.getWidth() / 2);
        this.percentText = findViewById(R.id.percentage_txt);
        this.confirmButton = findViewById(R.id.apply_edit_button);
        this.saveButton = findViewById(R.id.ok_button);
        this.cancelButton = findViewById(R.id.undo_button);
        this.doneButton = findViewById(R.id.done_button);
        this.resetButton = findViewById(R.id.reset_button);
        this.cancelButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        this.offsetX = this.sourceBitmap.getWidth() - (options.outWidth / 2);
        this.leftSlider = findViewById(R.id.leftSlider);
        this.rightSlider = findViewById(R.id.rightSlider);
        this.leftHandle = findViewById(R.id.leftDrag);
        this.rightHandle = findViewById(R.id.rightDrag);
        this.fingerView = findViewById(R.id.imagePixelView);
        this.leftSlider.setOnTouchListener(this.leftTouchListener);
        this.rightSlider.setOnTouchListener(this.rightTouchListener);
        // splitPosition starts at the left slider's layout margin, so the first cut follows where
        // the layout places that slider.
        leftMargin = ((FrameLayout.LayoutParams) this.leftSlider.getLayoutParams()).leftMargin;
        splitPosition = leftMargin;
        this.sliderFrame = findViewById(R.id.frameLayout);
        // leftBound is taken from the right slider's margin, and rightBound adds cropWidth to it.
        leftBound = ((FrameLayout.LayoutParams) this.rightSlider.getLayoutParams()).leftMargin;
        rightBound = leftBound + cropWidth;
        this.photoImageView = findViewById(R.id.img_stroke);
        this.mainImageView = findViewById(R.id.img_main);
        this.slimImageView = findViewById(R.id.img_slim);
        EditorState.mainBitmap = fitBitmapToScreen(EditorState.mainBitmap);
        this.previewContainer = findViewById(R.id.fl_prev);
        // Leftover space in pixels and in whole percent of the screen, e.g. 1080x540 on 1080x1920
        // gives width 0, widthPercent 0, height 1380 and heightPercent 71.
        int width = this.screenWidth - EditorState.mainBitmap.getWidth();
        int widthPercent = (width * 100) / this.screenWidth;
        int height = this.screenHeight - EditorState.mainBitmap.getHeight();
        int heightPercent = (height * 100) / this.screenHeight;
        Log.e("width", "" + EditorState.mainBitmap.getWidth());
        Log.e("width", "" + EditorState.mainBitmap.getHeight());
        // Taller than wide: the container height is height plus bitmap height, which is the screen
        // height, and its width is bitmap width plus heightPercent. For example, 900x1600 on
        // 1080x1920 gives 916x1920, and the stroke image is pushed down by 1920.
        if (EditorState.mainBitmap.getHeight() > EditorState.mainBitmap.getWidth()) {
            this.sliderLayoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            this.sliderLayoutParams.width = heightPercent + EditorState.mainBitmap.getWidth();
            this.sliderLayoutParams.height = height + EditorState.mainBitmap.getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.photoImageView.getLayoutParams();
            layoutParams.setMargins(0, height + EditorState.mainBitmap.getHeight(), 0, 0);
            this.photoImageView.setLayoutParams(layoutParams);
            this.sliderLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.previewContainer.setLayoutParams(this.sliderLayoutParams);
            this.mainImageView.setImageBitmap(EditorState.mainBitmap);
            // Only this branch posts SlimLayoutRunnable, half a second later, after the new layout
            // params are set.
            new Handler().postDelayed(new SlimLayoutRunnable(this), 500);
        } else {
            // Wide or square: the container width is the screen width, and its height and the
            // stroke image's top margin are bitmap height plus widthPercent. For 1080x540 on a
            // 1080-wide screen that is 1080x540 with margin 540.
            this.sliderLayoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            this.sliderLayoutParams.width = width + EditorState.mainBitmap.getWidth();
            this.sliderLayoutParams.height = widthPercent + EditorState.mainBitmap.getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.photoImageView.getLayoutParams();
            layoutParams.setMargins(0, widthPercent + EditorState.mainBitmap.getHeight(), 0, 0);
            this.photoImageView.setLayoutParams(layoutParams);
            this.sliderLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.previewContainer.setLayoutParams(this.sliderLayoutParams);
            this.mainImageView.setImageBitmap(EditorState.mainBitmap);
        }
        this.bottomPanel = findViewById(R.id.einspareBottom);
        this.controlsLayout = findViewById(R.id.chinspare);
        this.progressBar = findViewById(R.id.seekBar);
        this.progressBar.setOnSeekBarChangeListener(this);
        // Stays hidden until the ok button has built stripBitmap, which onProgressChanged needs.
        this.progressBar.setVisibility(View.GONE);
        this.mainImageView.getViewTreeObserver().addOnPreDrawListener(new SlimPreDrawListener(this));
        this.applyButton = findViewById(R.id.done_filter_button);
        this.applyButton.setVisibility(View.VISIBLE);
        this.applyButton.setOnClickListener(new SlimHideClickListener(this));
        this.confirmButton.setOnClickListener(new SlimTrimSaveClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // In narrowing mode back only resets the seek bar and restores the trim layout; the
        // activity stays open.
        if (this.slimFaceMode) {
            // When the value changes, setProgress(0) fires onProgressChanged, which redraws the
            // strip at full width.
            this.progressBar.setProgress(0);
            this.resetButton.setVisibility(View.GONE);
            this.resetButton.setAlpha(0.5f);
            this.percentText.setText("Spring");
            this.slimFaceMode = false;
            this.bottomPanel.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.doneButton.setVisibility(View.GONE);
            this.previewContainer.setVisibility(View.VISIBLE);
            this.sliderFrame.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.mainImageView.setVisibility(View.VISIBLE);
            this.overlayLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.GONE);
            this.slimImageView.setVisibility(View.GONE);
        } else {
            // Outside narrowing mode the default back handling finishes the activity, and
            // flagEnabled is cleared.
            super.onBackPressed();
            EditorState.flagEnabled = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done_button:
                onBackPressed();
                return;
            case R.id.ok_button:
                // Snapshots the image as currently drawn. The copy must be taken before the cache
                // is disabled, because disabling it discards the cache.
                this.mainImageView.setDrawingCacheEnabled(true);
                EditorState.mainBitmap = Bitmap.createBitmap(this.mainImageView.getDrawingCache());
                this.mainImageView.setDrawingCacheEnabled(false);
                // From here on, sourceBitmap is the snapshot, so the cuts below use the displayed
                // size.
                this.sourceBitmap = EditorState.mainBitmap;
                try {
                    this.resetButton.setVisibility(View.VISIBLE);
                    this.resetButton.setAlpha(1.0f);
                    this.bottomPanel.setVisibility(View.GONE);
                    this.sliderFrame.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.cancelButton.setVisibility(View.GONE);
                    this.doneButton.setVisibility(View.VISIBLE);
                    this.previewContainer.setVisibility(View.GONE);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    // Set before any bitmap work, so if a createBitmap below throws, the catch's
                    // onBackPressed takes the narrowing-mode path and restores the trim layout
                    // instead of closing.
                    this.slimFaceMode = true;
                    this.overlayLayout.setVisibility(View.VISIBLE);
                    int start = splitPosition;
                    int end = maxSlimWidth;
                    // createBitmap rejects zero widths, so both cut points are raised to at least
                    // 1.
                    if (start < 1) {
                        start = 1;
                    }
                    if (end < 1) {
                        end = 1;
                    }
                    // Three full-height pieces cover [0,start), [start,end) and [end,width). With
                    // 150 and 180 on a 1080-wide image, their widths are 150, 30 and 900. If end
                    // is not above start, or lies past the width, createBitmap throws and the
                    // catch runs.
                    Bitmap leftPart = Bitmap.createBitmap(this.sourceBitmap, 0, 0, start, this.sourceBitmap.getHeight());
                    this.stripBitmap = Bitmap.createBitmap(this.sourceBitmap, start, 0, end - start, this.sourceBitmap.getHeight());
                    this.stripRect = new Rect(0, 0, this.stripBitmap.getWidth(), this.stripBitmap.getHeight());
                    Bitmap rightPart = Bitmap.createBitmap(this.sourceBitmap, end, 0, this.sourceBitmap.getWidth() - end, this.sourceBitmap.getHeight());
                    ImageView innerPreview = findViewById(R.id.looks_prev_inner_iv);
                    this.stripPreviewView = findViewById(R.id.looks_prev_iv);
                    ImageView outerPreview = findViewById(R.id.looks_prev_outer_iv);
                    innerPreview.setImageBitmap(leftPart);
                    this.stripPreviewView.setImageBitmap(this.stripBitmap);
                    outerPreview.setImageBitmap(rightPart);
                    // The crop box gets the same minimum of 1. A box reaching outside mainBitmap
                    // makes the crop below throw into the catch.
                    leftBound = leftBound < 1 ? 1 : leftBound;
                    rightBound = rightBound < 1 ? 1 : rightBound;
                    topBound = topBound < 1 ? 1 : topBound;
                    cropWidth = cropWidth < 1 ? 1 : cropWidth;
                    cropHeight = cropHeight < 1 ? 1 : cropHeight;
                    // Crops the box from the fitted mainBitmap and shows it at the same position
                    // as a soft oval overlay.
                    this.slimBitmap = Bitmap.createBitmap(EditorState.mainBitmap, leftBound, topBound, cropWidth, cropHeight);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cropWidth, cropHeight);
                    layoutParams.topMargin = topBound;
                    layoutParams.leftMargin = leftBound;
                    this.slimImageView.setVisibility(View.VISIBLE);
                    this.slimImageView.setLayoutParams(layoutParams);
                    this.slimImageView.setImageBitmap(makeCircleBitmap(this.slimBitmap));
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "error. Please Correct the bounds and try again", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    return;
                }
            case R.id.reset_button:
                this.imageContainer.setDrawingCacheEnabled(true);
                Bitmap drawingCache = this.imageContainer.getDrawingCache();
                // Commits the edit: it captures the whole container and drops progressOffset/2
                // pixels from its left. For example, progress 60 gives offset 15, so 7 pixels are
                // cut.
                EditorState.mainBitmap = Bitmap.createBitmap(drawingCache, this.progressOffset / 2, 0, drawingCache.getWidth() - (this.progressOffset / 2), drawingCache.getHeight());
                this.imageContainer.setDrawingCacheEnabled(false);
                // Refits the capture so the caller receives an image within the screen bounds.
                EditorState.mainBitmap = fitBitmapToScreen(EditorState.mainBitmap);
                EditorState.flagEnabled = false;
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.undo_button:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bodyshape_imageview_activity_slim_trim);
        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.percentText.setText(progress + "%");
        // Integer quarter of the value: progress 0 to 3 gives 0, and 100 gives 25.
        this.progressOffset = progress / 4;
        // Redraws the strip at full height but narrower by progressOffset, e.g. a 200-wide strip
        // at progress 100 becomes 175 wide.
        RectF rectF = new RectF(0.0f, 0.0f, this.stripBitmap.getWidth() - this.progressOffset, this.stripBitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createBitmap((int) rectF.right, (int) rectF.bottom, Bitmap.Config.ARGB_8888);
        new Canvas(scaledBitmap).drawBitmap(this.stripBitmap, this.stripRect, rectF, null);
        this.stripPreviewView.setImageBitmap(scaledBitmap);
        // Moves the oval overlay left by half the removed width, so removing 25 pixels shifts it
        // 12 pixels left of leftBound.
        int shiftedLeft = leftBound - ((this.stripBitmap.getWidth() - scaledBitmap.getWidth()) / 2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cropWidth, cropHeight);
        layoutParams.topMargin = topBound;
        layoutParams.leftMargin = shiftedLeft;
        this.slimImageView.setLayoutParams(layoutParams);
        layoutParams.leftMargin = shiftedLeft;
        layoutParams.rightMargin = this.rightMargin;
        this.lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When the drag ends, the label returns to the fixed text also set on leaving narrowing
        // mode.
        this.percentText.setText("Spring");
    }
}
