/*
 * Hosts the manual editing screen: a preview image and, on first use, a tutorial video chosen by
 * MainEditImageActivity.editMode. Two flags in the BS_CHANGE preferences decide whether a tutorial
 * is still due, and the video completion listeners receive this activity. The buttons and the
 * touch area are wired to listener classes that hold this activity. The preview is filled by a
 * runnable posted 500 ms after onCreate.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

public class ManualEditImageActivity extends AppCompatActivity {
    RelativeLayout topLayout;
    RelativeLayout videoLayout;
    ImageView previewImage;
    ImageView helpButton;
    ImageView nextButton;
    String videoUri;
    VideoView videoView;

    ImageView backButton;
    Handler handler=new Handler();

    Bitmap sourceBitmap;
    boolean firstLeg;
    boolean firstManual;
    TextView skipText;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_edit_layout);
        this.topLayout=findViewById(R.id.topLayout) ;
        this.videoLayout=findViewById(R.id.video_rLayout);
        this.previewImage=findViewById(R.id.previewImage);
        this.helpButton=findViewById(R.id.touchView);
        this.nextButton=findViewById(R.id.nextButton);
        this.skipText=findViewById(R.id.saveLabel);
        this.backButton=findViewById(R.id.backButton);
        this.videoView=findViewById(R.id.videoView);

        // The video box keeps fixed fractions of the screen, 500/720 of its width and 668/1280 of
        // its height: on a 1080 x 1920 screen that is 750 x 1002 px.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*500/720,getResources().getDisplayMetrics().heightPixels*668/1280);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.videoView.setLayoutParams(layoutParams);

        prefs = getSharedPreferences("BS_CHANGE", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Both flags default to true when the key is absent, so a fresh install shows the
        // tutorial.
        firstManual = prefs.getBoolean("first_manual", true);
        firstLeg = prefs.getBoolean("first_leg", true);

        // Mode 0 plays the hand clip and mode 1 the leg clip; editMode holds one value, so at most
        // one branch runs.
        if (MainEditImageActivity.editMode == 0 && firstManual) {
            this.videoLayout.setVisibility(View.VISIBLE);
            // An android.resource URI addresses the raw clip by package name and resource id.
            Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.handtoturn);
            this.videoView.setVideoURI(path);
            this.videoView.start();
            this.videoView.setOnCompletionListener(new ManualVideoCompletionListener(this));
        }

        if (MainEditImageActivity.editMode == 1 && firstLeg) {
            this.videoLayout.setVisibility(View.VISIBLE);
            Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.legturn);
            this.videoView.setVideoURI(path);
            this.videoView.start();
            this.videoView.setOnCompletionListener(new LegVideoCompletionListener(this));
        }
        this.nextButton.setOnClickListener(new NextClickListener(this));

        handler.postDelayed(new ManualPreviewRunnable(this),500);

        this.helpButton.setOnTouchListener(new HelpTouchListener(this));
        skipText.setOnClickListener(new SkipClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    // Fits the bitmap inside the given view, keeping its aspect ratio.
    public Bitmap scaleToView(Bitmap img,View containerView) {
        int finalWidth, finalHeight;
        // The container must already be laid out, or both sizes are 0 and so is the scaled size.
        int cw=containerView.getWidth();
        int ch=containerView.getHeight();
        int width = img.getWidth();
        int height = img.getHeight();
        // Landscape example: a 1200 x 800 image in a 600 x 900 container gives height 800*600/1200
        // = 400, which fits, so the result is 600 x 400.
        if (width >= height) {
            finalHeight = (height * cw) / width;
            if (finalHeight > ch) {
                finalWidth = (cw * ch) / finalHeight;
                finalHeight = ch;
            }
            else {
                finalWidth=cw;
            }
        } else {
            finalWidth = (width * ch) / height;
            // Overflow example: an 800 x 1000 image in a 400 x 600 container gives width 480, over
            // 400, so the height becomes 600*400/480 = 500 and the result is 400 x 500.
            if (finalWidth > cw) {
                finalHeight = (ch * cw) / finalWidth;
                finalWidth = cw;
            }
            else {
                finalHeight = ch;
            }
        }
        return Bitmap.createScaledBitmap(img, finalWidth, finalHeight, true);
    }

}
