/*
 * Screen that stretches the image vertically: a seek bar drives the stretch factor of tallView,
 * while tallViewOriginal gets the same bitmap and no stretch factor from this class. The bitmap is
 * taken from EditorState.mainBitmap in onCreate, given to both views on the first global layout
 * pass, and recycled in onDestroy after BitmapStore is cleared. Buttons and handles go to separate
 * listener classes, and a back press while undoButton is visible restores the unstretched bitmap
 * and the tool row instead of closing the screen.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapStore;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.CustomSeekBar;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views.CustomTallView;

public class TallEditImageActivity
        extends AppCompatActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, SeekBar.OnSeekBarChangeListener {
    CustomSeekBar stretchSeekBar;
    CustomTallView tallView;
    /**
     * The same object as EditorState.mainBitmap after onCreate; recycling it in onDestroy also
     * recycles what EditorState holds, if that still points to it.
     */
    private Bitmap originalBitmap;
    LinearLayout toolLayout;
    ImageView undoButton;
    ImageView m_done;
    ImageView m_back;
    TextView m_headerText;
    LinearLayout seekBarLayout;
    ImageView leftHandle, rightHandle;
    public static boolean isModified = false;
    Typeface typeface;
    CustomTallView tallViewOriginal;

    // the first layout pass keeps the bitmap taken from the editor state
    private boolean isFirstLayout = true;

    private void readDisplayMetrics(Resources resources) {
        resources.getDisplayMetrics();
    }

    /**
     * The listener is detached during the reset so setProgress does not fire onProgressChanged;
     * max 50 with progress 25 gives (25 + 75) / 100 = 1.0, no stretch.
     */
    void resetSeekBar(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(null);
        if (seekBar.getId() == R.id.longvideoSeekBar) {
            this.stretchSeekBar.setMax(50);
            seekBar.setProgress(25);
        }
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Back is consumed while undoButton is visible: tallView returns to originalBitmap, the seek
     * bar row and stretch controls hide, and the tool row shows again.
     */
    @Override
    public void onBackPressed() {
        if (undoButton.getVisibility() == View.VISIBLE) {
            this.tallView.setBorderVisible(false);
            this.tallView.setBitmap(this.originalBitmap);
            this.seekBarLayout.setVisibility(View.GONE);
            this.toolLayout.setVisibility(View.VISIBLE);
            this.m_back.setVisibility(View.GONE);
            this.rightHandle.setVisibility(View.GONE);
            this.undoButton.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sizes the handles and buttons in proportion to the screen, scaled from a 1080 by 1920
     * reference, and sets the header font.
     */
    void initLayout() {
        m_headerText = findViewById(2131296718);
        typeface = Typeface.createFromAsset(getAssets(), "segoeui.ttf");
        m_headerText.setTypeface(typeface);
        // setLetterSpacing exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            m_headerText.setLetterSpacing(.1f);
        }

        // Multiplying before dividing keeps integer math from truncating 60 / 1080 to 0; on a 720
        // by 1280 screen this gives 60 * 720 / 1080 = 40 by 60 * 1280 / 1920 = 40 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60 * getResources().getDisplayMetrics().widthPixels / 1080, 60 * getResources().getDisplayMetrics().heightPixels / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftHandle.setLayoutParams(layoutParams);
        // leftHandle and undoButton share one LayoutParams object, so a later change to it affects
        // both.
        undoButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams rightHandleParams = new RelativeLayout.LayoutParams(75 * getResources().getDisplayMetrics().widthPixels / 1080, 75 * getResources().getDisplayMetrics().heightPixels / 1920);
        rightHandleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightHandle.setLayoutParams(rightHandleParams);


        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(530 * getResources().getDisplayMetrics().widthPixels / 1080, 130 * getResources().getDisplayMetrics().heightPixels / 1920);
        m_done.setLayoutParams(doneParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_edit);
        this.m_back = findViewById(2131296495);
        this.seekBarLayout = findViewById(R.id.sb_ll);
        this.stretchSeekBar = findViewById(R.id.longvideoSeekBar);
        this.toolLayout = findViewById(R.id.tool_ll);
        this.tallView = findViewById(R.id.tallView);
        this.tallViewOriginal = findViewById(R.id.tallViewOrginal);
        this.undoButton = findViewById(R.id.undo);
        this.leftHandle = findViewById(R.id.ll_item);
        this.rightHandle = findViewById(R.id.ll_items);
        this.m_done = findViewById(2131296493);
        // Both views register this activity; onGlobalLayout removes it after the first layout pass,
        // so later passes keep the stretch.
        this.tallView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.tallViewOriginal.getViewTreeObserver().addOnGlobalLayoutListener(this);
        readDisplayMetrics(getResources());
        // Taken before the first layout pass so onGlobalLayout can hand it to both views.
        this.originalBitmap = EditorState.mainBitmap;
        this.stretchSeekBar.setMax(50);
        this.stretchSeekBar.setProgress(25);
        // The listener is attached after setProgress, so this setup fires no stretch.
        this.stretchSeekBar.setOnSeekBarChangeListener(this);
        this.tallViewOriginal.setBorderVisible(false);
        this.m_done.setOnClickListener(new TallStretchClickListener(this));
        this.m_back.setOnClickListener(new TallEditResetListener(this));
        this.undoButton.setOnClickListener(new TallEditDoneListener(this));
        this.rightHandle.setOnTouchListener(new TallEditTouchListener(this));
        this.leftHandle.setOnClickListener(new TallEditBackListener(this));
        initLayout();

    }

    @Override
    protected void onDestroy() {
        // BitmapStore is cleared before recycling, and after this originalBitmap can no longer be
        // drawn anywhere that still references it.
        BitmapStore.getInstance().clear();
        if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Only the first call keeps the EditorState bitmap. The second registration's call in the
        // same pass reloads "original" from BitmapStore, and both views get the same bitmap.
        if (this.isFirstLayout) this.isFirstLayout = false;
        else this.originalBitmap = BitmapStore.getInstance().get("original");
        this.tallView.setBitmap(this.originalBitmap);
        this.tallViewOriginal.setBitmap(this.originalBitmap);
        this.tallView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.tallViewOriginal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 to 50 becomes 75 to 125 and then a factor of 0.75 to 1.25; for example,
        // progress 10 gives 85 and a factor of 0.85.
        progress += 75;
        if (seekBar.getId() != R.id.longvideoSeekBar) {
            return;
        }
        float factor = progress / 100.0F;
        // Only factors strictly between 0 and 2 are applied; with the max of 50 set here, every
        // position falls inside that range.
        if (factor > 0.0F && factor < 2.0F)
            this.tallView.setStretchFactor(factor);
        Log.e("P", factor + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
