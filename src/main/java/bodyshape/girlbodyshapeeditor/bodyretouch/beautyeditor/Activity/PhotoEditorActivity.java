/*
 * Hosts the photo editor: the picture from BitmapHolder.currentBitmap is shown in previewImage,
 * and toolbar clicks in onClick toggle the filter, effect and sticker panels. Seek bar and list
 * listeners built in setupViews are handed this activity; ContrastSeekListener calls
 * applyContrast, and EffectItemClickListener drives effectAdapter and the preview. Text stickers
 * come back from StickerTextviewActivity as EditorState.overlayBitmap through onActivityResult and
 * are layered onto canvasLayer. Saving snapshots canvasLayer, trims its transparent edge, writes a
 * JPEG and opens ShareImageActivity, passing results through the static cachedBitmap,
 * cachedImageFile and cachedImagePath fields.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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

import adapters.EffectAdapter;
import adapters.StickerAdapter;
import ads.AdHelper;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapHolder;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.HorizontalListView;
import sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener so one onClick method serves the filter, sticker, text, effect,
 * back and save buttons that setupViews registers.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView undoButton;
    private ImageView backButton;
    private ImageView saveButton;
    private ImageView textButton;
    private ImageView effectButton;
    private LinearLayout filterButton;
    private LinearLayout stickerButton;
    /**
     * Package-private because ContrastSeekListener and EffectItemClickListener read it to apply
     * their changes.
     */
    ImageView previewImage;
    private SeekBar brightnessSeekBar;
    /**
     * Starts as BitmapHolder.currentBitmap and is replaced by a gallery pick in onActivityResult;
     * its width sets the sticker container width.
     */
    Bitmap sourceBitmap;
    private HorizontalListView toolList;
    private HorizontalListView effectList;
    private HorizontalListView stickerList;
    SharedPreferences preferences;
    private LinearLayout mainPanel;
    private LinearLayout adjustPanel;
    private LinearLayout filterPanel;
    private LinearLayout effectPanel;
    private LinearLayout brushPanel;
    private LinearLayout stickerPanel;
    private StickerAdapter stickerAdapter;
    private ImageView toolIcon1;
    private ImageView toolIcon2;
    private ImageView toolIcon3;
    private ImageView toolIcon4;
    private ImageView toolIcon5;
    private ImageView toolIcon6;
    private TextView toolLabel1;
    private TextView toolLabel2;
    private TextView toolLabel3;
    private TextView toolLabel4;
    private TextView toolLabel5;
    private TextView toolLabel6;
    private SeekBar contrastSeekBar;
    private RelativeLayout canvasLayer;
    private FrameLayout stickerContainer;
    /**
     * A 4x5 ColorMatrix that starts as identity and is kept between calls; applyBrightness writes
     * the red, green and blue offsets at indices 4, 9 and 14 and leaves the scale entries at 1.
     */
    public float[] colorMatrixValues = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    private ArrayList<Integer> effectIcons = new ArrayList<>();

    EffectAdapter effectAdapter;

    /**
     * Filled by populateStickerList and handed to StickerAdapter, so list position n corresponds
     * to entry n.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>();

    /**
     * Each sticker added by addStickerFromResource is appended here after it goes into
     * stickerContainer.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    int stickerIndex = 0;
    RelativeLayout.LayoutParams overlayLayoutParams = null;

    /**
     * At most one sticker is in edit mode at a time; setActiveSticker clears this one before
     * replacing it.
     */
    StickerView activeSticker;

    /**
     * Its onMenuAction is called at the start of each toolbar action in onClick except back.
     */
    AdHelper adHelper = new EditStateListener(this);

    /**
     * These are static so the snapshot, file and path outlive this instance. The save task fills
     * cachedBitmap and saveBitmapToStorage fills the other two; a null cachedImagePath means the
     * save failed.
     */
    public static Bitmap cachedBitmap;
    public static File cachedImageFile;
    public static String cachedImagePath;

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, so areas the view
     * leaves undrawn stay fully transparent for cropToContent to trim. A view not yet laid out has
     * zero size, which Bitmap.createBitmap rejects.
     */
    private Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * clickedSticker must be non-null. Passing the current sticker again leaves it in edit mode,
     * since the flag is cleared and then set.
     */
    private void setActiveSticker(StickerView clickedSticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }

        activeSticker = clickedSticker;
        activeSticker.setInEdit(true);
    }

    /**
     * Maps progress to an offset added to each colour channel: progress 255 gives 0 and no change,
     * 0 gives -255, and 400 gives +145. The filter goes on previewImage and replaces any contrast
     * filter, since an ImageView holds one color filter.
     */
    void applyBrightness(ImageView iv, int progress) {
        int brightness = progress - 255;
        colorMatrixValues[4] = brightness;
        colorMatrixValues[9] = brightness;
        colorMatrixValues[14] = brightness;
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(colorMatrixValues);
        this.previewImage.setColorFilter(cmcf);
    }

    /**
     * Wraps a bitmap, such as a text sticker, in a StickerView that fills canvasLayer, shows the
     * layer and makes the new view the one in edit mode; stickerIndex goes back to 0.
     */
    private void addStickerToCanvas(Bitmap bitmap) {
        final StickerView imageSticker = new StickerView(this);
        imageSticker.setBitmap(bitmap);
        imageSticker.setOperationListener(new ShapeSelectListener(this, imageSticker));
        this.overlayLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.canvasLayer.setVisibility(View.VISIBLE);
        this.canvasLayer.addView(imageSticker, this.overlayLayoutParams);
        this.stickerIndex = 0;
        setActiveSticker(imageSticker);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder named after the app string under
     * external storage, then asks the media scanner to index the file. The name is a
     * yyyyMMdd_HHmmss timestamp, so two saves in the same second reuse one path and the later
     * write replaces the earlier file.
     */
    private void saveBitmapToStorage(Bitmap bitmap) {
        File pictureFile;
        File directory = Environment.getExternalStorageDirectory();
        final File dir = new File(directory.getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        dir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        pictureFile = new File(dir, fileName);
        // cachedImageFile and cachedImagePath are set before the write; a failed write clears
        // cachedImagePath.
        cachedImageFile = pictureFile;
        cachedImageFile.renameTo(cachedImageFile);
        String filePath = "file://" + directory.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
        cachedImagePath = directory.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
        Log.d("cache uri=", filePath);
        // A null bitmap from cropToContent (a fully transparent canvas), or any I/O error, throws
        // inside this block; the stream is closed all the same.
        try {
            try (FileOutputStream fos = new FileOutputStream(cachedImageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // Runs only when the write finished without an exception.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cachedImageFile)));
        } catch (Exception e) {
            e.printStackTrace();
            cachedImagePath = null;
        }
    }

    /**
     * Adds a sticker built from a resource id into stickerContainer, resizing the container to
     * sourceBitmap's width and previewImage's height and centring it in its parent. sourceBitmap
     * must be non-null, and previewImage must already be laid out or the container gets zero
     * height.
     */
    final void addStickerFromResource(int resId) {
        StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerSelectListener(this, stickerView));
        RelativeLayout.LayoutParams stickerLayoutParams = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), previewImage.getHeight());
        stickerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(stickerLayoutParams);
        stickerContainer.addView(stickerView);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);
    }

    /**
     * BitmapHolder.currentBitmap must be set before this activity starts. setupViews runs after
     * setContentView because it looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        sourceBitmap = BitmapHolder.currentBitmap;
        setupViews();
    }

    /**
     * Each call creates a fresh SaveAndShareTask, since an AsyncTask instance may be executed only
     * once.
     */
    private void shareEditedImage() {
        new SaveAndShareTask().execute();
    }

    /**
     * Order: snapshot canvasLayer on the main thread, trim its transparent border and save to
     * storage in the background, then on the main thread dismiss the dialog and open the share
     * screen, or say that saving failed. The result for request 112 ends this activity with
     * RESULT_OK.
     */
    private class SaveAndShareTask extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        ProgressDialog progressDialog;

        private SaveAndShareTask() {
        }

        @Override
        protected String doInBackground(String... strings) {

            publishProgress("Sleeping...");
            // Pixel scanning and file writing happen on the background thread; the main thread
            // only took the snapshot.
            cachedBitmap = cropToContent(cachedBitmap);
            saveBitmapToStorage(cachedBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before either branch, so the dialog also closes on failure.
            progressDialog.dismiss();
            if (cachedImagePath == null) {
                Toast.makeText(PhotoEditorActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(new Intent(PhotoEditorActivity.this, ShareImageActivity.class), 112);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Drawing views belongs on the main thread, and this assignment completes before
            // doInBackground reads cachedBitmap.
            cachedBitmap = createViewBitmap(canvasLayer);
        }

    }

    /**
     * Looks up the panels, lists and tool icons and wires their listeners; each list is filled
     * before its adapter is built on that list.
     */
    private void findViews() {
        brightnessSeekBar = findViewById(R.id.brightnessSeekBar);
        setupBrightnessListener();
        mainPanel = findViewById(R.id.mainPanel);
        adjustPanel = findViewById(R.id.adjustPanel);
        undoButton = findViewById(R.id.undoButton);
        filterPanel = findViewById(R.id.filterPanel);
        toolList = findViewById(R.id.toolList);
        toolList.setOnItemClickListener(new FitXyItemClickListener(this));
        effectPanel = findViewById(R.id.effectPanel);
        stickerList = findViewById(R.id.stickerList);
        populateStickerList();
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));
        stickerPanel = findViewById(R.id.stickerPanel);
        effectList = findViewById(R.id.effectList);
        populateEffectList();
        brushPanel = findViewById(R.id.brushPanel);
        contrastSeekBar = findViewById(R.id.contrastSeekBar);
        setupContrastListener();
        toolIcon1 = findViewById(R.id.toolIcon1);
        toolIcon2 = findViewById(R.id.toolIcon2);
        toolIcon3 = findViewById(R.id.toolIcon3);
        toolIcon4 = findViewById(R.id.toolIcon4);
        toolIcon5 = findViewById(R.id.toolIcon5);
        toolIcon6 = findViewById(R.id.toolIcon6);
        toolLabel1 = findViewById(R.id.toolLabel1);
        toolLabel2 = findViewById(R.id.toolLabel2);
        toolLabel3 = findViewById(R.id.toolLabel3);
        toolLabel4 = findViewById(R.id.toolLabel4);
        toolLabel5 = findViewById(R.id.toolLabel5);
        toolLabel6 = findViewById(R.id.toolLabel6);
    }

    /**
     * Runs first in setupViews, so previewImage already shows sourceBitmap before any seek bar or
     * list listener is attached.
     */
    private void initCanvasViews() {
        canvasLayer = findViewById(R.id.canvasLayer);
        canvasLayer.setOnClickListener(new ResetEditListener(this));
        previewImage = findViewById(R.id.previewImage);
        stickerContainer = findViewById(R.id.stickerContainer);
        previewImage.setImageBitmap(sourceBitmap);
    }

    private void setupViews() {
        initCanvasViews();
        findViews();
        filterButton = findViewById(R.id.toolFilter);
        filterButton.setOnClickListener(this);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
        textButton = findViewById(R.id.sticker_menu);
        textButton.setOnClickListener(this);
        effectButton = findViewById(R.id.toolEffect);
        effectButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.toolSticker);
        stickerButton.setOnClickListener(this);
    }

    /**
     * Shows mainPanel and hides the adjust, filter, effect and sticker sub-panels, leaving
     * brushPanel untouched; callers then show the one panel they want.
     */
    private void hideAllPanels() {
        mainPanel.setVisibility(View.VISIBLE);
        adjustPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
    }

    private void setupBrightnessListener() {
        brightnessSeekBar.setOnSeekBarChangeListener(new PhotoSeekBarListener(this));
    }

    private void setupContrastListener() {
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));
    }

    /**
     * Clears the list first so a repeat call leaves no duplicates, then adds 38 fixed ids in
     * ascending order; adapter position n gets the n-th id.
     */
    private void populateStickerList() {
        stickerIds.clear();
        stickerIds.add(Integer.valueOf(2131230935));
        stickerIds.add(Integer.valueOf(2131230936));
        stickerIds.add(Integer.valueOf(2131230937));
        stickerIds.add(Integer.valueOf(2131230938));
        stickerIds.add(Integer.valueOf(2131230939));
        stickerIds.add(Integer.valueOf(2131230940));
        stickerIds.add(Integer.valueOf(2131230941));
        stickerIds.add(Integer.valueOf(2131230942));
        stickerIds.add(Integer.valueOf(2131230943));
        stickerIds.add(Integer.valueOf(2131230944));
        stickerIds.add(Integer.valueOf(2131230945));
        stickerIds.add(Integer.valueOf(2131230946));
        stickerIds.add(Integer.valueOf(2131230947));
        stickerIds.add(Integer.valueOf(2131230948));
        stickerIds.add(Integer.valueOf(2131230949));
        stickerIds.add(Integer.valueOf(2131230950));
        stickerIds.add(Integer.valueOf(2131230951));
        stickerIds.add(Integer.valueOf(2131230952));
        stickerIds.add(Integer.valueOf(2131230953));
        stickerIds.add(Integer.valueOf(2131230954));
        stickerIds.add(Integer.valueOf(2131230955));
        stickerIds.add(Integer.valueOf(2131230956));
        stickerIds.add(Integer.valueOf(2131230957));
        stickerIds.add(Integer.valueOf(2131230958));
        stickerIds.add(Integer.valueOf(2131230959));
        stickerIds.add(Integer.valueOf(2131230960));
        stickerIds.add(Integer.valueOf(2131230961));
        stickerIds.add(Integer.valueOf(2131230962));
        stickerIds.add(Integer.valueOf(2131230963));
        stickerIds.add(Integer.valueOf(2131230964));
        stickerIds.add(Integer.valueOf(2131230965));
        stickerIds.add(Integer.valueOf(2131230966));
        stickerIds.add(Integer.valueOf(2131230967));
        stickerIds.add(Integer.valueOf(2131230968));
        stickerIds.add(Integer.valueOf(2131230969));
        stickerIds.add(Integer.valueOf(2131230970));
        stickerIds.add(Integer.valueOf(2131230971));
        stickerIds.add(Integer.valueOf(2131230972));
    }

    /**
     * Adds 18 entries that all use one thumbnail, giving positions 0 to 17 for
     * EffectItemClickListener to act on.
     */
    private void populateEffectList() {
        int i = 0;

        while (i < 18) {
            effectIcons.add(R.drawable.filter_thumb_mystery5);
            i++;
        }
        effectAdapter = new EffectAdapter(this, effectIcons);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    /**
     * Only RESULT_OK replies act. Request 2 loads the picked image from the returned Uri into
     * sourceBitmap and the preview; 111 takes the text sticker from EditorState.overlayBitmap; 1
     * and 112 finish this activity with RESULT_OK; any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode == 2) {
                    sourceBitmap = null;
                    Uri imageUri = data.getData();
                    try {
                        // On IOException sourceBitmap stays null, so the next line clears the
                        // preview.
                        sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    previewImage.setImageBitmap(sourceBitmap);
                    return;
                }
                if (requestCode == 111) {
                    // applyAlpha scales every pixel's alpha by maxAlpha/255 before the bitmap is
                    // doubled without filtering; for example, 200x50 becomes 400x100.
                    EditorState.overlayBitmap = applyAlpha(EditorState.overlayBitmap, EditorState.maxAlpha);
                    EditorState.overlayBitmap = Bitmap.createScaledBitmap(EditorState.overlayBitmap, EditorState.overlayBitmap.getWidth() * 2, EditorState.overlayBitmap.getHeight() * 2, false);
                    addStickerToCanvas(EditorState.overlayBitmap);
                    return;
                } else if (requestCode != 112) {
                    return;
                }
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Back first closes any open sub-panel and resets all six tool icons and labels to the normal
     * colour, consuming the press; the default back handling runs only when every sub-panel is
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (filterPanel.getVisibility() == View.VISIBLE || adjustPanel.getVisibility() == View.VISIBLE || brushPanel.getVisibility() == View.VISIBLE || effectPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
            adjustPanel.setVisibility(View.GONE);
            brushPanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            toolIcon1.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel1.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            toolIcon2.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel2.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            toolIcon3.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel3.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            toolIcon4.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel4.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            toolIcon5.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel5.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            toolIcon6.setColorFilter(getResources().getColor(R.color.colorNormalIcon));
            toolLabel6.setTextColor(getResources().getColor(R.color.colorNormalIcon));
            return;
        }
        super.onBackPressed();
    }

    /**
     * The filter and sticker buttons toggle their panel: if it is hidden, hideAllPanels runs and
     * the panel is shown, and if it is shown, it is hidden. The break in those cases ends the
     * switch with nothing after it, so it acts like return.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                return;
            // The panels are hidden before shareEditedImage, whose task snapshots canvasLayer when
            // it starts.
            case R.id.saveButton:
                adHelper.onMenuAction();
                mainPanel.clearAnimation();
                mainPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                shareEditedImage();
                return;
            case R.id.toolFilter:
                adHelper.onMenuAction();
                if (filterPanel.getVisibility() != View.VISIBLE) {
                    hideAllPanels();
                    filterPanel.setVisibility(View.VISIBLE);
                    break;
                } else {
                    filterPanel.setVisibility(View.GONE);
                    return;
                }
            case R.id.toolSticker:
                adHelper.onMenuAction();
                if (stickerPanel.getVisibility() != View.VISIBLE) {
                    hideAllPanels();
                    stickerPanel.setVisibility(View.VISIBLE);
                    break;
                } else {
                    stickerPanel.setVisibility(View.GONE);
                    return;
                }
            // The text editor's result returns as request 111 and is handled in onActivityResult;
            // mainPanel stays hidden until hideAllPanels shows it again.
            case R.id.sticker_menu:
                adHelper.onMenuAction();
                mainPanel.setVisibility(View.GONE);
                Intent intent = new Intent(this, StickerTextviewActivity.class);
                startActivityForResult(intent, 111);
                return;
            case R.id.toolEffect:
                adHelper.onMenuAction();
                if (effectPanel.getVisibility() != View.VISIBLE) {
                    hideAllPanels();
                    effectPanel.setVisibility(View.VISIBLE);
                } else {
                    effectPanel.setVisibility(View.GONE);
                }
                // Effect also hides the brush, adjust and filter panels, whether it opened or
                // closed its own panel.
                brushPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it has none
    Bitmap cropToContent(Bitmap bitmap) {
        // Finds the smallest box that holds every pixel with alpha above 0. min starts past the
        // far edge and max at -1, so with no such pixel max stays below min. For a 4x3 bitmap
        // whose only visible pixels are (1,0) and (2,2), the box is x 1..2 and y 0..2, giving a
        // 2x3 crop at (1,0).
        int x;
        int y;
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (y = 0; y < bitmap.getHeight(); y++) {
            for (x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 isolates the alpha.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    /**
     * DST_IN keeps each destination pixel scaled by the source alpha, and the drawn colour carries
     * only alpha, so every pixel's alpha is multiplied by alpha/255; 128 on an opaque pixel gives
     * about 128. Only the low byte of alpha counts, so 300 acts as 44. An immutable input is
     * copied, while a mutable one is changed in place and returned.
     */
    public Bitmap applyAlpha(Bitmap original, int alpha) {
        Bitmap mutable;

        if (!original.isMutable()) {
            mutable = original.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            mutable = original;
        }

        Canvas canvas = new Canvas(mutable);
        int alphaInHex = alpha & 255;
        int color = alphaInHex << 24;
        canvas.drawColor(color, PorterDuff.Mode.DST_IN);
        return mutable;
    }

     /**
      * Scales red, green and blue by contrast + 1 around mid-grey, with translate keeping 127.5
      * fixed. With contrast 1, scale is 2 and translate is -127.5, so 200 maps to 272.5 and is
      * clamped to 255 while 127.5 stays; contrast 0 gives the identity. It replaces any brightness
      * filter on iv.
      */
     void applyContrast(ImageView iv, float contrast) {
        float scale = contrast + 1.f; // increase or decrease the '1.f' for higher or lower contrast;
        float translate = (-.5f * scale + .5f) * 255.f;
        float[] array = {
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0};
        ColorMatrix colorMatrix = new ColorMatrix(array);
        ColorMatrixColorFilter cm = new ColorMatrixColorFilter(colorMatrix);

        iv.setColorFilter(cm);
    }
}
