/*
 * Serves as the main editing hub: it shows the shared EditorState.mainBitmap in a preview and
 * sends the user to each tool through one listener class per button, each holding this activity. A
 * runnable posted 500 ms after onCreate loads the preview bitmap. When a tool started with request
 * code 1111 returns RESULT_OK, the updated EditorState.mainBitmap is rescaled to the preview
 * container and the image view is resized to match. Request code 1000 with RESULT_OK closes this
 * screen with RESULT_OK as well. ManualEditImageActivity reads the static editMode to choose its
 * tutorial.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

import java.io.File;

public class MainEditImageActivity extends AppCompatActivity {
    File appFolder;
    /**
     * Static mode value: ManualEditImageActivity plays the hand tutorial for 0, the leg tutorial
     * for 1, and none for any other value.
     */
    public static int editMode;
    ImageView previewImage;
    TextView photoEditorButton;
    ImageView homeButton;
    ImageView breastButton;
    ImageView slimTrimButton;
    ImageView manualEditButton;
    ImageView hipsButton;
    ImageView tallButton;
    ImageView manualAltButton;

    RelativeLayout previewLayout;
    TextView titleText;
    /**
     * Request code that onActivityResult matches before it rescales the returned shared bitmap.
     */
    int requestCode=1111;
    Typeface titleFont;
    Handler handler=new Handler();

    // Falls back to the storage root when the app folder can't be created.
    private File getAppFolder() {
        File file = Environment.getExternalStorageDirectory();
        if (file == null) {
            return Environment.getExternalStorageDirectory();
        }
        // The folder is named after the app_name string and is created with any missing parents; a
        // folder that already exists is returned as is.
        File temp = new File(file, getResources().getString(R.string.app_name));
        if (!temp.exists() && !temp.mkdirs()) {
            return Environment.getExternalStorageDirectory();
        }
        return temp;
    }

    // Fits the bitmap inside the given view, keeping its aspect ratio.
    public Bitmap scaleToView(Bitmap bitmap, View containerView) {
        int finalWidth;
        int finalHeight;
        // Before the container is laid out, both of its sizes are 0, which makes the scaled size
        // 0, so call this only after layout.
        int containerWidth = containerView.getWidth();
        int containerHeight = containerView.getHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Landscape: fill the container width unless the height then overflows. A 2000 x 1000
        // bitmap in a 1080 x 1500 container gives height 1000*1080/2000 = 540, within 1500, so the
        // result is 1080 x 540.
        if (width >= height) {
            finalHeight = (height * containerWidth) / width;
            // When the first fitted side overflows, the other side is shrunk by the same ratio and
            // the overflowing side is clamped.
            if (finalHeight > containerHeight) {
                finalWidth = (containerWidth * containerHeight) / finalHeight;
                finalHeight = containerHeight;
            } else {
                finalWidth = containerWidth;
            }
        } else {
            // Portrait: fill the height first. A 1000 x 3000 bitmap in a 1080 x 1500 container
            // gives width 1000*1500/3000 = 500, so the result is 500 x 1500.
            finalWidth = (width * containerHeight) / height;
            if (finalWidth > containerWidth) {
                finalHeight = (containerHeight * containerWidth) / finalWidth;
                finalWidth = containerWidth;
            } else {
                finalHeight = containerHeight;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
    }

    public Bitmap captureDrawing() {
        // The cache bitmap is copied before destroyDrawingCache, so the returned image does not
        // depend on the cache after it is released.
        previewImage.postInvalidate();
        previewImage.setDrawingCacheEnabled(true);
        previewImage.buildDrawingCache();
        Bitmap mutableBitmap = Bitmap.createBitmap(previewImage.getDrawingCache());
        previewImage.destroyDrawingCache();
        return mutableBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==this.requestCode){
            if(resultCode==RESULT_OK){
                // Replaces the shared bitmap with a copy sized to the preview container, so later
                // readers of EditorState.mainBitmap see the scaled copy.
                EditorState.mainBitmap=scaleToView(EditorState.mainBitmap,this.previewLayout);
                // The image view takes the bitmap's exact size and is centered in its parent.
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(EditorState.mainBitmap.getWidth(),EditorState.mainBitmap.getHeight());
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                previewImage.setLayoutParams(params);
                previewImage.setImageBitmap(EditorState.mainBitmap);
            }
        }
        // The result is passed up and this screen closes.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_edit_main);

        // The title font is read from the app's assets each time the screen is created.
        titleFont=Typeface.createFromAsset(getAssets(),"segoeui.ttf");
        appFolder = getAppFolder();

        this.previewImage=findViewById(R.id.previewImage) ;
        this.photoEditorButton=findViewById(R.id.saveLabel) ;
        this.homeButton=findViewById(R.id.backButton) ;
        this.breastButton=findViewById(R.id.breastButton) ;
        this.slimTrimButton=findViewById(R.id.slimTrimButton) ;
        this.manualEditButton=findViewById(R.id.manualEditButton) ;
        this.hipsButton=findViewById(R.id.hipsButton) ;
        this.tallButton=findViewById(R.id.tallButton) ;
        this.manualAltButton=findViewById(R.id.manualAltButton) ;
        this.previewLayout=findViewById(R.id.container);
        this.titleText=findViewById(R.id.titleLabel);
        titleText.setTypeface(titleFont);
        // setLetterSpacing exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.titleText.setLetterSpacing(0.1f);
        }
        // The preview bitmap is loaded by a runnable that runs 500 ms later on the main thread.
        handler.postDelayed(new MainEditBitmapRunnable(this),500);

        breastButton.setOnClickListener(new MainToBreastEditListener(this));

        slimTrimButton.setOnClickListener(new MainToSlimTrimListener(this));

        manualEditButton.setOnClickListener(new MainManualEditListener(this));

        hipsButton.setOnClickListener(new MainToHipsEditListener(this));

        tallButton.setOnClickListener(new MainToTallEditListener(this));

        manualAltButton.setOnClickListener(new MainManualAltListener(this));

        photoEditorButton.setOnClickListener(new MainToPhotoEditorListener(this));

        homeButton.setOnClickListener(new HomeClickListener(this));
    }
}
