/*
 * Screen that loads the image at EditorState.imageUri into a CropImageView, locks the crop frame
 * to a fixed 10 to 15 aspect ratio, and hands the done and back buttons to UcropperDoneListener
 * and UcropperBackListener. The header text is set to 18 sp with the segoeui.ttf typeface from
 * assets.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Ucropper.CropImageView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

public class UcropperImageActivity extends AppCompatActivity {

    Typeface typeface;
    CropImageView mCropimageView;
    ImageView leftButton,rightButton;
    TextView m_headerText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucropper);
           mCropimageView = findViewById(R.id.CropImageView);

        leftButton=findViewById(2131296349);
        rightButton=findViewById(R.id.done_icon);
        m_headerText=findViewById(2131296742);
        m_headerText.setTextSize(18);
        typeface=Typeface.createFromAsset(getAssets(),"segoeui.ttf");
        m_headerText.setTypeface(typeface);


        // The image is loaded asynchronously, so it can appear after onCreate has returned.
        mCropimageView.setImageUriAsync(EditorState.imageUri);
        // The ratio is width 10 to height 15, a 2:3 portrait frame, so a crop 600 wide is 900
        // tall.
        mCropimageView.setFixedAspectRatio(true);
        mCropimageView.setAspectRatio(10,15);
        rightButton.setOnClickListener(new UcropperDoneListener(this));
        leftButton.setOnClickListener(new UcropperBackListener(this));



    }
}
