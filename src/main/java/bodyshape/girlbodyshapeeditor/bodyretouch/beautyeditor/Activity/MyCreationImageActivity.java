/*
 * Shows a gallery of saved creations. On start it scans the app's folder on external storage,
 * fills the static imagePaths list and shows it in a one-column RecyclerView through
 * GalleryAdapter, or shows an empty-state layout when nothing is found. The adapter calls back
 * through GalleryActionListener with a position into imagePaths to set the image as wallpaper,
 * share it, delete it or preview it. Deletion goes through a YES/NO dialog whose listeners remove
 * the file and the list entry and then refresh the adapter.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.GalleryAdapter;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationImageActivity extends AppCompatActivity implements GalleryAdapter.GalleryActionListener {
    RecyclerView recyclerView;
    GalleryAdapter galleryAdapter;
    LinearLayout emptyLayout;
    ImageView backButton;
    public static ArrayList<String> imagePaths= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_image);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        backButton = findViewById(R.id.creationBackButton);
        backButton.setOnClickListener(new FinishClickListener(this));
        emptyLayout = findViewById(R.id.emptyLayout);
        // Cleared first because the list is static and survives between openings of this screen.
        imagePaths.clear();


        // Scans the folder named after app_name in the storage root, the same path that
        // MainEditImageActivity creates.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        collectImages(file);
        // Shown when the scan found nothing, including when the folder does not exist.
        emptyLayout.setVisibility(imagePaths.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this activity as both context and action listener, plus the same
        // imagePaths object that DeleteConfirmListener removes from before it calls refresh.
        galleryAdapter = new GalleryAdapter(this, this, imagePaths);
        recyclerView.setAdapter(galleryAdapter);
    }

    // Adds image files over 1 KB from the folder, newest name first.
    private void collectImages(File file) {
        // listFiles returns null when the folder is missing or is not a directory, and the list
        // then stays empty; only direct children are checked.
        File[] listFile = file.listFiles();
        if (listFile != null) {
            int n=listFile.length-1;
            while(n>=0){
                File entry=listFile[n];
                String path=entry.toString();
                File imageFile=new File(path);
                Log.d(imageFile.length()+"",imageFile.length()+"");
                // Files of 1024 bytes or less are skipped.
                if(imageFile.length()>1024){
                    // The extension test is a case-sensitive substring match on the whole path, so
                    // a name such as a.JPG is skipped.
                    if(imageFile.toString().contains(".jpg")||imageFile.toString().contains(".png")||imageFile.toString().contains(".jpeg")){
                        imagePaths.add(path);
                    }
                }
                System.out.println(path);
                n--;
            }
            // Sorting and then reversing puts the paths in descending string order, not by date or
            // by number: IMG_2.jpg comes before IMG_10.jpg.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onSetWallpaper(int position) {
        setWallpaper("Potrait Mode Camera", imagePaths.get(position));
    }

    private void setWallpaper(String wallpaperName, String path) {

            WallpaperManager myWallpaperManager
                    = WallpaperManager.getInstance(this);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;

            try {

                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inPreferredConfig= Bitmap.Config.ARGB_8888;
                // The file is decoded at full size in ARGB_8888 and passed to the wallpaper
                // manager.
                Bitmap fill= BitmapFactory.decodeFile(path, options);

                myWallpaperManager.setBitmap(fill);
                // The desired size is half the screen in each dimension, for example 540 x 960 on
                // a 1080 x 1920 display, and it is requested after the bitmap is set.
                myWallpaperManager.suggestDesiredDimensions((width / 2), (height / 2));
                Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onShare(int position) {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("image/*");
        // The text extra carries the app name followed by a store listing link built from the
        // package name.
        sharingIntent.putExtra("android.intent.extra.TEXT", new StringBuilder().append(getResources().getString(R.string.app_name)).append(" Create By : https://play.google.com/store/apps/details?id=").append(getPackageName()).append("").toString());
        sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }

    @Override
    public void onDelete(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want delete this?");
        // YES deletes through DeleteConfirmListener with this position; NO only cancels the
        // dialog.
        alertDialog.setPositiveButton("YES", new DeleteConfirmListener(this, position));
        alertDialog.setNegativeButton("NO", new CancelDialogListener(this));
        alertDialog.show();
    }

    @Override
    public void onPreview(int position) {
        // Each preview builds a new dialog with a transparent background and the DialogTheme
        // window animation.
        final Dialog previewDialog = new Dialog(this);
        previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // It must be requested before setContentView.
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewDialog.cancel();
        previewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        previewDialog.setContentView(R.layout.fullscreen_dialog_image);
        ImageView collageImage = previewDialog.findViewById(R.id.collageImage);
        // The image view is a square as wide as the screen, for example 1080 x 1080, with a layout
        // weight of 17.
        collageImage.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, 17.0F));
        // The stored path is parsed into a URI and handed to the view.
        collageImage.setImageURI(Uri.parse(imagePaths.get(position)));
        previewDialog.show();
    }
}
