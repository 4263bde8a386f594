/*
 * Screen for editing a text sticker: it inflates the editing layout, finds its views, and attaches
 * separate listener classes to the back, done, keyboard and tool buttons. Colors come from two
 * typed-array resources copied into strokeValues and colorValues, which feed the stroke and color
 * grids; the font grid gets the asset paths found under the font folder. The align, stroke and
 * shadow buttons start hidden. Two static helpers render a view into a bitmap and hide the soft
 * keyboard.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import adapter.ColorAdapter;
import adapter.FontAdapter;
import adapter.StrokeAdapter;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

public class StickerTextviewActivity extends AppCompatActivity {
    /**
     * Colors copied from R.array.sticker_stroke_color by loadColorArrays; they are the
     * StrokeAdapter's data for gvStroke.
     */
    public int[] strokeValues;

    /**
     * Colors copied from R.array.sticker_color by loadColorArrays; they are the ColorAdapter's
     * data for gvColor.
     */
    public int[] colorValues;

    EditText textInput;
    GridView gvFonts;
    LinearLayout btnOk;
    private ImageView m_back;
    private TextView m_headerText;
    LinearLayout btnAlign;
    LinearLayout llTools;
    LinearLayout btnStroke;
    LinearLayout btn_shadow;
    LinearLayout btn_front;
    LinearLayout btn_style;
    LinearLayout btn_color;
    LinearLayout btnSpacing;
    LinearLayout btnFont;
    GridView gvStroke;
    GridView gvColor;
    int selectedIndex;
    boolean shadowOff = true;
    boolean isEditing;
    ImageView shadowIcon;
    SeekBar alphaSeekBar;
    LinearLayout alignRow;
    LinearLayout styleRow;
    LinearLayout strokePanel;
    LinearLayout shadowPanel;
    private ImageView m_done;
    public static boolean fontsReady = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_edit_add);
        init();
    }

    /**
     * Looks up each view and wires its listener; it relies on setContentView having run, since
     * findViewById searches that content.
     */
    private void init() {
        m_back = findViewById(R.id.back_icon);
        m_back.setOnClickListener(new StickerCancelClickListener(this));
        m_headerText = findViewById(R.id.headerText);
        m_headerText.setTypeface(EditorState.loadDefaultTypeface(this));
        m_done = findViewById(R.id.done_icon);
        m_done.setOnClickListener(new StickerDoneClickListener(this));
        btnOk = findViewById(R.id.ll_ok);
        btnOk.setOnClickListener(new StickerKeyboardClickListener(this));
        textInput = findViewById(R.id.et_front);
        btn_color = findViewById(R.id.ll_color);
        btn_style = findViewById(R.id.ll_style);
        btn_front = findViewById(R.id.ll_front);
        shadowIcon = findViewById(R.id.toolColorSlip);
        btnSpacing = findViewById(R.id.ll_spacing);
        btnFont = findViewById(R.id.ll_font);
        llTools = findViewById(2131296731);
        btnAlign = findViewById(R.id.ll_align);
        btnStroke = findViewById(R.id.ll_stroke);
        btn_shadow = findViewById(R.id.ll_shadow);
        gvFonts = findViewById(R.id.fontList);
        gvStroke = findViewById(R.id.gv_stroke);
        gvColor = findViewById(R.id.gv_color);
        alignRow = findViewById(R.id.sticker_color_panel);
        styleRow = findViewById(R.id.sticker_text_color_panel);
        strokePanel = findViewById(R.id.sticker_opacity_panel);
        shadowPanel = findViewById(R.id.sticker_font_panel);
        alphaSeekBar = findViewById(R.id.seekAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(new StickerAlphaSeekListener(this));
        // Must run before setupStrokeGrid and setupColorGrid, because they pass strokeValues and
        // colorValues to their adapters and both are null until this fills them.
        loadColorArrays();
        setupStrokeGrid();
        loadFontList();
        setupColorGrid();
        // These three buttons are hidden from the start, and init gives them no click listeners.
        btnAlign.setVisibility(View.GONE);
        btnStroke.setVisibility(View.GONE);
        btn_shadow.setVisibility(View.GONE);
        btn_color.setOnClickListener(new StickerTextTabClickListener(this));
        btn_style.setOnClickListener(new StickerStyleTabClickListener(this));
        btnSpacing.setOnClickListener(new StickerImageTabClickListener(this));
        btn_front.setOnClickListener(new StickerShadowClickListener(this));
        btnFont.setOnClickListener(new StickerEffectTabClickListener(this));
    }

    private void setupColorGrid() {
        ColorAdapter colorAdapter = new ColorAdapter(this, colorValues);
        gvColor.setAdapter(colorAdapter);
        gvColor.setOnItemClickListener(new StickerBackgroundColorItemClickListener(this));
    }

    /**
     * Lists the assets folder font and prefixes each name with "font/", so each entry becomes a
     * path from the assets root.
     */
    private void loadFontList() {
        try {
            fontNames = getAssets().list("font");
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // An empty folder gives an empty array, so the adapter is still bound, with no entries.
        if (fontNames != null) {
            for (int i = 0; i < fontNames.length; i = i + 1) {
                fontNames[i] = "font/" + fontNames[i];
            }
            FontAdapter fontAdapter = new FontAdapter(this, fontNames);
            gvFonts.setAdapter(fontAdapter);
            gvFonts.setOnItemClickListener(new StickerFontItemClickListener(this));
        }
    }
    /**
     * Static, so it is shared by every instance and holds the paths from the latest successful
     * listing.
     */
    public static String[] fontNames;

    private void setupStrokeGrid() {
        StrokeAdapter strokeAdapter = new StrokeAdapter(this, strokeValues);
        gvStroke.setAdapter(strokeAdapter);
        gvStroke.setOnItemClickListener(new StickerTextColorItemClickListener(this));
    }

    /**
     * Copies each typed array into a new int array of the same length, using 0 for any entry that
     * is not defined.
     */
    @SuppressLint({"Recycle"})
    public void loadColorArrays() {
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.sticker_color);
        colorValues = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i = i + 1) {
            colorValues[i] = typedArray.getColor(i, 0);
        }
        // Each TypedArray is recycled as soon as its copy is done, as the framework requires, and
        // must not be read after that.
        typedArray.recycle();
        TypedArray strokeArray = getApplication().getResources().obtainTypedArray(R.array.sticker_stroke_color);
        strokeValues = new int[strokeArray.length()];
        for (int i = 0; i < strokeArray.length(); i = i + 1) {
            strokeValues[i] = strokeArray.getColor(i, 0);
        }
        strokeArray.recycle();
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, background first and then
     * the view. Bitmap.createBitmap throws for a width or height of 0, so the view must already be
     * laid out.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // With no background the new bitmap stays transparent, since TRANSPARENT drawn over
            // transparent pixels changes nothing.
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new View stands in to avoid a null dereference; it is never
        // attached, so its window token is null.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }


}
